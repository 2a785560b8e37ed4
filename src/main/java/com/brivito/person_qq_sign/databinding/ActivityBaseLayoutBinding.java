/*
 * Gives typed access to the views of the activity_base_layout layout: a FrameLayout for content
 * and an included title bar. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each view under the root, wraps the title bar in its own TitleBarLayoutBinding and then
 * calls the private constructor. bind also works on a tree inflated elsewhere. All fields are
 * final, so a binding keeps the same views for as long as it lives.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

/**
 * A view binding for the {@code activity_base_layout.xml} layout file.
 */
public final class ActivityBaseLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseContentFrameLayout;

  @NonNull
  public final TitleBarLayoutBinding titleBarLayout;

  private ActivityBaseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout baseContentFrameLayout,
      @NonNull TitleBarLayoutBinding titleBarLayout) {
    this.rootView = rootView;
    this.baseContentFrameLayout = baseContentFrameLayout;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays unattached, so
    // the caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added with addView, so bind receives the
    // layout's own root rather than the parent. Passing parent only lets its layout params apply.
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.base_content_frame_layout;
      FrameLayout baseContentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseContentFrameLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      // The title bar has its own binding, so its bind checks the views inside it and can fail on
      // its own.
      TitleBarLayoutBinding binding_titleBarLayout = TitleBarLayoutBinding.bind(titleBarLayout);

      return new ActivityBaseLayoutBinding((RelativeLayout) rootView, baseContentFrameLayout,
          binding_titleBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
