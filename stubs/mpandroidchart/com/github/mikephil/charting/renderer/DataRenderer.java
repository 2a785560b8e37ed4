// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a chart's data in the content area that the chart has laid out. */
public abstract class DataRenderer {
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public abstract void drawData(Canvas c);

    /** Draws the value texts of the data sets that have values switched on. */
    public abstract void drawValues(Canvas c);

    /** Draws the look of a highlighted value; nothing unless a renderer has one. */
    public void drawHighlighted(Canvas c, Highlight highlight) {
    }

    /** Sets the value paint to the text size and color of this data set. */
    protected void applyValueTextStyle(IDataSet<?> set) {
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        mValuePaint.setColor(set.getValueTextColor());
    }
}
