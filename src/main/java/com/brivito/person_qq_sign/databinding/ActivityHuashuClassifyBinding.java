/*
 * Binds the activity_huashu_classify layout, rooted in a NestedScrollView, to a TextView, two
 * TextClocks and a RecyclerView. inflate builds the tree and hands the root to bind. bind searches
 * for the four children in the order content, day, month, rec_view, and throws a
 * NullPointerException naming the first one not found.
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

public final class ActivityHuashuClassifyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextClock day;

  @NonNull
  public final TextClock month;

  @NonNull
  public final RecyclerView recView;

  /**
   * Private; only bind calls it, after every view has passed its null check.
   */
  private ActivityHuashuClassifyBinding(@NonNull NestedScrollView rootView,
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
  public static ActivityHuashuClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params but is never attached by the inflater itself. It must be
   * non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityHuashuClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_huashu_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuashuClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it on the failing view. If month is
    // absent, content and day pass, the break happens with id = R.id.month, and rec_view is never
    // searched.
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

      // A root that is not a NestedScrollView throws ClassCastException here.
      return new ActivityHuashuClassifyBinding((NestedScrollView) rootView, content, day, month,
          recView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
