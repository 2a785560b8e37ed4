/*
 * Holds the RecyclerView, the stateBar View and the title TextView of the fragment_util layout
 * under its RelativeLayout root. The inflate overloads create the layout without letting the
 * inflater attach it, then call bind. bind looks up the three IDs in order and builds the binding
 * only when all three exist, otherwise it throws naming the missing one.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class FragmentUtilBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView title;

  private FragmentUtilBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recView,
      @NonNull View stateBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.recView = recView;
    this.stateBar = stateBar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUtilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout's own root.
    // addView then attaches it only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_util, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order recView, stateBar, title, and the first null result leaves id at that
   * view's ID for the error path.
   */
  @NonNull
  public static FragmentUtilBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.stateBar;
      View stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup has succeeded by now; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new FragmentUtilBinding((RelativeLayout) rootView, recView, stateBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
