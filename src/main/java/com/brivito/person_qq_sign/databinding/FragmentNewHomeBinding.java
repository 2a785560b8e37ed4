/*
 * Gives typed access to the views of the fragment_new_home layout, whose root is a LinearLayout.
 * The inflate overloads build the layout and hand it to bind. bind checks sixteen child IDs in
 * order, wraps the included layEmpty subtree in its own LayoutEmptyBinding, and reuses the root as
 * main. getRoot and main therefore return the same LinearLayout, and every public field is
 * non-null. A missing child stops bind with a NullPointerException naming that ID.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.AirRatingBar;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final ImageView homeAdd;

  @NonNull
  public final RadioButton homeBtn1;

  @NonNull
  public final RadioButton homeBtn2;

  @NonNull
  public final View img2;

  /**
   * A nested binding rather than a View: bind builds it from the child found under R.id.layEmpty,
   * so the views inside that subtree are reached through it.
   */
  @NonNull
  public final LayoutEmptyBinding layEmpty;

  @NonNull
  public final RelativeLayout layEvaluate;

  /**
   * The same object as rootView, not a separate child, because bind assigns it by casting the root
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView more1;

  @NonNull
  public final RecyclerView recView1;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AirRatingBar star;

  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ImageView toSign;

  @NonNull
  public final TextView typeText1;

  /**
   * Private; bind is its only caller and passes the nested LayoutEmptyBinding here, not the raw
   * included view.
   */
  private FragmentNewHomeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup group,
      @NonNull ImageView homeAdd, @NonNull RadioButton homeBtn1, @NonNull RadioButton homeBtn2,
      @NonNull View img2, @NonNull LayoutEmptyBinding layEmpty,
      @NonNull RelativeLayout layEvaluate, @NonNull LinearLayout main, @NonNull TextView more,
      @NonNull TextView more1, @NonNull RecyclerView recView1, @NonNull NestedScrollView scrollView,
      @NonNull AirRatingBar star, @NonNull View stateBar, @NonNull TextView text1,
      @NonNull ImageView toSign, @NonNull TextView typeText1) {
    this.rootView = rootView;
    this.group = group;
    this.homeAdd = homeAdd;
    this.homeBtn1 = homeBtn1;
    this.homeBtn2 = homeBtn2;
    this.img2 = img2;
    this.layEmpty = layEmpty;
    this.layEvaluate = layEvaluate;
    this.main = main;
    this.more = more;
    this.more1 = more1;
    this.recView1 = recView1;
    this.scrollView = scrollView;
    this.star = star;
    this.stateBar = stateBar;
    this.text1 = text1;
    this.toSign = toSign;
    this.typeText1 = typeText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build layout params. attachToRoot stays false
    // so that the LinearLayout root itself comes back, and addView attaches it only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in the order listed below. For example, if lay_evaluate and more are both
   * absent, id is left at R.id.lay_evaluate and only that name appears in the message.
   */
  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.home_add;
      ImageView homeAdd = ViewBindings.findChildViewById(rootView, id);
      if (homeAdd == null) {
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

      id = R.id.img2;
      View img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      // The included view is turned into its own binding as soon as it is found, before the
      // remaining IDs are checked.
      LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

      id = R.id.lay_evaluate;
      RelativeLayout layEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (layEvaluate == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more1;
      TextView more1 = ViewBindings.findChildViewById(rootView, id);
      if (more1 == null) {
        break missingId;
      }

      id = R.id.rec_view1;
      RecyclerView recView1 = ViewBindings.findChildViewById(rootView, id);
      if (recView1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.star;
      AirRatingBar star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.stateBar;
      View stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toSign;
      ImageView toSign = ViewBindings.findChildViewById(rootView, id);
      if (toSign == null) {
        break missingId;
      }

      id = R.id.typeText1;
      TextView typeText1 = ViewBindings.findChildViewById(rootView, id);
      if (typeText1 == null) {
        break missingId;
      }

      // rootView in effect reaches the constructor twice: once as the root and again as main.
      return new FragmentNewHomeBinding((LinearLayout) rootView, group, homeAdd, homeBtn1, homeBtn2,
          img2, binding_layEmpty, layEvaluate, main, more, more1, recView1, scrollView, star,
          stateBar, text1, toSign, typeText1);
    }
    // Reached only by break, with id holding the ID of the failed lookup; getResourceName turns it
    // into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
