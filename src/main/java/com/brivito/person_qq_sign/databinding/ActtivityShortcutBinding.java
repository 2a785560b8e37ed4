/*
 * Binds the acttivity_shortcut layout, rooted in a NestedScrollView, to its two RecyclerView
 * children recView1 and recView2. inflate creates the tree and hands the root to bind. bind finds
 * recView1 first and then recView2, and throws naming the first id it cannot find.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActtivityShortcutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recView1;

  @NonNull
  public final RecyclerView recView2;

  /**
   * Both arguments are RecyclerView, so swapping them raises no type error but puts each list in
   * the other's field.
   */
  private ActtivityShortcutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recView1, @NonNull RecyclerView recView2) {
    this.rootView = rootView;
    this.recView1 = recView1;
    this.recView2 = recView2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActtivityShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActtivityShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is added below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.acttivity_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActtivityShortcutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recView1;
      RecyclerView recView1 = ViewBindings.findChildViewById(rootView, id);
      if (recView1 == null) {
        break missingId;
      }

      id = R.id.recView2;
      RecyclerView recView2 = ViewBindings.findChildViewById(rootView, id);
      if (recView2 == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after both lookups, so a root of the wrong type shows up as
      // ClassCastException only when both children exist.
      return new ActtivityShortcutBinding((NestedScrollView) rootView, recView1, recView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
