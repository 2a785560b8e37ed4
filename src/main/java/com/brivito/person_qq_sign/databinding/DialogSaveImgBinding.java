/*
 * Binds layout dialog_save_img: the commit TextView, img ImageView and info TextView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds the three views
 * in that order and throws a NullPointerException naming the first one absent.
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

/**
 * Binding for dialog_save_img, shown after an image was saved to the gallery.
 */
public final class DialogSaveImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView info;

  /**
   * Only bind calls this, after all three lookups have returned views.
   */
  private DialogSaveImgBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull ImageView img, @NonNull TextView info) {
    this.rootView = rootView;
    this.commit = commit;
    this.img = img;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; addView attaches it when asked
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_save_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveImgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failed view: with commit and img
    // present but info absent, the message names info.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new DialogSaveImgBinding((LinearLayout) rootView, commit, img, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
