// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/** Turns axis values and entry values into the text drawn on the chart. */
public class ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
