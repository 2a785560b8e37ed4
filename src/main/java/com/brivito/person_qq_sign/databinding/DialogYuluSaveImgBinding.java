/*
 * Holds typed references to the views of the dialog_yulu_save_img layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up all fourteen
 * required child views by ID in a fixed order, and only then calls the private constructor, so no
 * public field of a returned instance is null. If any child is absent, no binding is created and a
 * NullPointerException names the first missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brivito.person_qq_sign.R;

public final class DialogYuluSaveImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton commit;

  @NonNull
  public final ConstraintLayout constlayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout layCode;

  @NonNull
  public final LinearLayout layName;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView paiban1;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ImageView yinhao;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private DialogYuluSaveImgBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView close, @NonNull MaterialButton commit,
      @NonNull ConstraintLayout constlayout, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull RelativeLayout layCode, @NonNull LinearLayout layName, @NonNull View line,
      @NonNull TextView name, @NonNull ImageView paiban1, @NonNull ImageView qrcode,
      @NonNull TextView text1, @NonNull ImageView yinhao) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.close = close;
    this.commit = commit;
    this.constlayout = constlayout;
    this.icon = icon;
    this.info = info;
    this.layCode = layCode;
    this.layName = layName;
    this.line = line;
    this.name = name;
    this.paiban1 = paiban1;
    this.qrcode = qrcode;
    this.text1 = text1;
    this.yinhao = yinhao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYuluSaveImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYuluSaveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, while passing parent still lets the inflater build layout params from it. Any
    // attaching is done by hand below, and with attachToParent true the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_yulu_save_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so when the labeled block is left by break it still holds
   * the ID that failed. For example, if cardview is found but close is missing, id is R.id.close
   * and the cardview found so far is discarded.
   */
  @NonNull
  public static DialogYuluSaveImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block puts one shared error path after it, and the return at its end is reached
    // only when all fourteen lookups succeed.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.constlayout;
      ConstraintLayout constlayout = ViewBindings.findChildViewById(rootView, id);
      if (constlayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layCode;
      RelativeLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.lay_name;
      LinearLayout layName = ViewBindings.findChildViewById(rootView, id);
      if (layName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.paiban1;
      ImageView paiban1 = ViewBindings.findChildViewById(rootView, id);
      if (paiban1 == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.yinhao;
      ImageView yinhao = ViewBindings.findChildViewById(rootView, id);
      if (yinhao == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, because several parameters
      // share a type and a swap would still compile.
      return new DialogYuluSaveImgBinding((RelativeLayout) rootView, cardview, close, commit,
          constlayout, icon, info, layCode, layName, line, name, paiban1, qrcode, text1, yinhao);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
