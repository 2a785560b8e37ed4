/*
 * Binds the activity_preview_nine_img layout, whose root is a RelativeLayout, to an ImageView and
 * a PreviewGridView. The inflate overloads inflate the layout and delegate to bind. bind returns a
 * binding only when both children are found, and otherwise throws an exception naming the missing
 * one.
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
import com.brivito.person_qq_sign.widget.PreviewGridView;

public final class ActivityPreviewNineImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final PreviewGridView preview;

  private ActivityPreviewNineImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull PreviewGridView preview) {
    this.rootView = rootView;
    this.img = img;
    this.preview = preview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewNineImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewNineImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself. When attachToParent is true, the addView call
    // below does the attaching, and a null parent then fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_nine_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewNineImgBinding bind(@NonNull View rootView) {
    int id;
    // img is checked before preview. If both are absent, id still holds R.id.img when the block is
    // left, so only img is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewGridView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityPreviewNineImgBinding((RelativeLayout) rootView, img, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
