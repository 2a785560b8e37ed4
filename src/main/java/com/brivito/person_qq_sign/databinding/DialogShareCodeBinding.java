/*
 * Binds R.layout.dialog_share_code, a LinearLayout root holding an ImageView img and TextViews
 * weixin and wxquan. The inflate overloads feed their root into bind, which returns an instance
 * only when all three views are present.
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

import com.brivito.person_qq_sign.R;

public final class DialogShareCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView weixin;

  @NonNull
  public final TextView wxquan;

  private DialogShareCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView weixin, @NonNull TextView wxquan) {
    this.rootView = rootView;
    this.img = img;
    this.weixin = weixin;
    this.wxquan = wxquan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent is done separately below so the flag decides it; with the flag true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_share_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go img, weixin, wxquan, with id set just before each; a layout lacking img fails at
    // once, and the message names img even if the others are also absent.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.weixin;
      TextView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      id = R.id.wxquan;
      TextView wxquan = ViewBindings.findChildViewById(rootView, id);
      if (wxquan == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogShareCodeBinding((LinearLayout) rootView, img, weixin, wxquan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
