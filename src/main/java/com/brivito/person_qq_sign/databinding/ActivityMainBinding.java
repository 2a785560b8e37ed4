/*
 * Binds the activity_main layout. Its LinearLayout root holds a content FrameLayout, a RadioGroup
 * with four RadioButtons, and a bottom FrameLayout. inflate builds the tree and passes its root to
 * bind. bind finds the seven children by ID in a fixed order and throws a NullPointerException
 * naming the first one missing. The root is stored twice, as rootView and as layMain.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton homeBtn1;

  @NonNull
  public final RadioButton homeBtn2;

  @NonNull
  public final RadioButton homeBtn3;

  @NonNull
  public final RadioButton homeBtn4;

  @NonNull
  public final FrameLayout layBottom;

  /**
   * Not looked up by ID. bind assigns the root itself here, so layMain and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layMain;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull RadioGroup group,
      @NonNull RadioButton homeBtn1, @NonNull RadioButton homeBtn2, @NonNull RadioButton homeBtn3,
      @NonNull RadioButton homeBtn4, @NonNull FrameLayout layBottom, @NonNull LinearLayout layMain) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.group = group;
    this.homeBtn1 = homeBtn1;
    this.homeBtn2 = homeBtn2;
    this.homeBtn3 = homeBtn3;
    this.homeBtn4 = homeBtn4;
    this.layBottom = layBottom;
    this.layMain = layMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach. The root is added through addView only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that a break leaves it on the missing view. For example, if
    // home_btn3 is absent, content_fragment, group, home_btn1 and home_btn2 pass, and the break
    // happens with id = R.id.home_btn3. home_btn4 and lay_bottom are then never searched.
    missingId: {
      id = R.id.content_fragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.home_btn1;
      RadioButton homeBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn1 == null) {
        break missingId;
      }

      id = R.id.home_btn2;
      RadioButton homeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn2 == null) {
        break missingId;
      }

      id = R.id.home_btn3;
      RadioButton homeBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn3 == null) {
        break missingId;
      }

      id = R.id.home_btn4;
      RadioButton homeBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn4 == null) {
        break missingId;
      }

      id = R.id.lay_bottom;
      FrameLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      // The root is cast here rather than searched for. A root of another type throws
      // ClassCastException at this point, after all seven children were found.
      LinearLayout layMain = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, contentFragment, group, homeBtn1,
          homeBtn2, homeBtn3, homeBtn4, layBottom, layMain);
    }
    // Reached only through a break. The resource name of the failing ID makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
