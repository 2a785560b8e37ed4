/*
 * Binds the views of the activity_widget_edit layout into one object of typed, non-null
 * references, so callers reach each child without their own lookups and casts. A caller gets an
 * instance from inflate, which builds the layout and hands its root to bind, or from bind on a
 * view tree that already exists. bind looks up all seventeen children in a fixed order and throws
 * as soon as one is absent, so a returned binding never holds a null field. The root must be a
 * LinearLayout.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivityWidgetEditBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the private constructor, and bind checks every lookup before
   * building, so none of them is null in a returned binding.
   */
  @NonNull
  public final TextView addTarget;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView help;

  @NonNull
  public final LinearLayout layAlpha;

  @NonNull
  public final LinearLayout layMenu;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final RelativeLayout layTop;

  @NonNull
  public final FrameLayout layView;

  @NonNull
  public final TextView proText;

  @NonNull
  public final RecyclerView recBk;

  @NonNull
  public final RecyclerView recColor;

  @NonNull
  public final RecyclerView recTarget;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every argument has been found. Several arguments share a type
   * (addTarget, commit and proText are all TextView), so their order must match the call in bind;
   * a swap raises no type error and binds the wrong views.
   */
  private ActivityWidgetEditBinding(@NonNull LinearLayout rootView, @NonNull TextView addTarget,
      @NonNull ImageView back, @NonNull CardView cardView, @NonNull TextView commit,
      @NonNull ImageView help, @NonNull LinearLayout layAlpha, @NonNull LinearLayout layMenu,
      @NonNull LinearLayout layTitle, @NonNull RelativeLayout layTop,
      @NonNull FrameLayout layView, @NonNull TextView proText, @NonNull RecyclerView recBk,
      @NonNull RecyclerView recColor, @NonNull RecyclerView recTarget, @NonNull SeekBar seekbar,
      @NonNull TextView text1, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addTarget = addTarget;
    this.back = back;
    this.cardView = cardView;
    this.commit = commit;
    this.help = help;
    this.layAlpha = layAlpha;
    this.layMenu = layMenu;
    this.layTitle = layTitle;
    this.layTop = layTop;
    this.layView = layView;
    this.proText = proText;
    this.recBk = recBk;
    this.recColor = recColor;
    this.recTarget = recTarget;
    this.seekbar = seekbar;
    this.text1 = text1;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false. With true, the inflater would return the parent instead of the root, and bind
    // would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_widget_edit, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Reaching the return inside means every view was found. Any break skips it and falls to the
    // throw below, with id still holding the failed lookup.
    missingId: {
      id = R.id.addTarget;
      TextView addTarget = ViewBindings.findChildViewById(rootView, id);
      if (addTarget == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Ids keep their layout spelling (card_view, lay_alpha) while fields use camel case, so
      // search for the id form when tracing a view in the layout.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.lay_alpha;
      LinearLayout layAlpha = ViewBindings.findChildViewById(rootView, id);
      if (layAlpha == null) {
        break missingId;
      }

      id = R.id.lay_menu;
      LinearLayout layMenu = ViewBindings.findChildViewById(rootView, id);
      if (layMenu == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.layTop;
      RelativeLayout layTop = ViewBindings.findChildViewById(rootView, id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.layView;
      FrameLayout layView = ViewBindings.findChildViewById(rootView, id);
      if (layView == null) {
        break missingId;
      }

      id = R.id.pro_text;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.rec_bk;
      RecyclerView recBk = ViewBindings.findChildViewById(rootView, id);
      if (recBk == null) {
        break missingId;
      }

      id = R.id.rec_color;
      RecyclerView recColor = ViewBindings.findChildViewById(rootView, id);
      if (recColor == null) {
        break missingId;
      }

      id = R.id.recTarget;
      RecyclerView recTarget = ViewBindings.findChildViewById(rootView, id);
      if (recTarget == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a root
      // of the wrong type, which throws ClassCastException here.
      return new ActivityWidgetEditBinding((LinearLayout) rootView, addTarget, back, cardView,
          commit, help, layAlpha, layMenu, layTitle, layTop, layView, proText, recBk, recColor,
          recTarget, seekbar, text1, titleText);
    }
    // getResourceName gives the package:type/entry form, so a missing seekbar yields a message
    // ending in id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
