/*
 * Gives typed access to the one RecyclerView of the activity_code_his layout. A new tree from
 * either inflate overload goes to bind. bind finds the list by its recView ID under a FrameLayout
 * root and constructs the binding.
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
 * A view binding for the {@code activity_code_his.xml} layout file.
 */
public final class ActivityCodeHisBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recView;

  /**
   * Private, so an instance exists only after bind has found the list.
   */
  private ActivityCodeHisBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recView) {
    this.rootView = rootView;
    this.recView = recView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never inflated attached, so bind always gets this layout's root and not the
    // parent. Setting attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_code_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeHisBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout.
      return new ActivityCodeHisBinding((FrameLayout) rootView, recView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, with the resource name in the message, so a missing ID shows up at the first bind
    // and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
