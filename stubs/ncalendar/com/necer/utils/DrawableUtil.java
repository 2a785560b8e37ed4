// Stand-in for NCalendar, written for this project.
package com.necer.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableUtil {

    /** Bounds of the drawable at its own size, centred on (centerX, centerY). */
    public static Rect getDrawableBounds(int centerX, int centerY, Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        return new Rect(centerX - width / 2, centerY - height / 2, centerX - width / 2 + width, centerY - height / 2 + height);
    }
}
