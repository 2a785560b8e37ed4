/*
 * Binds the R.layout.dialog_sel_widget_target layout, whose LinearLayout root contains eight
 * required views: four TextViews (add1, add2, commit, title), an ImageView close, two
 * LinearLayouts layEmpty and layRec, and a RecyclerView recView. The inflate overloads inflate the
 * layout and pass its root to bind. The constructor is private and bind calls it only after every
 * lookup succeeds, so each instance has every field set.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class DialogSelWidgetTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add1;

  @NonNull
  public final TextView add2;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  /**
   * layEmpty and layRec are LinearLayouts nested inside the root, distinct from the root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout layEmpty;

  @NonNull
  public final LinearLayout layRec;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final TextView title;

  private DialogSelWidgetTargetBinding(@NonNull LinearLayout rootView, @NonNull TextView add1,
      @NonNull TextView add2, @NonNull ImageView close, @NonNull TextView commit,
      @NonNull LinearLayout layEmpty, @NonNull LinearLayout layRec, @NonNull RecyclerView recView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.add1 = add1;
    this.add2 = add2;
    this.close = close;
    this.commit = commit;
    this.layEmpty = layEmpty;
    this.layRec = layRec;
    this.recView = recView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelWidgetTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelWidgetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below rather than by the inflater, while passing parent
    // still lets the inflater give the root that parent's layout params; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_sel_widget_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelWidgetTargetBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order from add1 to title, and each writes id first; if add1
    // through layRec are found but recView is not, id still holds R.id.recView when the break
    // jumps out, and title is never searched.
    missingId: {
      id = R.id.add1;
      TextView add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.add2;
      TextView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      LinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.layRec;
      LinearLayout layRec = ViewBindings.findChildViewById(rootView, id);
      if (layRec == null) {
        break missingId;
      }

      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogSelWidgetTargetBinding((LinearLayout) rootView, add1, add2, close, commit,
          layEmpty, layRec, recView, title);
    }
    // getResourceName converts the int ID into a readable name, such as one ending in id/recView,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
