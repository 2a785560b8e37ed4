/*
 * Binds R.layout.dialog_target_add, a LinearLayout root with five TextViews: close, commit, info,
 * num and time. bind, reached directly or from either inflate overload, finds all five or throws
 * naming the first absent one.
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

public final class DialogTargetAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView time;

  private DialogTargetAddBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView commit, @NonNull TextView info, @NonNull TextView num,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.info = info;
    this.num = num;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching happens only through the addView
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_target_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetAddBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the five lookups; with close through num present and time
    // absent, the break leaves id at R.id.time and the message names time.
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

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout for this cast to succeed.
      return new DialogTargetAddBinding((LinearLayout) rootView, close, commit, info, num, time);
    }
    // getResourceName gives a readable name for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
