/*
 * Binds the activity_yulu_classify layout, rooted in a NestedScrollView, to typed fields for a
 * TextView, two TextClock views and a RecyclerView. inflate creates the tree and hands its root to
 * bind. bind checks each child in turn and fails fast on the first absent one, so every field of a
 * returned binding is non-null.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivityYuluClassifyBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView, so callers need no cast to reach its scrolling
   * methods.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView content;

  /**
   * day and month share the TextClock type, so the constructor and bind must keep them in matching
   * positions; a swap raises no type error.
   */
  @NonNull
  public final TextClock day;

  @NonNull
  public final TextClock month;

  @NonNull
  public final RecyclerView recView;

  private ActivityYuluClassifyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView content, @NonNull TextClock day, @NonNull TextClock month,
      @NonNull RecyclerView recView) {
    this.rootView = rootView;
    this.content = content;
    this.day = day;
    this.month = month;
    this.recView = recView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYuluClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuluClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand below, so root is the
    // scroll view and not the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yulu_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYuluClassifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.day;
      TextClock day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      TextClock month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rec_view;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      return new ActivityYuluClassifyBinding((NestedScrollView) rootView, content, day, month,
          recView);
    }
    // id names the first missing view in lookup order. A layout lacking both day and rec_view
    // reports day, because day is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
