/*
 * Binds the lay_empty_collect layout, whose root LinearLayout is itself the layEmpty view, so bind
 * does no child lookups.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivito.person_qq_sign.R;

public final class LayEmptyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layEmpty;

  private LayEmptyCollectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layEmpty) {
    this.rootView = rootView;
    this.layEmpty = layEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEmptyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEmptyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_empty_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEmptyCollectBinding bind(@NonNull View rootView) {
    // Explicit null check despite the @NonNull annotation; it turns a null argument into a
    // NullPointerException labeled rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layEmpty is the root cast again, so layEmpty and getRoot() return the same object. A root
    // that is not a LinearLayout throws ClassCastException.
    LinearLayout layEmpty = (LinearLayout) rootView;

    // No lookup can fail, so unlike the lookup-based bind methods this path never reports a
    // missing id.
    return new LayEmptyCollectBinding((LinearLayout) rootView, layEmpty);
  }
}
