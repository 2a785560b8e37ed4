/*
 * Binds R.layout.dialog_sign_time, a LinearLayout root with two EditTexts, edNum and edNum2, and
 * six TextViews: close, commit, numDown, numDown2, numUp and numUp2. The inflate overloads pass
 * the inflated root to bind, which looks up all eight and constructs the binding only when none is
 * missing. The fields are final, so each instance stays tied to one inflated view tree.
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

public final class DialogSignTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView commit;

  /**
   * edNum and edNum2 are the only editable views here; the other six children are plain TextViews.
   */
  @NonNull
  public final EditText edNum;

  @NonNull
  public final EditText edNum2;

  @NonNull
  public final TextView numDown;

  @NonNull
  public final TextView numDown2;

  @NonNull
  public final TextView numUp;

  @NonNull
  public final TextView numUp2;

  private DialogSignTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView commit, @NonNull EditText edNum, @NonNull EditText edNum2,
      @NonNull TextView numDown, @NonNull TextView numDown2, @NonNull TextView numUp,
      @NonNull TextView numUp2) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.edNum = edNum;
    this.edNum2 = edNum2;
    this.numDown = numDown;
    this.numDown2 = numDown2;
    this.numUp = numUp;
    this.numUp2 = numUp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, as with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView call below does, and it needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignTimeBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, each storing its ID first; if close, commit, edNum and
    // edNum2 are found but numDown is not, id equals R.id.numDown at the break, so the message
    // names numDown and the last three are never searched.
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

      id = R.id.edNum2;
      EditText edNum2 = ViewBindings.findChildViewById(rootView, id);
      if (edNum2 == null) {
        break missingId;
      }

      id = R.id.numDown;
      TextView numDown = ViewBindings.findChildViewById(rootView, id);
      if (numDown == null) {
        break missingId;
      }

      id = R.id.numDown2;
      TextView numDown2 = ViewBindings.findChildViewById(rootView, id);
      if (numDown2 == null) {
        break missingId;
      }

      id = R.id.numUp;
      TextView numUp = ViewBindings.findChildViewById(rootView, id);
      if (numUp == null) {
        break missingId;
      }

      id = R.id.numUp2;
      TextView numUp2 = ViewBindings.findChildViewById(rootView, id);
      if (numUp2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogSignTimeBinding((LinearLayout) rootView, close, commit, edNum, edNum2,
          numDown, numDown2, numUp, numUp2);
    }
    // Turns the stored ID into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
