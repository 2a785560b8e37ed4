/*
 * Exposes the twelve views of the fragment_yulu_calss_detail layout under a ConstraintLayout root:
 * the TextViews content, name, likeNum and collectNum, plus image views such as icon, like,
 * collect, copy and share. A caller gets an instance either from inflate, which inflates the
 * layout detached, optionally adds it to a parent and then calls bind, or by calling bind directly
 * on a view it already holds. bind checks each ID in a fixed order and constructs the binding only
 * after all twelve are found, so no field is null.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivito.person_qq_sign.R;

public final class FragmentYuluCalssDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final TextView collectNum;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView copy;

  /**
   * Typed as ShapeableImageView, so the view at R.id.icon must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeNum;

  /**
   * Declared as an ImageView here, unlike the plain View named line in DialogYuluSaveImgBinding,
   * so the view at R.id.line must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selBk;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView yinhao;

  private FragmentYuluCalssDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collect, @NonNull TextView collectNum, @NonNull TextView content,
      @NonNull ImageView copy, @NonNull ShapeableImageView icon, @NonNull ImageView like,
      @NonNull TextView likeNum, @NonNull ImageView line, @NonNull TextView name,
      @NonNull ImageView selBk, @NonNull ImageView share, @NonNull ImageView yinhao) {
    this.rootView = rootView;
    this.collect = collect;
    this.collectNum = collectNum;
    this.content = content;
    this.copy = copy;
    this.icon = icon;
    this.like = like;
    this.likeNum = likeNum;
    this.line = line;
    this.name = name;
    this.selBk = selBk;
    this.share = share;
    this.yinhao = yinhao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYuluCalssDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYuluCalssDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is left to addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_yulu_calss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several children are absent, only the first in order is reported; for example, missing
   * both copy and share gives a message naming copy.
   */
  @NonNull
  public static FragmentYuluCalssDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.collectNum;
      TextView collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selBk;
      ImageView selBk = ViewBindings.findChildViewById(rootView, id);
      if (selBk == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.yinhao;
      ImageView yinhao = ViewBindings.findChildViewById(rootView, id);
      if (yinhao == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentYuluCalssDetailBinding((ConstraintLayout) rootView, collect, collectNum,
          content, copy, icon, like, likeNum, line, name, selBk, share, yinhao);
    }
    // id holds the ID whose lookup returned null, and the message joins a fixed prefix with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
