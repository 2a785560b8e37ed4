/*
 * Binds the appwidget_type_2x2 layout, whose RelativeLayout root holds one required child image,
 * img_bk. inflate produces the root view and hands it to bind, which either returns a binding with
 * both fields set or throws.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class AppwidgetType2x2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appwidgetLayout;

  @NonNull
  public final ImageView imgBk;

  private AppwidgetType2x2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appwidgetLayout, @NonNull ImageView imgBk) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.imgBk = imgBk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetType2x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetType2x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; with attachToParent true it is then added to parent,
    // which must therefore not be null.
    View root = inflater.inflate(R.layout.appwidget_type_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetType2x2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout appwidgetLayout = (RelativeLayout) rootView;

      // Only one lookup can fail, so the NullPointerException below can only name img_bk.
      id = R.id.img_bk;
      ImageView imgBk = ViewBindings.findChildViewById(rootView, id);
      if (imgBk == null) {
        break missingId;
      }

      return new AppwidgetType2x2Binding((RelativeLayout) rootView, appwidgetLayout, imgBk);
    }
    // Reached only through the break; getResourceName renders the id as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
