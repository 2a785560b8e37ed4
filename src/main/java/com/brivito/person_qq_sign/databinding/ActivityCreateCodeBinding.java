/*
 * Gives typed access to the activity_create_code layout under a LinearLayout root. It holds two
 * ImageViews, a MaterialButton, an EditText, a TextView, a RelativeLayout and a SmoothCheckBox.
 * Both inflate overloads build the tree and pass it to bind. bind looks up all seven views in a
 * fixed order and calls the private constructor only once every lookup has succeeded. As a result,
 * any instance has all its fields filled, and a failed bind yields no instance at all.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.SmoothCheckBox;

/**
 * A view binding for the {@code activity_create_code.xml} layout file.
 */
public final class ActivityCreateCodeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialButton commit;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView iconName;

  @NonNull
  public final RelativeLayout layIcon;

  @NonNull
  public final SmoothCheckBox sel;

  /**
   * The parameter order must match the call at the end of bind, because several parameters share a
   * type. Swapping arrow and icon, both ImageView, would still compile but bind the wrong views.
   */
  private ActivityCreateCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull MaterialButton commit, @NonNull EditText edContent, @NonNull ImageView icon,
      @NonNull TextView iconName, @NonNull RelativeLayout layIcon, @NonNull SmoothCheckBox sel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.commit = commit;
    this.edContent = edContent;
    this.icon = icon;
    this.iconName = iconName;
    this.layIcon = layIcon;
    this.sel = sel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives this layout's root. The manual addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order is arrow, commit, edContent, icon, iconName, layIcon, sel, and the first missing
      // view ends the search. For example, if only iconName and sel are absent, the message names
      // iconName, because sel is never checked.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.commit;
      MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edContent;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconName;
      TextView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.layIcon;
      RelativeLayout layIcon = ViewBindings.findChildViewById(rootView, id);
      if (layIcon == null) {
        break missingId;
      }

      id = R.id.sel;
      // SmoothCheckBox is a project widget, so findChildViewById returns it typed as such. A view
      // with this ID but another class fails with ClassCastException rather than the missing-view
      // error.
      SmoothCheckBox sel = ViewBindings.findChildViewById(rootView, id);
      if (sel == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActivityCreateCodeBinding((LinearLayout) rootView, arrow, commit, edContent, icon,
          iconName, layIcon, sel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
