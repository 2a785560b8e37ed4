/*
 * Binds the activity_statistics layout, rooted at a NestedScrollView, to final references for its
 * twelve views with ids, among them a line chart and two RecyclerViews. Construction runs from
 * inflate to bind to the private constructor. bind returns only when every id resolves, so no
 * public field is ever null. A failed lookup ends bind with a NullPointerException that names the
 * first id missing, in the order checked.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.brivito.person_qq_sign.R;

public final class ActivityStatisticsBinding implements ViewBinding {
  /**
   * Because the root is a scroll view, getRoot returns the NestedScrollView itself rather than a
   * plain View, so callers can use its scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FrameLayout emptyMonth;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout layChart;

  @NonNull
  public final LinearLayout layMonth;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView monthDays;

  @NonNull
  public final ImageView monthLeft;

  @NonNull
  public final ImageView monthRight;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final RecyclerView recView1;

  /**
   * The constructor is private and is reached only from bind, after all twelve lookups have
   * passed. It performs no checks of its own.
   */
  private ActivityStatisticsBinding(@NonNull NestedScrollView rootView, @NonNull TextView empty,
      @NonNull FrameLayout emptyMonth, @NonNull TextView info, @NonNull LinearLayout layChart,
      @NonNull LinearLayout layMonth, @NonNull LineChart lineChart, @NonNull TextView month,
      @NonNull TextView monthDays, @NonNull ImageView monthLeft, @NonNull ImageView monthRight,
      @NonNull RecyclerView recView, @NonNull RecyclerView recView1) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyMonth = emptyMonth;
    this.info = info;
    this.layChart = layChart;
    this.layMonth = layMonth;
    this.lineChart = lineChart;
    this.month = month;
    this.monthDays = monthDays;
    this.monthLeft = monthLeft;
    this.monthRight = monthRight;
    this.recView = recView;
    this.recView1 = recView1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The root is attached solely by the addView
    // below, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any inflated tree whose descendants carry all twelve ids. Lookups follow
   * alphabetical order of the id names, so if both empty and rec_view1 were missing, the message
   * would name empty.
   */
  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyMonth;
      FrameLayout emptyMonth = ViewBindings.findChildViewById(rootView, id);
      if (emptyMonth == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lay_chart;
      LinearLayout layChart = ViewBindings.findChildViewById(rootView, id);
      if (layChart == null) {
        break missingId;
      }

      id = R.id.layMonth;
      LinearLayout layMonth = ViewBindings.findChildViewById(rootView, id);
      if (layMonth == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // The generic lookup casts on assignment, so a view with line_chart that is not a LineChart
      // throws ClassCastException rather than breaking to the missing-view path.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthDays;
      TextView monthDays = ViewBindings.findChildViewById(rootView, id);
      if (monthDays == null) {
        break missingId;
      }

      id = R.id.month_left;
      ImageView monthLeft = ViewBindings.findChildViewById(rootView, id);
      if (monthLeft == null) {
        break missingId;
      }

      id = R.id.month_right;
      ImageView monthRight = ViewBindings.findChildViewById(rootView, id);
      if (monthRight == null) {
        break missingId;
      }

      id = R.id.rec_view;
      // rec_view and rec_view1 are separate ids, so each RecyclerView must be present on its own
      // for bind to succeed.
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.rec_view1;
      RecyclerView recView1 = ViewBindings.findChildViewById(rootView, id);
      if (recView1 == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast throws if the root given
      // to bind is not a NestedScrollView.
      return new ActivityStatisticsBinding((NestedScrollView) rootView, empty, emptyMonth, info,
          layChart, layMonth, lineChart, month, monthDays, monthLeft, monthRight, recView,
          recView1);
    }
    // id still holds the failed lookup, because the break leaves the block before any later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
