// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.data;

/** A pie slice: its value and the label drawn on it. */
public class PieEntry extends Entry {
    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
