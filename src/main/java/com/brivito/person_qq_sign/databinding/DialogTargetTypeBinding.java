/*
 * Holds typed references to the LinearLayout root of the dialog_target_type layout and seven of
 * its children: five TextViews and two ImageViews. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up every child before the private constructor runs, so a returned
 * binding never holds a null view, and any missing child stops the call with an exception.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class DialogTargetTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView name;

  private DialogTargetTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull ImageView close, @NonNull TextView commit, @NonNull ImageView img,
      @NonNull TextView info, @NonNull TextView info1, @NonNull TextView name) {
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.commit = commit;
    this.img = img;
    this.info = info;
    this.info1 = info1;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so it returns the new root rather than parent,
    // while a non-null parent still supplies layout params. Attaching is done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_target_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view not found, checked in declaration order.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new DialogTargetTypeBinding((LinearLayout) rootView, add, close, commit, img, info,
          info1, name);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
