// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.utils;

/** A point in pixels; markers change their offset point in place. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
