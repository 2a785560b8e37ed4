/*
 * Binds the appwidget_type3 layout: a RelativeLayout root plus the required children commit,
 * img_bk, name, num and unit, exposed as final fields. inflate creates the view tree and passes it
 * to bind, and bind can also take a root inflated by other code. A returned instance has every
 * field non-null, because bind throws instead of returning when any child is absent.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class AppwidgetType3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appwidgetLayout;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView imgBk;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView unit;

  /**
   * Private, so bind is the only way to build an instance and the all-present check cannot be
   * skipped.
   */
  private AppwidgetType3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appwidgetLayout, @NonNull TextView commit, @NonNull ImageView imgBk,
      @NonNull TextView name, @NonNull TextView num, @NonNull TextView unit) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.commit = commit;
    this.imgBk = imgBk;
    this.name = name;
    this.num = num;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout parameters; the root joins parent through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.appwidget_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetType3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout appwidgetLayout = (RelativeLayout) rootView;

      // Lookups run in the order commit, img_bk, name, num, unit, and the first absent one is the
      // one reported; later ids are not checked.
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.img_bk;
      ImageView imgBk = ViewBindings.findChildViewById(rootView, id);
      if (imgBk == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new AppwidgetType3Binding((RelativeLayout) rootView, appwidgetLayout, commit, imgBk,
          name, num, unit);
    }
    // id still holds the value assigned just before the failed search, which getResourceName
    // converts to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
