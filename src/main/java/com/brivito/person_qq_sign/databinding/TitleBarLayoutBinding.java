/*
 * Holds typed references to the views of the title bar layout, whose root is a TitleBar. Both
 * inflate overloads create the views and pass the root to bind. A caller can also hand an existing
 * view straight to bind. bind looks up each required child by id and throws on the first one it
 * cannot find. Otherwise it passes every view to the private constructor.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.TitleBar;

/**
 * 自定义带有标题栏的布局
 */
public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final TitleBar rootView;

  @NonNull
  public final ImageView mainTitleBarBottomLine;

  @NonNull
  public final TextView mainTitleBarCenterText;

  @NonNull
  public final ImageView mainTitleBarLeftImage;

  @NonNull
  public final ImageView mainTitleBarRightImage;

  @NonNull
  public final TextView mainTitleBarRightText;

  /**
   * Refers to the same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final TitleBar titleBarLayout;

  @NonNull
  public final RelativeLayout titleBarRr;

  private TitleBarLayoutBinding(@NonNull TitleBar rootView,
      @NonNull ImageView mainTitleBarBottomLine, @NonNull TextView mainTitleBarCenterText,
      @NonNull ImageView mainTitleBarLeftImage, @NonNull ImageView mainTitleBarRightImage,
      @NonNull TextView mainTitleBarRightText, @NonNull TitleBar titleBarLayout,
      @NonNull RelativeLayout titleBarRr) {
    this.rootView = rootView;
    this.mainTitleBarBottomLine = mainTitleBarBottomLine;
    this.mainTitleBarCenterText = mainTitleBarCenterText;
    this.mainTitleBarLeftImage = mainTitleBarLeftImage;
    this.mainTitleBarRightImage = mainTitleBarRightImage;
    this.mainTitleBarRightText = mainTitleBarRightText;
    this.titleBarLayout = titleBarLayout;
    this.titleBarRr = titleBarRr;
  }

  /**
   * Returns the TitleBar the binding was built on, so callers can add it to a hierarchy or set it
   * as content.
   */
  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the inflater returns the root
    // itself and not the parent. Passing parent still gives the root layout params of the parent's
    // type. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view, which the message then reports.
    missingId: {
      id = R.id.main_title_bar_bottom_line;
      ImageView mainTitleBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBarBottomLine == null) {
        break missingId;
      }

      id = R.id.main_title_bar_center_text;
      TextView mainTitleBarCenterText = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBarCenterText == null) {
        break missingId;
      }

      id = R.id.main_title_bar_left_image;
      ImageView mainTitleBarLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBarLeftImage == null) {
        break missingId;
      }

      id = R.id.main_title_bar_right_image;
      ImageView mainTitleBarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBarRightImage == null) {
        break missingId;
      }

      id = R.id.main_title_bar_right_text;
      TextView mainTitleBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBarRightText == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById searches only inside the
      // root's children. A root that is not a TitleBar throws ClassCastException here.
      TitleBar titleBarLayout = (TitleBar) rootView;

      id = R.id.title_bar_rr;
      RelativeLayout titleBarRr = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRr == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((TitleBar) rootView, mainTitleBarBottomLine,
          mainTitleBarCenterText, mainTitleBarLeftImage, mainTitleBarRightImage,
          mainTitleBarRightText, titleBarLayout, titleBarRr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
