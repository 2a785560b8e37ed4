// Stand-in for NCalendar, written for this project: the look painters read from their calendar.
package com.necer.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brivito.person_qq_sign.R;

public class Attrs {
    /** Drawable resources of the point marking a date. */
    public int defaultCheckedPoint = R.drawable.n_default_checked_point;
    public int defaultUnCheckedPoint = R.drawable.n_default_unchecked_point;
    public int todayCheckedPoint = R.drawable.n_today_checked_point;
    public int todayUnCheckedPoint = R.drawable.n_today_unchecked_point;
    public int defaultUnCheckedSolarTextColor = Color.parseColor("#333333");
    public int defaultUnCheckedLunarTextColor = Color.parseColor("#999999");
    /** Alpha (0-255) for dates of the neighbouring months. */
    public int lastNextMothAlphaColor = 90;
    public float solarTextSize;
    public float lunarTextSize;
    /** From the cell centre down to the lunar text's baseline. */
    public float lunarDistance;
    /** From the cell centre to the point. */
    public float pointDistance;
    public boolean solarTextBold = false;
    public boolean lunarTextBold = false;
    public boolean showLunar = true;
    /** 201: the point goes below the centre, 200: above. */
    public int pointLocation = 201;

    public Attrs(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        solarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics);
        lunarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics);
        lunarDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
        pointDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
    }
}
