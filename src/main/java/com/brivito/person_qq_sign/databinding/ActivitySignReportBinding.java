/*
 * Binds the activity_sign_report layout to typed, final references for its thirty views with ids,
 * among them three charts and three RecyclerViews, so callers need no repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds every child by id,
 * stops at the first one absent, and only then calls the private constructor. A binding therefore
 * exists only when all thirty views were found and the root is a CoordinatorLayout; otherwise bind
 * throws and returns no partial object. The fields never change after construction, so one binding
 * stays tied to one inflated tree.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivito.person_qq_sign.R;
import com.lihang.ShadowLayout;
import com.necer.view.WeekBar;

public final class ActivitySignReportBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which returns it as its declared
   * CoordinatorLayout type so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is non-null by construction: bind calls the constructor only after every
   * lookup has succeeded, and the fields are final, so callers need no null checks.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView empty1;

  @NonNull
  public final TextView empty2;

  @NonNull
  public final HorizontalBarChart hbarChart;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  @NonNull
  public final LinearLayout layChart1;

  @NonNull
  public final ShadowLayout layChart2;

  @NonNull
  public final LinearLayout layDate;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView month1;

  @NonNull
  public final ImageView monthLeft;

  @NonNull
  public final ImageView monthRight;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recBottom;

  @NonNull
  public final RecyclerView recPie;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ImageView viewPuppet;

  @NonNull
  public final WeekBar weekbar;

  @NonNull
  public final TextView year;

  /**
   * The constructor is private, so bind is the only way to get an instance; it stores the views as
   * given and checks none of them, relying on bind to have rejected nulls.
   */
  private ActivitySignReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView back, @NonNull TextView centerText,
      @NonNull TextView empty1, @NonNull TextView empty2, @NonNull HorizontalBarChart hbarChart,
      @NonNull ImageView img1, @NonNull TextView info1, @NonNull TextView info2,
      @NonNull TextView info3, @NonNull LinearLayout layChart1, @NonNull ShadowLayout layChart2,
      @NonNull LinearLayout layDate, @NonNull LineChart lineChart, @NonNull TextView month,
      @NonNull TextView month1, @NonNull ImageView monthLeft, @NonNull ImageView monthRight,
      @NonNull TextView num1, @NonNull TextView num2, @NonNull PieChart pieChart,
      @NonNull RecyclerView recBottom, @NonNull RecyclerView recPie, @NonNull RecyclerView recView,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ImageView viewPuppet,
      @NonNull WeekBar weekbar, @NonNull TextView year) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.centerText = centerText;
    this.empty1 = empty1;
    this.empty2 = empty2;
    this.hbarChart = hbarChart;
    this.img1 = img1;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.layChart1 = layChart1;
    this.layChart2 = layChart2;
    this.layDate = layDate;
    this.lineChart = lineChart;
    this.month = month;
    this.month1 = month1;
    this.monthLeft = monthLeft;
    this.monthRight = monthRight;
    this.num1 = num1;
    this.num2 = num2;
    this.pieChart = pieChart;
    this.recBottom = recBottom;
    this.recPie = recPie;
    this.recView = recView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPuppet = viewPuppet;
    this.weekbar = weekbar;
    this.year = year;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySignReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type and leaves attaching to the addView below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any tree that is already inflated, not only on one built by inflate. Each id it
   * needs must exist somewhere below rootView.
   */
  @NonNull
  public static ActivitySignReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives every failure one exit. On success the return leaves the method from
    // inside the block, so the code after it runs only when a lookup breaks out.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id never satisfies one of these lookups.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names. If both back and year were missing, the
      // exception names back, and year is never looked up.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.center_text;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.empty1;
      TextView empty1 = ViewBindings.findChildViewById(rootView, id);
      if (empty1 == null) {
        break missingId;
      }

      id = R.id.empty2;
      TextView empty2 = ViewBindings.findChildViewById(rootView, id);
      if (empty2 == null) {
        break missingId;
      }

      id = R.id.hbar_chart;
      // The lookup is generic and its result is cast to the declared type on assignment. A view
      // with this id but of another class throws ClassCastException instead of taking the
      // missing-view path; the same holds for every lookup here.
      HorizontalBarChart hbarChart = ViewBindings.findChildViewById(rootView, id);
      if (hbarChart == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.lay_chart1;
      LinearLayout layChart1 = ViewBindings.findChildViewById(rootView, id);
      if (layChart1 == null) {
        break missingId;
      }

      id = R.id.lay_chart2;
      // layChart2 has the ShadowLayout type, so the layout must declare lay_chart2 with that class
      // for the assignment to succeed.
      ShadowLayout layChart2 = ViewBindings.findChildViewById(rootView, id);
      if (layChart2 == null) {
        break missingId;
      }

      id = R.id.lay_date;
      LinearLayout layDate = ViewBindings.findChildViewById(rootView, id);
      if (layDate == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month1;
      TextView month1 = ViewBindings.findChildViewById(rootView, id);
      if (month1 == null) {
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

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rec_bottom;
      RecyclerView recBottom = ViewBindings.findChildViewById(rootView, id);
      if (recBottom == null) {
        break missingId;
      }

      id = R.id.rec_pie;
      RecyclerView recPie = ViewBindings.findChildViewById(rootView, id);
      if (recPie == null) {
        break missingId;
      }

      id = R.id.rec_view;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_puppet;
      ImageView viewPuppet = ViewBindings.findChildViewById(rootView, id);
      if (viewPuppet == null) {
        break missingId;
      }

      id = R.id.weekbar;
      WeekBar weekbar = ViewBindings.findChildViewById(rootView, id);
      if (weekbar == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // This line is reached only when all thirty lookups returned non-null. The cast needs the
      // root to be a CoordinatorLayout, or it throws after every child was found.
      return new ActivitySignReportBinding((CoordinatorLayout) rootView, appbar, back, centerText,
          empty1, empty2, hbarChart, img1, info1, info2, info3, layChart1, layChart2, layDate,
          lineChart, month, month1, monthLeft, monthRight, num1, num2, pieChart, recBottom, recPie,
          recView, scrollView, toolbar, toolbarLayout, viewPuppet, weekbar, year);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into the
    // package:type/entry form, for example "com.brivito.person_qq_sign:id/appbar", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. Views found before it are dropped along with the
    // failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
