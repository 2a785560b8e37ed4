// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries plus how they look. The list given is kept (not copied), so entries added to
 * getValues() later are drawn too; min and max are read from it each time.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> mValues;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private float mValueTextSize = 17f;
    private int mValueTextColor = Color.BLACK;
    private ValueFormatter mValueFormatter = new ValueFormatter();

    /** The label names the set in a legend; this stand-in draws no legend. */
    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() {
        return mValues;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public T getEntryForXValue(float x) {
        for (T e : mValues) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    /** The list itself: callers may add colors to it. */
    public List<Integer> getColors() {
        return mColors;
    }

    /** Copied, so a read-only list can be given and still be added to through getColors(). */
    public void setColors(List<Integer> colors) {
        mColors = new ArrayList<>(colors);
    }

    public int getColor() {
        return mColors.get(0);
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** Entries here carry no icons, so there is nothing to draw or hide. */
    @Override
    public void setDrawIcons(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }
}
