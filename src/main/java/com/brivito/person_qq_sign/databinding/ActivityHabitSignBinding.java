/*
 * Binds the activity_habit_sign layout: a FrameLayout root holding one required FrameLayout with
 * ID content_fragment, which is exposed as contentFragment. inflate builds the tree and passes the
 * root to bind, which throws if that child is absent.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivityHabitSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  private ActivityHabitSignBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFragment) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_habit_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitSignBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. A missing child throws right here,
    // and the message names content_fragment's resource.
    int id = R.id.content_fragment;
    FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
    if (contentFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must also be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityHabitSignBinding((FrameLayout) rootView, contentFragment);
  }
}
