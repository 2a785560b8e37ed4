// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.highlight;

/** The highlighted value: the entry at x in the data set of this index. */
public class Highlight {
    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
