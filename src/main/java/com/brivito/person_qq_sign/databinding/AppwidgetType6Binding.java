/*
 * Binds the appwidget_type6 layout, a FrameLayout root with many required children: images, text
 * views, the line and layNum containers, three layTarget containers and three sel images. Callers
 * obtain a binding from inflate, which creates the tree and calls bind, or from bind on an
 * existing root. bind checks the ids one after another and calls the private constructor only once
 * all are found; any gap ends the search and throws a NullPointerException naming the missing id.
 * Nothing is stored between calls, so each bind call searches the tree again.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class AppwidgetType6Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appwidgetLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBk;

  @NonNull
  public final FrameLayout layNum;

  @NonNull
  public final FrameLayout layTarget1;

  @NonNull
  public final FrameLayout layTarget2;

  @NonNull
  public final FrameLayout layTarget3;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final ImageView sel1;

  @NonNull
  public final ImageView sel2;

  @NonNull
  public final ImageView sel3;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TextView text1;

  /**
   * With this many positional parameters, many of the same type, the argument list at the end of
   * bind must follow this order exactly; a swapped pair such as sel1 and sel2 would compile and
   * silently bind the wrong views.
   */
  private AppwidgetType6Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appwidgetLayout, @NonNull ImageView img, @NonNull ImageView imgBk,
      @NonNull FrameLayout layNum, @NonNull FrameLayout layTarget1, @NonNull FrameLayout layTarget2,
      @NonNull FrameLayout layTarget3, @NonNull FrameLayout line, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView rate, @NonNull ImageView reload,
      @NonNull ImageView sel1, @NonNull ImageView sel2, @NonNull ImageView sel3,
      @NonNull ImageView set, @NonNull TextView text1) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.img = img;
    this.imgBk = imgBk;
    this.layNum = layNum;
    this.layTarget1 = layTarget1;
    this.layTarget2 = layTarget2;
    this.layTarget3 = layTarget3;
    this.line = line;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.num1 = num1;
    this.num2 = num2;
    this.rate = rate;
    this.reload = reload;
    this.sel1 = sel1;
    this.sel2 = sel2;
    this.sel3 = sel3;
    this.set = set;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetType6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetType6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; attaching, when asked for, happens through
    // addView, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.appwidget_type6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetType6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appwidgetLayout is simply the root under another name; the FrameLayout cast rejects any
      // other root type with ClassCastException before any search.
      FrameLayout appwidgetLayout = (FrameLayout) rootView;

      // findChildViewById looks among the root's descendants and returns null on no match, which
      // is what each following null check detects.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_bk;
      ImageView imgBk = ViewBindings.findChildViewById(rootView, id);
      if (imgBk == null) {
        break missingId;
      }

      id = R.id.layNum;
      FrameLayout layNum = ViewBindings.findChildViewById(rootView, id);
      if (layNum == null) {
        break missingId;
      }

      id = R.id.layTarget1;
      FrameLayout layTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (layTarget1 == null) {
        break missingId;
      }

      id = R.id.layTarget2;
      FrameLayout layTarget2 = ViewBindings.findChildViewById(rootView, id);
      if (layTarget2 == null) {
        break missingId;
      }

      id = R.id.layTarget3;
      FrameLayout layTarget3 = ViewBindings.findChildViewById(rootView, id);
      if (layTarget3 == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      // The sel1, sel2 and sel3 lookups are separate checks, so if only sel3 is absent, img
      // through sel2 have been found and id equals R.id.sel3 when control leaves the block.
      id = R.id.sel1;
      ImageView sel1 = ViewBindings.findChildViewById(rootView, id);
      if (sel1 == null) {
        break missingId;
      }

      id = R.id.sel2;
      ImageView sel2 = ViewBindings.findChildViewById(rootView, id);
      if (sel2 == null) {
        break missingId;
      }

      id = R.id.sel3;
      ImageView sel3 = ViewBindings.findChildViewById(rootView, id);
      if (sel3 == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument here is non-null.
      return new AppwidgetType6Binding((FrameLayout) rootView, appwidgetLayout, img, imgBk, layNum,
          layTarget1, layTarget2, layTarget3, line, name1, name2, name3, num1, num2, rate, reload,
          sel1, sel2, sel3, set, text1);
    }
    // id holds the last value assigned before the break, which getResourceName turns into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
