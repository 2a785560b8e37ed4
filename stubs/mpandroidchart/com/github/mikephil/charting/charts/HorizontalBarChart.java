// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Bars running from left to right. The x axis runs up the left side (BOTTOM) or the right side
 * (TOP), the first entry lowest; each x gets a slot of 1. The left value axis is drawn along the
 * top and the right one along the bottom.
 */
public class HorizontalBarChart extends BarLineChartBase<BarData> {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    public MPPointF getPixelForValues(float x, float y) {
        return new MPPointF(axisPixel(mAxisLeft, y, true), axisPixel(mXAxis, x, false));
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
    }

    @Override
    protected void calculateOffsets() {
        float left = 0f;
        float right = 0f;
        if (labelsShown(mXAxis)) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                left = maxLabelWidth(mXAxis);
            } else {
                right = maxLabelWidth(mXAxis);
            }
        }
        float top = labelsShown(mAxisLeft) ? labelHeight() : 0f;
        float bottom = labelsShown(mAxisRight) ? labelHeight() : 0f;
        mViewPortHandler.restrainViewPort(Math.max(mMinOffset, left), Math.max(mMinOffset, top),
                Math.max(mMinOffset, right), Math.max(mMinOffset, bottom));
    }

    @Override
    protected void drawAxes(Canvas c) {
        boolean xLeft = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        drawAxis(c, mXAxis, false, xLeft ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight(), xLeft);
        drawAxis(c, mAxisLeft, true, mViewPortHandler.contentTop(), true);
        drawAxis(c, mAxisRight, true, mViewPortHandler.contentBottom(), false);
    }
}
