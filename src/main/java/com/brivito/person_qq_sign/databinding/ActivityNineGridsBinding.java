/*
 * Binds the views of the activity_nine_grids layout, whose root is a LinearLayout, to typed final
 * fields such as the radio group, its two buttons and a NineGridView. The inflate overloads build
 * the view tree and pass it to bind, and bind can also be called on a root that is already
 * inflated. bind looks up each required child by id in a fixed order and calls the private
 * constructor only after every lookup succeeds, so a returned binding never holds a null field.
 * The first id that cannot be found stops the bind with an exception.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.NineGridView;

public final class ActivityNineGridsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final NineGridView nineGridView;

  @NonNull
  public final TextView preView;

  @NonNull
  public final RadioButton rBtn1;

  @NonNull
  public final RadioButton rBtn2;

  @NonNull
  public final RadioGroup rGroup;

  @NonNull
  public final TextView selImg;

  private ActivityNineGridsBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull ImageView img, @NonNull NineGridView nineGridView, @NonNull TextView preView,
      @NonNull RadioButton rBtn1, @NonNull RadioButton rBtn2, @NonNull RadioGroup rGroup,
      @NonNull TextView selImg) {
    this.rootView = rootView;
    this.commit = commit;
    this.img = img;
    this.nineGridView = nineGridView;
    this.preView = preView;
    this.rBtn1 = rBtn1;
    this.rBtn2 = rBtn2;
    this.rGroup = rGroup;
    this.selImg = selImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNineGridsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNineGridsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is always false, even when the caller asks to attach, so parent
    // only supplies layout parameters. Attaching is done by the explicit addView below, which
    // means bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_nine_grids, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNineGridsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this labeled block
    // leaves id naming the first view that is missing. For example, if commit is found but img is
    // not, the block exits with id equal to R.id.img, and nothing after it is searched.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nineGridView;
      NineGridView nineGridView = ViewBindings.findChildViewById(rootView, id);
      if (nineGridView == null) {
        break missingId;
      }

      id = R.id.preView;
      TextView preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.rBtn1;
      RadioButton rBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rBtn1 == null) {
        break missingId;
      }

      id = R.id.rBtn2;
      RadioButton rBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rBtn2 == null) {
        break missingId;
      }

      id = R.id.rGroup;
      RadioGroup rGroup = ViewBindings.findChildViewById(rootView, id);
      if (rGroup == null) {
        break missingId;
      }

      id = R.id.selImg;
      TextView selImg = ViewBindings.findChildViewById(rootView, id);
      if (selImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityNineGridsBinding((LinearLayout) rootView, commit, img, nineGridView,
          preView, rBtn1, rBtn2, rGroup, selImg);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
