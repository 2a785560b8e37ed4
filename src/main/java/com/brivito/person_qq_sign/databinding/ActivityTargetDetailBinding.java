/*
 * Holds typed references to the views of the activity_target_detail layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each of the thirty child views by id in a fixed order and hands them all to
 * the private constructor, or throws if one is absent. bind also works on a root inflated
 * elsewhere, as long as that root is a RelativeLayout containing every id. After construction the
 * binding only holds the references and never searches the tree again.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.RoundProgressBar;
import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class ActivityTargetDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which declares the return type as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Month view from the com.necer calendar library, found under id calendar.
   */
  @NonNull
  public final MonthCalendar calendar;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView dayNum;

  /**
   * Typed only as View, as is dian2, because bind assigns the lookup to a plain View; callers
   * needing a narrower type must cast it themselves.
   */
  @NonNull
  public final View dian1;

  @NonNull
  public final View dian2;

  @NonNull
  public final TextView hisMore;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  @NonNull
  public final TextView info4;

  @NonNull
  public final TextView info5;

  @NonNull
  public final FrameLayout layCommit;

  @NonNull
  public final LinearLayout layHis;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final LinearLayout layMain;

  /**
   * A WeekBar from the same calendar library as calendar, not a layout container, as the declared
   * type shows.
   */
  @NonNull
  public final WeekBar layWeek;

  @NonNull
  public final TextView month;

  @NonNull
  public final ImageView monthLeft;

  @NonNull
  public final ImageView monthRight;

  @NonNull
  public final TextView nowNum;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  /**
   * A standard ProgressBar, separate from signBar, which is the app's own RoundProgressBar.
   */
  @NonNull
  public final ProgressBar probar;

  @NonNull
  public final TextView rate;

  /**
   * The binding only references this list; its adapter and layout manager must be set by the
   * caller before it can show items.
   */
  @NonNull
  public final RecyclerView recHis;

  @NonNull
  public final RoundProgressBar signBar;

  @NonNull
  public final TextView signNum;

  @NonNull
  public final TextView text1;

  /**
   * Private, so instances come only from inflate or bind, and bind passes only lookups it has
   * already checked for null.
   */
  private ActivityTargetDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MonthCalendar calendar, @NonNull TextView commit, @NonNull TextView dayNum,
      @NonNull View dian1, @NonNull View dian2, @NonNull TextView hisMore,
      @NonNull ImageView imgFinish, @NonNull TextView info1, @NonNull TextView info2,
      @NonNull TextView info3, @NonNull TextView info4, @NonNull TextView info5,
      @NonNull FrameLayout layCommit, @NonNull LinearLayout layHis, @NonNull LinearLayout layInfo,
      @NonNull LinearLayout layMain, @NonNull WeekBar layWeek, @NonNull TextView month,
      @NonNull ImageView monthLeft, @NonNull ImageView monthRight, @NonNull TextView nowNum,
      @NonNull TextView num1, @NonNull TextView num2, @NonNull TextView num3,
      @NonNull ProgressBar probar, @NonNull TextView rate, @NonNull RecyclerView recHis,
      @NonNull RoundProgressBar signBar, @NonNull TextView signNum, @NonNull TextView text1) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.commit = commit;
    this.dayNum = dayNum;
    this.dian1 = dian1;
    this.dian2 = dian2;
    this.hisMore = hisMore;
    this.imgFinish = imgFinish;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info4 = info4;
    this.info5 = info5;
    this.layCommit = layCommit;
    this.layHis = layHis;
    this.layInfo = layInfo;
    this.layMain = layMain;
    this.layWeek = layWeek;
    this.month = month;
    this.monthLeft = monthLeft;
    this.monthRight = monthRight;
    this.nowNum = nowNum;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.probar = probar;
    this.rate = rate;
    this.recHis = recHis;
    this.signBar = signBar;
    this.signNum = signNum;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML get no LayoutParams and the
    // returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root itself rather than
    // parent, which is what bind needs; passing parent still lets its LayoutParams be built from
    // the XML.
    View root = inflater.inflate(R.layout.activity_target_detail, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the same order as the constructor's parameters; for example, if both dayNum
    // and rate were absent, id would hold R.id.dayNum, because the break happens at dayNum's check
    // before rate is ever searched.
    missingId: {
      id = R.id.calendar;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id; assigning the result to MonthCalendar checks its class, so a view of another
      // class under this id fails with ClassCastException.
      MonthCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.dayNum;
      TextView dayNum = ViewBindings.findChildViewById(rootView, id);
      if (dayNum == null) {
        break missingId;
      }

      id = R.id.dian1;
      View dian1 = ViewBindings.findChildViewById(rootView, id);
      if (dian1 == null) {
        break missingId;
      }

      id = R.id.dian2;
      View dian2 = ViewBindings.findChildViewById(rootView, id);
      if (dian2 == null) {
        break missingId;
      }

      id = R.id.hisMore;
      TextView hisMore = ViewBindings.findChildViewById(rootView, id);
      if (hisMore == null) {
        break missingId;
      }

      id = R.id.img_finish;
      ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgFinish == null) {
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

      id = R.id.info4;
      TextView info4 = ViewBindings.findChildViewById(rootView, id);
      if (info4 == null) {
        break missingId;
      }

      id = R.id.info5;
      TextView info5 = ViewBindings.findChildViewById(rootView, id);
      if (info5 == null) {
        break missingId;
      }

      id = R.id.lay_commit;
      FrameLayout layCommit = ViewBindings.findChildViewById(rootView, id);
      if (layCommit == null) {
        break missingId;
      }

      id = R.id.lay_his;
      LinearLayout layHis = ViewBindings.findChildViewById(rootView, id);
      if (layHis == null) {
        break missingId;
      }

      id = R.id.lay_info;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_week;
      WeekBar layWeek = ViewBindings.findChildViewById(rootView, id);
      if (layWeek == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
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

      id = R.id.nowNum;
      TextView nowNum = ViewBindings.findChildViewById(rootView, id);
      if (nowNum == null) {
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

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.probar;
      ProgressBar probar = ViewBindings.findChildViewById(rootView, id);
      if (probar == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rec_his;
      RecyclerView recHis = ViewBindings.findChildViewById(rootView, id);
      if (recHis == null) {
        break missingId;
      }

      id = R.id.signBar;
      RoundProgressBar signBar = ViewBindings.findChildViewById(rootView, id);
      if (signBar == null) {
        break missingId;
      }

      id = R.id.sign_num;
      TextView signNum = ViewBindings.findChildViewById(rootView, id);
      if (signNum == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; the cast still requires the layout root
      // itself to be a RelativeLayout.
      return new ActivityTargetDetailBinding((RelativeLayout) rootView, calendar, commit, dayNum,
          dian1, dian2, hisMore, imgFinish, info1, info2, info3, info4, info5, layCommit, layHis,
          layInfo, layMain, layWeek, month, monthLeft, monthRight, nowNum, num1, num2, num3, probar,
          rate, recHis, signBar, signNum, text1);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, so the message
    // names the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
