/*
 * Binds the activity_splash layout, whose root must be a RelativeLayout, to final references for
 * its six views with ids. inflate builds the tree and passes its root to bind. bind checks the ids
 * in order and returns a binding only if all six exist; otherwise it throws, naming the first one
 * missing.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout kaiping2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name1;

  @NonNull
  public final FrameLayout relSplash;

  /**
   * The constructor is private, so bind is the only source of instances and every field it sets is
   * non-null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout kaiping2,
      @NonNull ImageView logo, @NonNull ImageView logo1, @NonNull TextView name,
      @NonNull TextView name1, @NonNull FrameLayout relSplash) {
    this.rootView = rootView;
    this.kaiping2 = kaiping2;
    this.logo = logo;
    this.logo1 = logo1;
    this.name = name;
    this.name1 = name1;
    this.relSplash = relSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so attaching happens only
    // through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search below rootView, so a view is found at any depth. If logo and name are both
   * absent, the message names logo, because logo is checked first.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.kaiping2;
      RelativeLayout kaiping2 = ViewBindings.findChildViewById(rootView, id);
      if (kaiping2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo1;
      ImageView logo1 = ViewBindings.findChildViewById(rootView, id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.rel_splash;
      FrameLayout relSplash = ViewBindings.findChildViewById(rootView, id);
      if (relSplash == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout, even after
      // all six lookups have succeeded.
      return new ActivitySplashBinding((RelativeLayout) rootView, kaiping2, logo, logo1, name,
          name1, relSplash);
    }
    // Only a break reaches this line, so id holds the lookup that failed and not merely the last
    // one assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
