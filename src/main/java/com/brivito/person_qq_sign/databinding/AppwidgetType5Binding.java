/*
 * Binds the appwidget_type5 layout, whose root is a FrameLayout rather than a RelativeLayout, to
 * fields for its images, laySign containers, name texts, img_bk and the week LinearLayout. inflate
 * builds the view tree and delegates to bind; bind searches for the child ids in a fixed order and
 * returns a binding only when each is present. The first absent id aborts the search and is
 * reported in a NullPointerException, so a caller never receives a partially filled binding.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class AppwidgetType5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appwidgetLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgBk;

  @NonNull
  public final FrameLayout laySign1;

  @NonNull
  public final FrameLayout laySign2;

  @NonNull
  public final FrameLayout laySign3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final LinearLayout week;

  /**
   * Parameters are matched by position and most groups share a type, so bind must pass img1 to
   * img3, laySign1 to laySign3 and name1 to name3 in exactly this order or the fields would point
   * at the wrong views without a compile error.
   */
  private AppwidgetType5Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appwidgetLayout, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView imgBk, @NonNull FrameLayout laySign1,
      @NonNull FrameLayout laySign2, @NonNull FrameLayout laySign3, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull LinearLayout week) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgBk = imgBk;
    this.laySign1 = laySign1;
    this.laySign2 = laySign2;
    this.laySign3 = laySign3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.week = week;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetType5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root only takes layout parameters from parent; the addView call
    // below, made only when attachToParent is true, needs parent to be non-null.
    View root = inflater.inflate(R.layout.appwidget_type5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetType5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is to FrameLayout here, so a root of any other type throws ClassCastException;
      // appwidgetLayout and getRoot share this one view.
      FrameLayout appwidgetLayout = (FrameLayout) rootView;

      // Setting id before each lookup keeps it equal to the id being searched, so after a break it
      // names exactly the missing view; for instance, with laySign2 absent the message ends with
      // id/laySign2.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_bk;
      ImageView imgBk = ViewBindings.findChildViewById(rootView, id);
      if (imgBk == null) {
        break missingId;
      }

      id = R.id.laySign1;
      FrameLayout laySign1 = ViewBindings.findChildViewById(rootView, id);
      if (laySign1 == null) {
        break missingId;
      }

      id = R.id.laySign2;
      FrameLayout laySign2 = ViewBindings.findChildViewById(rootView, id);
      if (laySign2 == null) {
        break missingId;
      }

      id = R.id.laySign3;
      FrameLayout laySign3 = ViewBindings.findChildViewById(rootView, id);
      if (laySign3 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.week;
      LinearLayout week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      return new AppwidgetType5Binding((FrameLayout) rootView, appwidgetLayout, img1, img2, img3,
          imgBk, laySign1, laySign2, laySign3, name1, name2, name3, week);
    }
    // Reached only via break; the resource name is built at failure time so the success path does
    // no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
