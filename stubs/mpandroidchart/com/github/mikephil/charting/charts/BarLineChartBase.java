// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and a left and right value axis. Values are placed with the left axis.
 * Laid out as a line chart: x runs left to right along the bottom (or top), values upwards.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected float mMinOffset;
    private float mLabelPadding;
    private Paint mGridPaint;
    private Paint mAxisLinePaint;
    private Paint mAxisLabelPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mMinOffset = Utils.convertDpToPixel(15f);
        mLabelPadding = Utils.convertDpToPixel(5f);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Grid and axis lines always use these gray paints, whereas the library takes each axis's
        // own grid and line colours.
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    /** This stand-in has no zoom: the chart always shows its whole range. */
    public void setScaleEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Pixel position of the value (x, y) in the content area. */
    public MPPointF getPixelForValues(float x, float y) {
        return new MPPointF(axisPixel(mXAxis, x, true), axisPixel(mAxisLeft, y, false));
    }

    /** Where value v of the axis lies along the content width (alongX) or up its height. */
    protected float axisPixel(AxisBase axis, float v, boolean alongX) {
        RectF r = mViewPortHandler.getContentRect();
        float fraction = (v - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum());
        return alongX ? r.left + fraction * r.width() : r.bottom - fraction * r.height();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    protected boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    protected float labelHeight() {
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent + mLabelPadding;
    }

    protected float maxLabelWidth(AxisBase axis) {
        float max = 0f;
        for (float v : axis.getEntries()) {
            max = Math.max(max, mAxisLabelPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return max + mLabelPadding;
    }

    protected void calculateOffsets() {
        float left = labelsShown(mAxisLeft) ? maxLabelWidth(mAxisLeft) : 0f;
        float right = labelsShown(mAxisRight) ? maxLabelWidth(mAxisRight) : 0f;
        float top = 0f;
        float bottom = 0f;
        if (labelsShown(mXAxis)) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom = labelHeight();
            } else {
                top = labelHeight();
            }
        }
        mViewPortHandler.restrainViewPort(Math.max(mMinOffset, left), Math.max(mMinOffset, top),
                Math.max(mMinOffset, right), Math.max(mMinOffset, bottom));
    }

    protected void drawAxes(Canvas c) {
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        drawAxis(c, mXAxis, true, xBottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop(), !xBottom);
        drawAxis(c, mAxisLeft, false, mViewPortHandler.contentLeft(), true);
        drawAxis(c, mAxisRight, false, mViewPortHandler.contentRight(), false);
    }

    /**
     * Draws grid lines, the axis line at pixel position at, and the labels on the side before
     * the line (left or above) or after it (right or below).
     */
    protected void drawAxis(Canvas c, AxisBase axis, boolean alongX, float at, boolean labelsBefore) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        float[] entries = axis.getEntries();
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : entries) {
                float p = axisPixel(axis, v, alongX);
                if (alongX) {
                    c.drawLine(p, r.top, p, r.bottom, mGridPaint);
                } else {
                    c.drawLine(r.left, p, r.right, p, mGridPaint);
                }
            }
        }
        mAxisLinePaint.setPathEffect(axis.getAxisLineDashedLine());
        if (alongX) {
            c.drawLine(r.left, at, r.right, at, mAxisLinePaint);
        } else {
            c.drawLine(at, r.top, at, r.bottom, mAxisLinePaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(axis.getTextColor());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        for (float v : entries) {
            String label = axis.getValueFormatter().getFormattedValue(v);
            float p = axisPixel(axis, v, alongX);
            if (alongX) {
                // Centred on its value but kept inside the view.
                float half = mAxisLabelPaint.measureText(label) / 2f;
                float x = Math.min(Math.max(p, half), getWidth() - half);
                float y = labelsBefore ? at - mLabelPadding - fm.descent : at + mLabelPadding - fm.ascent;
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(label, x, y, mAxisLabelPaint);
            } else {
                mAxisLabelPaint.setTextAlign(labelsBefore ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = labelsBefore ? at - mLabelPadding : at + mLabelPadding;
                c.drawText(label, x, p - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // Neither the legend nor the description is drawn here, although the library draws both by
        // default.
        calcMinMax();
        calculateOffsets();
        drawAxes(canvas);
        mRenderer.drawData(canvas);
        if (mHighlight != null) {
            mRenderer.drawHighlighted(canvas, mHighlight);
        }
        mRenderer.drawValues(canvas);
        drawMarker(canvas);
    }

    private void drawMarker(Canvas canvas) {
        IMarker marker = getMarker();
        if (marker == null || mHighlight == null) {
            return;
        }
        Entry e = mData.getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        MPPointF pos = getPixelForValues(e.getX(), e.getY());
        if (!mViewPortHandler.isInBounds(pos.x, pos.y)) {
            return;
        }
        marker.refreshContent(e, mHighlight);
        marker.draw(canvas, pos.x, pos.y);
    }

    /** With highlight per tap on, a tap highlights the nearest entry. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTap || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A tap on the entry already highlighted keeps it highlighted, whereas the library
            // clears the highlight on such a tap; the nearest entry is also taken at any distance
            // from the touch.
            mHighlight = getHighlightByTouchPoint(event.getX(), event.getY());
            invalidate();
            performClick();
        }
        return true;
    }

    private Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointF p = getPixelForValues(e.getX(), e.getY());
                float d = (float) Math.hypot(p.x - x, p.y - y);
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), i);
                }
            }
        }
        return nearest;
    }
}
