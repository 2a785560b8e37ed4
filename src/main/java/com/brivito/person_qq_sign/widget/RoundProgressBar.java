/*
 * Ring progress view. onDraw always draws a full ring in the track colour. It then draws a
 * primary-colour arc from -90 degrees that sweeps progress/max of 360, capped at a full ring. The
 * setters store values without clamping and redraw.
 */
package com.brivito.person_qq_sign.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.common.util.ScreenUtils;

/**
 * 圆环进度条：灰色底环上，从 12 点方向顺时针画 progress/max 的主色圆弧
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int ringColor = Color.parseColor("#EEEEEE");
    private final int progressColor;
    private int max = 100;
    private int progress = 0;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressColor = ContextCompat.getColor(context, R.color.colorPrimary);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width is set once here; onDraw reads it back to inset the ring.
        paint.setStrokeWidth(ScreenUtils.dp2px(context, 3f));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is centred in a square with the smaller side's length and inset by half a
        // stroke, so the stroke stays inside the view. For example, a 100 by 80 view with a 9px
        // stroke gives left 14.5, top 4.5 and a 71px square.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        rect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        paint.setColor(ringColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        // A max or progress of 0 or less leaves only the track, so the sweep is never computed
        // from a zero max.
        if (max <= 0 || progress <= 0) return;
        paint.setColor(progressColor);
        // For example, progress 25 of 100 sweeps 90 degrees. Round caps make each end reach half a
        // stroke past the exact angle.
        canvas.drawArc(rect, -90, 360f * Math.min(progress, max) / max, false, paint);
    }
}
