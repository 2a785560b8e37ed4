/*
 * Collects four views of the activity_yulu_calss_detail layout, whose root is a FrameLayout, into
 * typed non-null fields. inflate builds the layout and passes its root to bind, and bind can also
 * be called on a tree inflated elsewhere. Lookups run in the order back, bkImg, title, viewPage,
 * and the first one that comes back null stops binding with an exception naming that id.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivito.person_qq_sign.R;

public final class ActivityYuluCalssDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bkImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Reached only from bind, after every argument was found. back and bkImg are both ImageView, so
   * their positions must line up with bind's call.
   */
  private ActivityYuluCalssDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView bkImg, @NonNull TextView title, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.back = back;
    this.bkImg = bkImg;
    this.title = title;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYuluCalssDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuluCalssDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the new
    // FrameLayout itself, which bind needs. The optional add below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_yulu_calss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYuluCalssDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bkImg;
      ImageView bkImg = ViewBindings.findChildViewById(rootView, id);
      if (bkImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a missing child is reported before a root of another
      // type, which would raise ClassCastException.
      return new ActivityYuluCalssDetailBinding((FrameLayout) rootView, back, bkImg, title,
          viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
