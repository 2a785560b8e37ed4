/*
 * Binds the activity_evaluate layout, whose root must be a LinearLayout, to four required views: a
 * MaterialButton, two TextViews and an AirRatingBar. inflate builds the tree and passes its root
 * to bind. bind finds each view by ID and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.AirRatingBar;

public final class ActivityEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton commit;

  @NonNull
  public final TextView info;

  @NonNull
  public final AirRatingBar star;

  @NonNull
  public final TextView starText;

  private ActivityEvaluateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton commit,
      @NonNull TextView info, @NonNull AirRatingBar star, @NonNull TextView starText) {
    this.rootView = rootView;
    this.commit = commit;
    this.info = info;
    this.star = star;
    this.starText = starText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. The root is attached with
   * addView only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order commit, info, star, starText. When several views are missing, only
   * the first in this order is reported. id is set before each search, so the break leaves it
   * naming the view that failed.
   */
  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.commit;
      MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.star;
      AirRatingBar star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.starText;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all four
      // children were found.
      return new ActivityEvaluateBinding((LinearLayout) rootView, commit, info, star, starText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
