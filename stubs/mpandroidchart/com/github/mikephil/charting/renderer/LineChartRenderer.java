// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Straight lines between the points, the fill below them, circles on the points. */
public class LineChartRenderer extends DataRenderer {
    private final LineChart mChart;

    /**
     * Ignores the animator's phase. MPAndroidChart draws only part of the line while animating.
     */
    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            MPPointF first = null;
            MPPointF last = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                last = mChart.getPixelForValues(e.getX(), e.getY());
                if (first == null) {
                    first = last;
                    line.moveTo(last.x, last.y);
                } else {
                    line.lineTo(last.x, last.y);
                }
            }
            Drawable fill = set.getFillDrawable();
            // A fill is drawn only from a drawable. MPAndroidChart fills with the set's fill color
            // when no drawable is given.
            if (set.isDrawFilledEnabled() && fill != null) {
                float bottom = mChart.getPixelForValues(0f, mChart.getYChartMin()).y;
                Path area = new Path(line);
                area.lineTo(last.x, bottom);
                area.lineTo(first.x, bottom);
                area.close();
                int save = c.save();
                c.clipPath(area);
                RectF r = mViewPortHandler.getContentRect();
                fill.setBounds((int) r.left, (int) r.top, (int) Math.ceil(r.right), (int) Math.ceil(r.bottom));
                fill.draw(c);
                c.restoreToCount(save);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            // The stroke width is fixed at 1 dp. MPAndroidChart uses the set's line width.
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mRenderPaint.setColor(set.getColor());
            c.drawPath(line, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                drawCircles(c, set);
            }
        }
    }

    private void drawCircles(Canvas c, ILineDataSet set) {
        float radius = Utils.convertDpToPixel(set.getCircleRadius());
        float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
            mRenderPaint.setColor(set.getCircleColor());
            c.drawCircle(p.x, p.y, radius, mRenderPaint);
            if (hole > 0f && hole < radius) {
                // The hole is always white. MPAndroidChart uses the set's circle hole color, which
                // is white by default.
                mRenderPaint.setColor(Color.WHITE);
                c.drawCircle(p.x, p.y, hole, mRenderPaint);
            }
        }
    }

    /** The value above each point. */
    @Override
    public void drawValues(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            float above = Utils.convertDpToPixel(set.isDrawCirclesEnabled() ? set.getCircleRadius() + 2f : 4f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), p.x, p.y - above, mValuePaint);
            }
        }
    }

    /** Lines through the highlighted point, as the data set allows. */
    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        Entry e = mChart.getLineData().getEntryForHighlight(highlight);
        if (e == null) {
            return;
        }
        ILineDataSet set = mChart.getLineData().getDataSetByIndex(highlight.getDataSetIndex());
        MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
        RectF r = mViewPortHandler.getContentRect();
        mRenderPaint.setStyle(Paint.Style.STROKE);
        // The width and color are fixed at MPAndroidChart's defaults, so a set's own highlight
        // color and highlight line width are never used.
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mRenderPaint.setColor(Color.rgb(255, 187, 115));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            c.drawLine(p.x, r.top, p.x, r.bottom, mRenderPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(r.left, p.y, r.right, p.y, mRenderPaint);
        }
    }
}
