// Stand-in for NCalendar, written for this project: the weekday names from Sunday, one per column,
// in the TextView's text size and colour.
package com.necer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class WeekBar extends TextView {
    private static final String[] DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        float columnWidth = getWidth() / 7f;
        for (int i = 0; i < DAYS.length; i++) {
            canvas.drawText(DAYS[i], columnWidth * (i + 0.5f), baseline, paint);
        }
    }
}
