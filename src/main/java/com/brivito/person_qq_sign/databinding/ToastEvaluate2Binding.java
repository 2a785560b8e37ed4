/*
 * Binds the toast_evaluate2 layout: a LinearLayout root holding two TextViews, commit and info.
 * inflate creates the views and passes the root to bind, which finds both children by id. The
 * binding is built only when both exist; a missing one ends in a NullPointerException naming that
 * id.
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

public final class ToastEvaluate2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView info;

  private ToastEvaluate2Binding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.commit = commit;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastEvaluate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastEvaluate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_evaluate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastEvaluate2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // commit is looked up before info, so when both are absent the error names commit.
    missingId: {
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

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException. An id carried only by the root itself is not matched, because the
      // search covers its children.
      return new ToastEvaluate2Binding((LinearLayout) rootView, commit, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
