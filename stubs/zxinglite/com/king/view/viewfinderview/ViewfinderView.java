// Stand-in for ViewfinderView (com.king.view.viewfinderview) written for this project.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Darkens the view around a centred square scan frame and marks the frame's corners. */
public class ViewfinderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();

    public ViewfinderView(Context context) {
        super(context);
    }

    /**
     * The attributes are passed on but never read, so XML settings such as frame size or colours
     * have no effect, unlike in the library's view.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        mFrame.set(left, top, left + size, top + size);
    }

    /**
     * No moving laser line is drawn; the library's view animates one inside the frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Rect f = mFrame;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, f.top, mPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, mPaint);
        canvas.drawRect(f.right, f.top, w, f.bottom, mPaint);
        canvas.drawRect(0, f.bottom, w, h, mPaint);

        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(0x7F1FB3E2);
        canvas.drawRect(f, mPaint);

        float thick = 4 * density;
        float length = 16 * density;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(0x1F, 0xB3, 0xE2));
        for (int corner = 0; corner < 4; corner++) {
            float x = corner % 2 == 0 ? f.left : f.right - length;
            float y = corner < 2 ? f.top : f.bottom - thick;
            canvas.drawRect(x, y, x + length, y + thick, mPaint);
            x = corner % 2 == 0 ? f.left : f.right - thick;
            y = corner < 2 ? f.top : f.bottom - length;
            canvas.drawRect(x, y, x + thick, y + length, mPaint);
        }
    }
}
