/*
 * Binds layout dialog_day_num: close and commit TextViews, the edNum EditText and the num, numDown
 * and numUp TextViews under a LinearLayout root. The inflate overloads create the view tree and
 * pass it to bind, which checks all six views in declaration order and throws a
 * NullPointerException naming the first one missing, so a bound instance never has a null field.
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

public final class DialogDayNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText edNum;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView numDown;

  @NonNull
  public final TextView numUp;

  /**
   * Only bind calls this, and only after all six lookups have returned views.
   */
  private DialogDayNumBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView commit, @NonNull EditText edNum, @NonNull TextView num,
      @NonNull TextView numDown, @NonNull TextView numUp) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.edNum = edNum;
    this.num = num;
    this.numDown = numDown;
    this.numUp = numUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_day_num, parent, false);
    // Adding here instead of inflating with attach true keeps the returned view the layout root;
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayNumBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when numDown is absent the break leaves id at
    // R.id.numDown and the exception names it, even if numUp is also missing.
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

      id = R.id.edNum;
      EditText edNum = ViewBindings.findChildViewById(rootView, id);
      if (edNum == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.numDown;
      TextView numDown = ViewBindings.findChildViewById(rootView, id);
      if (numDown == null) {
        break missingId;
      }

      id = R.id.numUp;
      TextView numUp = ViewBindings.findChildViewById(rootView, id);
      if (numUp == null) {
        break missingId;
      }

      // Casts rootView, so binding a view whose root is not a LinearLayout throws
      // ClassCastException.
      return new DialogDayNumBinding((LinearLayout) rootView, close, commit, edNum, num, numDown,
          numUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
