/*
 * Holds typed references to the nine child views of the activity_text_to_img layout, whose root is
 * a LinearLayout. inflate builds the tree from that layout and calls bind, which finds each child
 * by id in a fixed order and hands them to the private constructor, or throws naming the first id
 * it could not find. After construction the binding keeps the references and does no further
 * lookups.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.DiarySeekBar;

public final class ActivityTextToImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final TextView preView;

  @NonNull
  public final RecyclerView recBk;

  @NonNull
  public final RecyclerView recColor;

  @NonNull
  public final RecyclerView recSize;

  @NonNull
  public final TextView selInfo;

  /**
   * A DiarySeekBar from the app's widget package, looked up under id size_progress.
   */
  @NonNull
  public final DiarySeekBar sizeProgress;

  /**
   * A TextView reference, found under id textSize, not a numeric value.
   */
  @NonNull
  public final TextView textSize;

  private ActivityTextToImgBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText edContent, @NonNull TextView preView, @NonNull RecyclerView recBk,
      @NonNull RecyclerView recColor, @NonNull RecyclerView recSize, @NonNull TextView selInfo,
      @NonNull DiarySeekBar sizeProgress, @NonNull TextView textSize) {
    this.rootView = rootView;
    this.commit = commit;
    this.edContent = edContent;
    this.preView = preView;
    this.recBk = recBk;
    this.recColor = recColor;
    this.recSize = recSize;
    this.selInfo = selInfo;
    this.sizeProgress = sizeProgress;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextToImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the LinearLayout root that bind
    // casts, then adds it to parent only when asked.
    View root = inflater.inflate(R.layout.activity_text_to_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run from commit to textSize in constructor order, so when several ids are absent the
    // exception names the earliest one, for example recBk before selInfo.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edContent;
      // edContent is the only EditText here; the assignment checks the found view's class, so
      // another view class under this id raises ClassCastException.
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.preView;
      TextView preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.recBk;
      RecyclerView recBk = ViewBindings.findChildViewById(rootView, id);
      if (recBk == null) {
        break missingId;
      }

      id = R.id.recColor;
      RecyclerView recColor = ViewBindings.findChildViewById(rootView, id);
      if (recColor == null) {
        break missingId;
      }

      id = R.id.recSize;
      RecyclerView recSize = ViewBindings.findChildViewById(rootView, id);
      if (recSize == null) {
        break missingId;
      }

      id = R.id.selInfo;
      TextView selInfo = ViewBindings.findChildViewById(rootView, id);
      if (selInfo == null) {
        break missingId;
      }

      id = R.id.size_progress;
      DiarySeekBar sizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (sizeProgress == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed, even when every child was
      // found.
      return new ActivityTextToImgBinding((LinearLayout) rootView, commit, edContent, preView,
          recBk, recColor, recSize, selInfo, sizeProgress, textSize);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
