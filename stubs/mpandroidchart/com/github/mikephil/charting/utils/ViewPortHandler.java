// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content rectangle left inside its offsets. */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public boolean isInBounds(float x, float y) {
        // Points on the edge count as inside, like the first and last points of a line.
        return x >= mContentRect.left && x <= mContentRect.right
                && y >= mContentRect.top && y <= mContentRect.bottom;
    }
}
