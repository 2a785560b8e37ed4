// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.components;

/** A value axis; when it follows the data it leaves 10% of the range free below and above. */
public class YAxis extends AxisBase {
    @Override
    protected float getSpacePercent() {
        return 10f;
    }
}
