/*
 * Binds the lay_my_yulu_head layout, whose root is a single TextView. getRoot() is the only way to
 * reach that view, and bind merely checks and casts the root.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivito.person_qq_sign.R;

public final class LayMyYuluHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayMyYuluHeadBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMyYuluHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMyYuluHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_my_yulu_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMyYuluHeadBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite @NonNull and fails with NullPointerException before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout must be one TextView; any other root class throws ClassCastException here.
    return new LayMyYuluHeadBinding((TextView) rootView);
  }
}
