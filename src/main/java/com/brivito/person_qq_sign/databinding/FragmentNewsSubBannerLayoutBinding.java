/*
 * Binds the fragment_news_sub_banner_layout layout: a RelativeLayout root holding a LinearLayout
 * at banner_dot_ll and a ViewPager at banner_view_pager. inflate builds the layout detached and
 * attaches it to the parent only on request. bind then finds the two children in order and fails
 * with the name of the first missing ID.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivito.person_qq_sign.R;

public final class FragmentNewsSubBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerDotLl;

  @NonNull
  public final ViewPager bannerViewPager;

  private FragmentNewsSubBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerDotLl, @NonNull ViewPager bannerViewPager) {
    this.rootView = rootView;
    this.bannerDotLl = bannerDotLl;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsSubBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsSubBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the RelativeLayout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_news_sub_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * banner_dot_ll is checked before banner_view_pager, so when both are missing the message names
   * banner_dot_ll.
   */
  @NonNull
  public static FragmentNewsSubBannerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.banner_dot_ll;
      LinearLayout bannerDotLl = ViewBindings.findChildViewById(rootView, id);
      if (bannerDotLl == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // Both references are non-null here, and the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentNewsSubBannerLayoutBinding((RelativeLayout) rootView, bannerDotLl,
          bannerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
