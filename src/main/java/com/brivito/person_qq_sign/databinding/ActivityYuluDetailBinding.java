/*
 * Gives typed, non-null access to six views of the activity_yulu_detail layout, rooted in a
 * LinearLayout: two ImageView arrows, three TextView fields and a ViewPager2. Callers get a
 * binding through inflate, which inflates and then calls bind, or through bind directly on an
 * existing tree. bind throws naming the first view it cannot find, so no partly filled binding is
 * built.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivito.person_qq_sign.R;

public final class ActivityYuluDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Three TextView arguments (info, text, time) sit side by side, so their order must match bind's
   * call exactly; a swap raises no type error and binds the wrong views.
   */
  private ActivityYuluDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull TextView info, @NonNull TextView text,
      @NonNull TextView time, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.info = info;
    this.text = text;
    this.time = time;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYuluDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root; use the three-argument
    // form with a parent when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuluDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding after inflation, rather than passing true to the inflater, keeps root pointing at the
    // LinearLayout. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_yulu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYuluDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all six lookups, and throws
      // ClassCastException for a root of another type.
      return new ActivityYuluDetailBinding((LinearLayout) rootView, arrow1, arrow2, info, text,
          time, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
