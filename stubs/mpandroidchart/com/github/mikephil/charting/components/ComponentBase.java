// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of a chart that can be switched off and has a text color. */
public abstract class ComponentBase {
    private boolean mEnabled = true;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
