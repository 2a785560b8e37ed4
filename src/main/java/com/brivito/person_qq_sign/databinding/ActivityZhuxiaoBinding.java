/*
 * Binds four views of the activity_zhuxiao layout, rooted in a LinearLayout: a TextView commit, an
 * EditText edMark, and TextViews info and num. inflate builds the tree and passes the root to
 * bind. bind looks the children up in that order and throws on the first one missing, so all
 * fields of a returned binding are non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivityZhuxiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText edMark;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView num;

  /**
   * Private, so only bind calls it, after checking each view. info and num are both TextView, so
   * their positions must match bind's call.
   */
  private ActivityZhuxiaoBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText edMark, @NonNull TextView info, @NonNull TextView num) {
    this.rootView = rootView;
    this.commit = commit;
    this.edMark = edMark;
    this.info = info;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root for bind. The manual
    // add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zhuxiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuxiaoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.ed_mark;
      EditText edMark = ViewBindings.findChildViewById(rootView, id);
      if (edMark == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      return new ActivityZhuxiaoBinding((LinearLayout) rootView, commit, edMark, info, num);
    }
    // getResourceName returns package, type and entry, so an absent ed_mark yields a message
    // ending in id/ed_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
