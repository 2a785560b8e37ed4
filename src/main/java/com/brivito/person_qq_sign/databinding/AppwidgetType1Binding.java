/*
 * Binds the appwidget_type1 layout, rooted in a RelativeLayout, to typed fields: ImageView imgBk,
 * TextViews name1 to name3, ImageViews sel1 to sel3 and TextClock text1. inflate builds the tree
 * and hands the root to bind. bind fills appwidgetLayout from the root itself, then looks up the
 * other eight views in order and throws on the first one missing, so every field of a returned
 * binding is non-null.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class AppwidgetType1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for it, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout appwidgetLayout;

  @NonNull
  public final ImageView imgBk;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final ImageView sel1;

  @NonNull
  public final ImageView sel2;

  @NonNull
  public final ImageView sel3;

  @NonNull
  public final TextClock text1;

  /**
   * name1, name2 and name3 share TextView, and sel1, sel2 and sel3 share ImageView, so argument
   * order must match bind's call; a swapped pair binds the wrong views without a type error.
   */
  private AppwidgetType1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appwidgetLayout, @NonNull ImageView imgBk, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull ImageView sel1,
      @NonNull ImageView sel2, @NonNull ImageView sel3, @NonNull TextClock text1) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.imgBk = imgBk;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.sel1 = sel1;
    this.sel2 = sel2;
    this.sel3 = sel3;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root that bind expects. Attaching happens
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.appwidget_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetType1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken as is, with no findChildViewById call, since that method searches the
      // root's children and would not return the root. This cast runs before any lookup, so a root
      // that is not a RelativeLayout throws ClassCastException before a missing child can be
      // reported.
      RelativeLayout appwidgetLayout = (RelativeLayout) rootView;

      id = R.id.img_bk;
      ImageView imgBk = ViewBindings.findChildViewById(rootView, id);
      if (imgBk == null) {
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

      id = R.id.sel1;
      ImageView sel1 = ViewBindings.findChildViewById(rootView, id);
      if (sel1 == null) {
        break missingId;
      }

      id = R.id.sel2;
      ImageView sel2 = ViewBindings.findChildViewById(rootView, id);
      if (sel2 == null) {
        break missingId;
      }

      id = R.id.sel3;
      ImageView sel3 = ViewBindings.findChildViewById(rootView, id);
      if (sel3 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextClock text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new AppwidgetType1Binding((RelativeLayout) rootView, appwidgetLayout, imgBk, name1,
          name2, name3, sel1, sel2, sel3, text1);
    }
    // Control gets here only after a break, with id from the lookup that failed; for example, it
    // is sel2 when img_bk through sel1 were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
