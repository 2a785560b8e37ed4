/*
 * Gives typed access to the activity_collect_yulu layout: a RecyclerView and an included layout
 * bound as LayEmptyCollectBinding. bind first finds the included root by layEmpty and wraps it. It
 * then finds the list by rec_view and only then builds the binding under a FrameLayout root. The
 * inflate overloads feed bind a freshly inflated tree.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

/**
 * A view binding for the {@code activity_collect_yulu.xml} layout file.
 */
public final class ActivityCollectYuluBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a nested binding rather than a bare View, so callers reach the views inside the
   * included layout without their own lookups.
   */
  @NonNull
  public final LayEmptyCollectBinding layEmpty;

  @NonNull
  public final RecyclerView recView;

  private ActivityCollectYuluBinding(@NonNull FrameLayout rootView,
      @NonNull LayEmptyCollectBinding layEmpty, @NonNull RecyclerView recView) {
    this.rootView = rootView;
    this.layEmpty = layEmpty;
    this.recView = recView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectYuluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectYuluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind sees this layout's own root. When attachToParent is true,
    // a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_collect_yulu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectYuluBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.layEmpty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      // This runs before rec_view is checked. A view missing inside the included layout therefore
      // fails in LayEmptyCollectBinding.bind even when rec_view is also missing.
      LayEmptyCollectBinding binding_layEmpty = LayEmptyCollectBinding.bind(layEmpty);

      id = R.id.rec_view;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      return new ActivityCollectYuluBinding((FrameLayout) rootView, binding_layEmpty, recView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
