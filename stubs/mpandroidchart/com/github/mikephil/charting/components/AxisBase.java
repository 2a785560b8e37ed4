// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Range, labels and look of a chart axis. */
public abstract class AxisBase extends ComponentBase {
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private DashPathEffect mAxisLineDashedLine;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private ValueFormatter mValueFormatter = new ValueFormatter();

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Null draws the axis line solid. */
    public void setAxisLineDashedLine(DashPathEffect effect) {
        mAxisLineDashedLine = effect;
    }

    public DashPathEffect getAxisLineDashedLine() {
        return mAxisLineDashedLine;
    }

    /** Fixes the start of the axis; otherwise it follows the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Fixes the end of the axis; otherwise it follows the data. */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Percent of the data range added below and above when the axis follows the data. */
    protected abstract float getSpacePercent();

    /** Sets the range from the data wherever no fixed minimum or maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin == dataMax) {
            dataMin -= 1f;
            dataMax += 1f;
        }
        float space = (dataMax - dataMin) / 100f * getSpacePercent();
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin - space;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax + space;
        }
    }

    /** The values that get a label (and a grid line). */
    public float[] getEntries() {
        float min = mAxisMinimum;
        float range = mAxisMaximum - min;
        if (mForceLabels) {
            float[] entries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                entries[i] = min + range * i / (mLabelCount - 1);
            }
            return entries;
        }
        double interval = roundUpToOneDigit(range / mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        if (!(interval > 0)) {
            return new float[]{min};
        }
        double first = Math.ceil(min / interval) * interval;
        int count = (int) Math.floor((mAxisMaximum - first) / interval + 1e-6) + 1;
        float[] entries = new float[Math.max(count, 0)];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (float) (first + i * interval);
        }
        return entries;
    }

    /** For example 3.3 becomes 4 and 0.23 becomes 0.3. */
    private static double roundUpToOneDigit(double value) {
        if (!(value > 0)) {
            return value;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(value)));
        return Math.ceil(value / magnitude - 1e-9) * magnitude;
    }
}
