// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** The first entry at exactly this x, or null. */
    T getEntryForXValue(float x);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** The color of the entry at this index; the colors repeat when there are fewer. */
    int getColor(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setDrawIcons(boolean enabled);

    ValueFormatter getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();
}
