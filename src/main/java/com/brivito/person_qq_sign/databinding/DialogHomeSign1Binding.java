/*
 * Binds layout dialog_home_sign1, whose LinearLayout root holds the close and qrcode ImageViews,
 * the commit, info and save TextViews and the nested layMain LinearLayout. inflate creates the
 * tree and hands it to bind; bind finds the six views in the order close, commit, info, layMain,
 * qrcode, save and stops at the first absent one with a NullPointerException naming it.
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

public final class DialogHomeSign1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView info;

  /**
   * A LinearLayout found under the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView save;

  /**
   * Reachable only from bind, once every view has been found.
   */
  private DialogHomeSign1Binding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView commit, @NonNull TextView info, @NonNull LinearLayout layMain,
      @NonNull ImageView qrcode, @NonNull TextView save) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.info = info;
    this.layMain = layMain;
    this.qrcode = qrcode;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSign1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSign1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned; addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_home_sign1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSign1Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the constructor and falls through to the error with id still
    // holding the lookup that failed, for example R.id.qrcode when close through layMain were
    // found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layMain;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new DialogHomeSign1Binding((LinearLayout) rootView, close, commit, info, layMain,
          qrcode, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
