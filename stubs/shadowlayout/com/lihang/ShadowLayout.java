// Stand-in for ShadowLayout, written for this project: a FrameLayout on a rounded background with
// a soft shadow, drawn over android:background. Attributes: hl_cornerRadius, hl_layoutBackground
// (none by default), hl_shadowColor and hl_shadowLimit (shadow size, added to the padding on every
// side).
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivito.person_qq_sign.R;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;
    private final float shadowLimit;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0);
        shadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 0);
        paint.setColor(a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.TRANSPARENT));
        int shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, 0x33000000);
        a.recycle();
        if (shadowLimit > 0) {
            paint.setShadowLayer(shadowLimit, 0, 0, shadowColor);
        }
        int limit = (int) shadowLimit;
        setPadding(getPaddingLeft() + limit, getPaddingTop() + limit, getPaddingRight() + limit, getPaddingBottom() + limit);
        setWillNotDraw(false);
    }

    public void setLayoutBackground(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(shadowLimit, shadowLimit, getWidth() - shadowLimit, getHeight() - shadowLimit,
                cornerRadius, cornerRadius, paint);
    }
}
