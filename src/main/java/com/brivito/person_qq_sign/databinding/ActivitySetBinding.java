/*
 * Binds the activity_set layout, whose root is a LinearLayout, to six TextViews and two Switch
 * widgets (switchRemind and switchVibrate). The inflate overloads inflate the layout and call
 * bind, which may also be called directly on an existing root. bind resolves all eight children in
 * declaration order and builds the binding only after every lookup succeeds, so no public field is
 * null. The first child that is missing ends the call with a NullPointerException whose message
 * carries that child's resource name.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutExit;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView settingCache;

  @NonNull
  public final TextView settingCacheText;

  @NonNull
  public final Switch switchRemind;

  @NonNull
  public final Switch switchVibrate;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView zhuxiao;

  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutExit,
      @NonNull TextView num, @NonNull TextView settingCache, @NonNull TextView settingCacheText,
      @NonNull Switch switchRemind, @NonNull Switch switchVibrate, @NonNull TextView text1,
      @NonNull TextView zhuxiao) {
    this.rootView = rootView;
    this.aboutExit = aboutExit;
    this.num = num;
    this.settingCache = settingCache;
    this.settingCacheText = settingCacheText;
    this.switchRemind = switchRemind;
    this.switchVibrate = switchVibrate;
    this.text1 = text1;
    this.zhuxiao = zhuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation here never attaches the tree, the optional addView below is the only place
    // the root joins parent. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so it always names the view whose lookup just failed. For
    // example, if about_exit, num and setting_cache are present but setting_cache_text is not, the
    // block breaks with id equal to R.id.setting_cache_text.
    missingId: {
      id = R.id.about_exit;
      TextView aboutExit = ViewBindings.findChildViewById(rootView, id);
      if (aboutExit == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.setting_cache;
      TextView settingCache = ViewBindings.findChildViewById(rootView, id);
      if (settingCache == null) {
        break missingId;
      }

      id = R.id.setting_cache_text;
      TextView settingCacheText = ViewBindings.findChildViewById(rootView, id);
      if (settingCacheText == null) {
        break missingId;
      }

      id = R.id.switch_remind;
      // The lookup is typed to Switch; if the view with this id has an incompatible type, the
      // assignment fails with ClassCastException rather than returning null.
      Switch switchRemind = ViewBindings.findChildViewById(rootView, id);
      if (switchRemind == null) {
        break missingId;
      }

      id = R.id.switch_vibrate;
      Switch switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.zhuxiao;
      TextView zhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiao == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded. The root must be a LinearLayout, or the cast
      // throws.
      return new ActivitySetBinding((LinearLayout) rootView, aboutExit, num, settingCache,
          settingCacheText, switchRemind, switchVibrate, text1, zhuxiao);
    }
    // Resolves the failing id to its resource name so the exception identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
