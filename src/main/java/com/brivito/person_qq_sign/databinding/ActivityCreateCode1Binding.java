/*
 * Gives typed access to the views of the activity_create_code1 layout: a MaterialButton, an
 * ImageView, a FrameLayout and a RecyclerView under a LinearLayout root. Either inflate overload
 * builds the tree and passes it to bind. bind resolves the four views in a fixed order and hands
 * them to the private constructor. Because every field is final and set only there, callers can
 * read the views at any time after construction.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brivito.person_qq_sign.R;

/**
 * A view binding for the {@code activity_create_code1.xml} layout file.
 */
public final class ActivityCreateCode1Binding implements ViewBinding {

  /**
   * bind casts the view it receives to LinearLayout, so the layout's root element must stay a
   * LinearLayout or binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton commit;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final FrameLayout layCode;

  @NonNull
  public final RecyclerView recView;

  private ActivityCreateCode1Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton commit, @NonNull ImageView imgCode, @NonNull FrameLayout layCode,
      @NonNull RecyclerView recView) {
    this.rootView = rootView;
    this.commit = commit;
    this.imgCode = imgCode;
    this.layCode = layCode;
    this.recView = recView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCode1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is this layout's root and not the parent. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_code1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCode1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checks run commit, imgCode, layCode, recView, and each assignment to id happens before its
      // lookup. For example, if layCode and recView are both missing, id still holds layCode when
      // the block is left, so the message names layCode.
      id = R.id.commit;
      MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.imgCode;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.layCode;
      FrameLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      return new ActivityCreateCode1Binding((LinearLayout) rootView, commit, imgCode, layCode,
          recView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the lookup order appears in the message, so fixing it can
    // reveal the next one on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
