// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares only part of MPAndroidChart's interface; there is no line width or line mode here.
 */
public interface ILineDataSet extends IDataSet<Entry> {
    int getColor();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleColor();

    boolean isHorizontalHighlightIndicatorEnabled();

    boolean isVerticalHighlightIndicatorEnabled();
}
