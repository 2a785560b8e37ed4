/*
 * Gives typed access to the views of the activity_classify layout: one ShadowLayout and two
 * RecyclerViews under a RelativeLayout root. The inflate overloads create the tree and pass it to
 * bind. bind resolves the three views in a fixed order and constructs the binding only when all of
 * them are present. The private constructor only stores the views bind found.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.lihang.ShadowLayout;

/**
 * A view binding for the {@code activity_classify.xml} layout file.
 */
public final class ActivityClassifyBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout addCustom;

  @NonNull
  public final RecyclerView recTop;

  @NonNull
  public final RecyclerView recView;

  private ActivityClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout addCustom, @NonNull RecyclerView recTop,
      @NonNull RecyclerView recView) {
    this.rootView = rootView;
    this.addCustom = addCustom;
    this.recTop = recTop;
    this.recView = recView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view this layout's root, which bind needs.
    // The optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run add_custom, rec_top, rec_view in that order, and only the first missing one is
      // reported. For example, with rec_top and rec_view both absent, the exception names rec_top.
      id = R.id.add_custom;
      ShadowLayout addCustom = ViewBindings.findChildViewById(rootView, id);
      if (addCustom == null) {
        break missingId;
      }

      id = R.id.rec_top;
      RecyclerView recTop = ViewBindings.findChildViewById(rootView, id);
      if (recTop == null) {
        break missingId;
      }

      id = R.id.rec_view;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ActivityClassifyBinding((RelativeLayout) rootView, addCustom, recTop, recView);
    }
    // The resource name is looked up only on this failure path, after the labelled block has been
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
