/*
 * Binds layout dialog_home_sign: the commit TextView and edInfo EditText under a LinearLayout
 * root. The inflate overloads inflate the layout and call bind, which finds both views and throws
 * a NullPointerException naming the first one absent, so an instance always has both.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class DialogHomeSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText edInfo;

  /**
   * Private; bind is the only caller.
   */
  private DialogHomeSignBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText edInfo) {
    this.rootView = rootView;
    this.commit = commit;
    this.edInfo = edInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches when asked, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_home_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSignBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if commit is found and edInfo is not, the message names
    // edInfo.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edInfo;
      EditText edInfo = ViewBindings.findChildViewById(rootView, id);
      if (edInfo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogHomeSignBinding((LinearLayout) rootView, commit, edInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
