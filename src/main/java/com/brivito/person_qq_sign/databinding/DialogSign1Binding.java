/*
 * Binds R.layout.dialog_sign1, whose LinearLayout root holds three TextViews: commit, content and
 * info. Both inflate overloads pass the inflated root to bind, which checks each view and throws
 * if one is absent.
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

public final class DialogSign1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView info;

  private DialogSign1Binding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull TextView content, @NonNull TextView info) {
    this.rootView = rootView;
    this.commit = commit;
    this.content = content;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSign1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSign1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, as the root is added to it by addView after
    // inflating.
    View root = inflater.inflate(R.layout.dialog_sign1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSign1Binding bind(@NonNull View rootView) {
    int id;
    // Checks run commit, content, info; id keeps the last ID tried, so a missing content stops the
    // search with id equal to R.id.content, and info is never looked up.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new DialogSign1Binding((LinearLayout) rootView, commit, content, info);
    }
    // The resource name, not the bare int, goes into the message so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
