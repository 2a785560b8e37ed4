/*
 * Binds layout dialog_name_hint: close, commit and info TextViews under a LinearLayout root.
 * inflate builds the view tree and calls bind, which finds the three views in that order; the
 * first one absent stops it with a NullPointerException naming that id, so bound instances hold
 * all three.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class DialogNameHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView info;

  /**
   * Private; bind is the sole caller.
   */
  private DialogNameHintBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView commit, @NonNull TextView info) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNameHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNameHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root comes back; addView attaches when asked
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_name_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so after a break id names the failed view, for example
    // R.id.info when close and commit exist.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogNameHintBinding((LinearLayout) rootView, close, commit, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
