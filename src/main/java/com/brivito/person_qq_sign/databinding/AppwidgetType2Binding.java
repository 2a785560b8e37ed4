/*
 * Wraps the appwidget_type2 layout, whose root is a RelativeLayout, in an object whose fields
 * point at its child views. Both inflate overloads end in bind, and bind can also be called
 * directly on a view inflated elsewhere. bind searches for each required id in turn and constructs
 * the object only after all are found, so no field of a returned instance is null. A missing id
 * stops the search at that point and surfaces as a NullPointerException naming the resource.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class AppwidgetType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appwidgetLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBk;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TextView text1;

  /**
   * Arguments are positional and several share a type, so the call in bind must list them in this
   * same order; swapping two TextViews would still compile but bind the wrong views.
   */
  private AppwidgetType2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appwidgetLayout, @NonNull ImageView img, @NonNull ImageView imgBk,
      @NonNull FrameLayout line, @NonNull TextView num1, @NonNull TextView num2,
      @NonNull TextView rate, @NonNull ImageView reload, @NonNull ImageView set,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.img = img;
    this.imgBk = imgBk;
    this.line = line;
    this.num1 = num1;
    this.num2 = num2;
    this.rate = rate;
    this.reload = reload;
    this.set = set;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only lends its layout parameters; attaching
    // is done by addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.appwidget_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetType2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it holding the id that failed: if img
    // is found but img_bk is not, id equals R.id.img_bk when control reaches the exception.
    missingId: {
      // The root doubles as appwidgetLayout, so getRoot and that field return one object; a root
      // that is not a RelativeLayout fails here with ClassCastException before any child is
      // searched.
      RelativeLayout appwidgetLayout = (RelativeLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_bk;
      ImageView imgBk = ViewBindings.findChildViewById(rootView, id);
      if (imgBk == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new AppwidgetType2Binding((RelativeLayout) rootView, appwidgetLayout, img, imgBk,
          line, num1, num2, rate, reload, set, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
