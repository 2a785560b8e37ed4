// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.components;

/** The axis of the entries' x values; it spans exactly the data unless fixed. */
public class XAxis extends AxisBase {
    /** The side the axis is drawn on (for a horizontal bar chart, BOTTOM is the left side). */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    @Override
    protected float getSpacePercent() {
        return 0f;
    }
}
