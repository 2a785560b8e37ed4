/*
 * Binds the dialog_yulu_add layout and exposes eight children of its LinearLayout root: three
 * ImageViews, four TextViews and one LinearLayout. Creation flows from inflate through bind to the
 * private constructor. bind looks up each id in declaration order and throws on the first one that
 * is absent, so callers can use every field without null checks.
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

public final class DialogYuluAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView toBanmian;

  private DialogYuluAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView commit, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull ImageView img, @NonNull LinearLayout layCard, @NonNull TextView name,
      @NonNull TextView toBanmian) {
    this.rootView = rootView;
    this.close = close;
    this.commit = commit;
    this.content = content;
    this.icon = icon;
    this.img = img;
    this.layCard = layCard;
    this.name = name;
    this.toBanmian = toBanmian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYuluAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The result is detached, and its root layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYuluAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root for bind. When
    // attachToParent is true, the root is added to parent by hand, and parent then must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_yulu_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYuluAddBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break skips the constructor call and falls through to the error path
    // with id still set.
    missingId: {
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

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layCard;
      // layCard must be a LinearLayout in the layout; a different class with this id fails at the
      // cast on assignment.
      LinearLayout layCard = ViewBindings.findChildViewById(rootView, id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toBanmian;
      TextView toBanmian = ViewBindings.findChildViewById(rootView, id);
      if (toBanmian == null) {
        break missingId;
      }

      return new DialogYuluAddBinding((LinearLayout) rootView, close, commit, content, icon, img,
          layCard, name, toBanmian);
    }
    // Uses the resource name, not the raw integer, so the message identifies the missing view by
    // its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
