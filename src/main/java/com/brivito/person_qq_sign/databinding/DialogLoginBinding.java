/*
 * Binds layout dialog_login: the close ImageView, the info, loginWx, name1 and xieyiText TextViews
 * and the xieyi CheckBox under a LinearLayout root. Both inflate overloads build the tree and pass
 * it to bind; bind checks the six ids in declaration order and either returns an instance holding
 * all of them or throws a NullPointerException with the first missing id's resource name.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView loginWx;

  @NonNull
  public final TextView name1;

  @NonNull
  public final CheckBox xieyi;

  @NonNull
  public final TextView xieyiText;

  /**
   * Private, so instances exist only through bind and never hold a missing view.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView info, @NonNull TextView loginWx, @NonNull TextView name1,
      @NonNull CheckBox xieyi, @NonNull TextView xieyiText) {
    this.rootView = rootView;
    this.close = close;
    this.info = info;
    this.loginWx = loginWx;
    this.name1 = name1;
    this.xieyi = xieyi;
    this.xieyiText = xieyiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // inflate never attaches by itself, so the inflated root is what bind receives; a null parent
    // here with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: with both name1 and xieyi absent, the break at name1
    // leaves id there and the message names name1.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.loginWx;
      TextView loginWx = ViewBindings.findChildViewById(rootView, id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.xieyi;
      CheckBox xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogLoginBinding((LinearLayout) rootView, close, info, loginWx, name1, xieyi,
          xieyiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
