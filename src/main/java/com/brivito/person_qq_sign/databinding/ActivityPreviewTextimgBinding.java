/*
 * Binds the activity_preview_textimg layout, a FrameLayout root holding one ImageView called
 * textImg. inflate creates the tree and passes it to bind, which returns a binding if textImg is
 * found and throws otherwise, so the field is never null.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivityPreviewTextimgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView textImg;

  private ActivityPreviewTextimgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView textImg) {
    this.rootView = rootView;
    this.textImg = textImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewTextimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewTextimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only through the explicit addView, and only when attachToParent
    // is true. With a null parent in that case, addView throws.
    View root = inflater.inflate(R.layout.activity_preview_textimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewTextimgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textImg;
      ImageView textImg = ViewBindings.findChildViewById(rootView, id);
      if (textImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityPreviewTextimgBinding((FrameLayout) rootView, textImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name looked up from the id, not the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
