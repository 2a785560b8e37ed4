/*
 * Binds R.layout.dialog_share: a LinearLayout root holding an ImageView close, TextViews info,
 * shareQuan and shareWx, and a nested LinearLayout shareView. Instances come only from bind,
 * reached directly or through either inflate overload, and bind returns one only after all five
 * views are found.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView shareQuan;

  /**
   * shareView is a separate LinearLayout inside the root, not the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final TextView shareWx;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView info, @NonNull TextView shareQuan, @NonNull LinearLayout shareView,
      @NonNull TextView shareWx) {
    this.rootView = rootView;
    this.close = close;
    this.info = info;
    this.shareQuan = shareQuan;
    this.shareView = shareView;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent.addView then runs only when asked, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after this block knows which view was
    // absent; with close, info and shareQuan present but shareView absent, the exception names
    // shareView.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.shareQuan;
      TextView shareQuan = ViewBindings.findChildViewById(rootView, id);
      if (shareQuan == null) {
        break missingId;
      }

      id = R.id.shareView;
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.shareWx;
      TextView shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      // ClassCastException follows if the root view is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, close, info, shareQuan, shareView,
          shareWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying its resource name, rather than
    // leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
