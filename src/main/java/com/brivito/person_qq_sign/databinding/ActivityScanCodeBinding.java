/*
 * Binds the activity_scan_code layout, whose root is a LinearLayout, to its top bar views (back,
 * layTop, rightText, title), a CameraX PreviewView and a ViewfinderView. inflate builds the tree
 * and passes it to bind. bind checks the six required children in a fixed order and builds the
 * binding only if all of them exist, so every public field is non-null once an instance exists. A
 * missing child ends bind with a NullPointerException naming that view's resource.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.king.view.viewfinderview.ViewfinderView;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout layTop;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout layTop, @NonNull PreviewView previewView,
      @NonNull TextView rightText, @NonNull TextView title,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.back = back;
    this.layTop = layTop;
    this.previewView = previewView;
    this.rightText = rightText;
    this.title = title;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflation from attaching anything, and parent only supplies layout
    // parameters. The addView that follows attaches the root when requested, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from back to viewfinderView. If, for instance, previewView is absent, id is
    // R.id.previewView when the block breaks, and right_text, title and viewfinderView are never
    // searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lay_top;
      RelativeLayout layTop = ViewBindings.findChildViewById(rootView, id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityScanCodeBinding((LinearLayout) rootView, back, layTop, previewView,
          rightText, title, viewfinderView);
    }
    // Resolves the stored id into a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
