/*
 * Wraps the toast_evaluate1 layout, whose root is a single TextView, so the binding exposes only
 * that root through getRoot and has no child fields.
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

public final class ToastEvaluate1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ToastEvaluate1Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastEvaluate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastEvaluate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_evaluate1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastEvaluate1Binding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is what makes bind(null) throw a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new ToastEvaluate1Binding((TextView) rootView);
  }
}
