/*
 * Gives typed access to the single CropToView of the activity_crop layout, under a RelativeLayout
 * root. The inflate overloads pass a new tree to bind. bind finds the crop view and constructs the
 * binding, or throws NullPointerException naming the ID when it is missing.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.CropToView;

/**
 * A view binding for the {@code activity_crop.xml} layout file.
 */
public final class ActivityCropBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CropToView cropimage;

  private ActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull CropToView cropimage) {
    this.rootView = rootView;
    this.cropimage = cropimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that bind gets this layout's root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cropimage;
      CropToView cropimage = ViewBindings.findChildViewById(rootView, id);
      if (cropimage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityCropBinding((RelativeLayout) rootView, cropimage);
    }
    // The ID is turned into its resource name only when the lookup has failed, so the message
    // reads as a name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
