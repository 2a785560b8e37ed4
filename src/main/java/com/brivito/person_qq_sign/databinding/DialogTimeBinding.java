/*
 * Binds the dialog_time layout: a LinearLayout root with three TextViews and three WheelView
 * pickers from the com.wx.wheelview library. inflate parses the layout and passes its root to
 * bind. bind resolves all six children and only then calls the private constructor, so every
 * public field is set and final once a binding exists.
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
import com.wx.wheelview.widget.WheelView;

public final class DialogTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView name;

  @NonNull
  public final WheelView wheel1;

  @NonNull
  public final WheelView wheel2;

  @NonNull
  public final WheelView wheel3;

  private DialogTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView commit, @NonNull TextView name, @NonNull WheelView wheel1,
      @NonNull WheelView wheel2, @NonNull WheelView wheel3) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.name = name;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
    this.wheel3 = wheel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater has no container to build layout params for the root
    // and drops its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wheel1;
      // The found view is cast to WheelView on assignment, so a view with this id but another
      // class raises ClassCastException here rather than a missing-view error.
      WheelView wheel1 = ViewBindings.findChildViewById(rootView, id);
      if (wheel1 == null) {
        break missingId;
      }

      id = R.id.wheel2;
      WheelView wheel2 = ViewBindings.findChildViewById(rootView, id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.wheel3;
      WheelView wheel3 = ViewBindings.findChildViewById(rootView, id);
      if (wheel3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new DialogTimeBinding((LinearLayout) rootView, close, commit, name, wheel1, wheel2,
          wheel3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name of the first absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
