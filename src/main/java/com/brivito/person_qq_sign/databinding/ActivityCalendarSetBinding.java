/*
 * Gives typed access to the single Switch of the activity_calendar_set layout. Both inflate
 * overloads hand a new tree to bind. bind finds the switch under the root and builds the binding,
 * or throws when the switch is absent.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

/**
 * A view binding for the {@code activity_calendar_set.xml} layout file.
 */
public final class ActivityCalendarSetBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Switch switchLunar;

  private ActivityCalendarSetBinding(@NonNull FrameLayout rootView,
      @NonNull Switch switchLunar) {
    this.rootView = rootView;
    this.switchLunar = switchLunar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand with addView rather than by inflate, which would return the parent
    // instead of this layout's root. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_calendar_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.switch_lunar;
      Switch switchLunar = ViewBindings.findChildViewById(rootView, id);
      if (switchLunar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityCalendarSetBinding((FrameLayout) rootView, switchLunar);
    }
    // Converts the numeric ID into its resource name, such as
    // com.brivito.person_qq_sign:id/switch_lunar, so the exception message names the view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
