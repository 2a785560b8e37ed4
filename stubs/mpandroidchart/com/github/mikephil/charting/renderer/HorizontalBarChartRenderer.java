// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** One bar per entry from 0 to its value, colors taken in turn; labels after the bar ends. */
public class HorizontalBarChartRenderer extends DataRenderer {
    protected final HorizontalBarChart mChart;

    public HorizontalBarChartRenderer(HorizontalBarChart chart, ChartAnimator animator,
                                      ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /** The bar of the entry in pixels: barWidth of its slot high, from value 0 to its value. */
    protected RectF getBarRect(BarEntry e) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        MPPointF a = mChart.getPixelForValues(e.getX() + half, 0f);
        MPPointF b = mChart.getPixelForValues(e.getX() - half, e.getY());
        return new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    @Override
    public void drawData(Canvas c) {
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(getBarRect(set.getEntryForIndex(i)), mRenderPaint);
            }
        }
    }

    /** Each bar's label (the formatter's getBarLabel) just after the end of the bar. */
    @Override
    public void drawValues(Canvas c) {
        float gap = Utils.convertDpToPixel(4f);
        mValuePaint.setTextAlign(Paint.Align.LEFT);
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = getBarRect(e);
                c.drawText(set.getValueFormatter().getBarLabel(e), bar.right + gap,
                        bar.centerY() - (fm.ascent + fm.descent) / 2f, mValuePaint);
            }
        }
    }
}
