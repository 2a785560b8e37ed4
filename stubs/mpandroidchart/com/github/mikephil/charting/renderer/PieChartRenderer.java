// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The slices, the hole, and the entry labels and values in the middle of each slice. */
public class PieChartRenderer extends DataRenderer {
    private final PieChart mChart;
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static float total(IPieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getValue();
        }
        return sum;
    }

    /**
     * There is no drawHighlighted override, so a highlighted slice is not drawn pulled out as
     * MPAndroidChart draws it.
     */
    @Override
    public void drawData(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        RectF box = mChart.getCircleBox();
        float total = total(set);
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (sweep > 0f) {
                mRenderPaint.setColor(set.getColor(i));
                c.drawArc(box, angle, sweep, true, mRenderPaint);
            }
            angle += sweep;
        }
        // The hole is always white and is drawn whenever its radius is above 0. MPAndroidChart
        // uses the chart's hole color and its draw-hole switch.
        if (mChart.getHoleRadius() > 0f) {
            mRenderPaint.setColor(Color.WHITE);
            c.drawCircle(box.centerX(), box.centerY(), box.width() / 2f * mChart.getHoleRadius() / 100f, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        boolean labels = mChart.isDrawEntryLabelsEnabled();
        boolean values = set.isDrawValuesEnabled();
        float total = total(set);
        if (!labels && !values || total <= 0f) {
            return;
        }
        applyValueTextStyle(set);
        mEntryLabelPaint.setColor(mChart.getEntryLabelColor());
        mEntryLabelPaint.setTextSize(Utils.convertDpToPixel(mChart.getEntryLabelTextSize()));
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f;
        // In the middle of the ring, or at 64% of the radius on a full pie.
        float textRadius = mChart.getHoleRadius() > 0f
                ? radius * (1f + mChart.getHoleRadius() / 100f) / 2f : radius * 0.64f;
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f;
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = box.centerX() + textRadius * (float) Math.cos(mid);
                float y = box.centerY() + textRadius * (float) Math.sin(mid);
                if (values) {
                    // Ignores percent mode and the formatter's getPieLabel, both of which
                    // MPAndroidChart uses for pie values.
                    c.drawText(set.getValueFormatter().getFormattedValue(e.getValue()), x, y, mValuePaint);
                    y += mValuePaint.getFontSpacing();
                }
                if (labels && e.getLabel() != null) {
                    c.drawText(e.getLabel(), x, y, mEntryLabelPaint);
                }
            }
            angle += sweep;
        }
    }
}
