/*
 * Binds the appwidget_type4 layout to typed fields: its RelativeLayout root and the required
 * children commit, img_bk, name and num. Both inflate overloads end in bind, which checks each
 * child and returns an instance only when all are found, otherwise throwing a NullPointerException
 * that names the first missing id.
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

public final class AppwidgetType4Binding implements ViewBinding {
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

  private AppwidgetType4Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appwidgetLayout, @NonNull TextView commit, @NonNull ImageView imgBk,
      @NonNull TextView name, @NonNull TextView num) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.commit = commit;
    this.imgBk = imgBk;
    this.name = name;
    this.num = num;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root's layout parameters come from parent; the explicit
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.appwidget_type4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetType4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root means a view of another type fails with ClassCastException rather than
      // the missing-id exception; appwidgetLayout and getRoot end up returning the same view.
      RelativeLayout appwidgetLayout = (RelativeLayout) rootView;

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

      return new AppwidgetType4Binding((RelativeLayout) rootView, appwidgetLayout, commit, imgBk,
          name, num);
    }
    // For example, a layout lacking num makes id equal R.id.num here, and the message ends with
    // that entry's id/num name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
