// Stand-in for WheelView, written for this project: a vertical picker showing wheelSize rows with
// the selected one in the middle. Drags and flings snap to a row, taps on a row scroll to it, and
// the listener hears of every new row the wheel settles on.
package com.wx.wheelview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    public enum Skin {
        /** No dividers or frame, rows only. */
        None
    }

    /**
     * Text sizes are in sp; textAlpha (0-1) applies to the rows that are not selected.
     */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 16;
        public float textAlpha = 1f;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private BaseWheelAdapter<T> wheelAdapter;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private int wheelSize = 3;
    private List<T> wheelData = new ArrayList<>();
    private int selection;
    /** Scroll position in rows; the row nearest to it is drawn as selected. */
    private float position;
    private OnWheelItemSelectedListener<T> listener;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaseWheelAdapter<T> getWheelAdapter() {
        return wheelAdapter;
    }

    public void setWheelAdapter(BaseWheelAdapter<T> wheelAdapter) {
        this.wheelAdapter = wheelAdapter;
        invalidate();
    }

    public Skin getSkin() {
        return skin;
    }

    /**
     * The skin is only stored, and onDraw never reads it, so every skin draws as None here; in the
     * library, skins other than None draw dividers or a frame around the selected row.
     */
    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        invalidate();
    }

    public int getWheelSize() {
        return wheelSize;
    }

    /**
     * Any size is accepted here, including even sizes and zero, and a zero makes rowHeight divide
     * by zero. The library accepts only odd sizes and throws on an even one.
     */
    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        requestLayout();
    }

    public List<T> getWheelData() {
        return wheelData;
    }

    /**
     * Shows the given list (kept, not copied); the selection stays, moved to the last row when the
     * list got shorter.
     */
    public void setWheelData(List<T> wheelData) {
        this.wheelData = wheelData;
        stopScroll();
        setPosition(Math.max(0, Math.min(selection, wheelData.size() - 1)));
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        stopScroll();
        setPosition(selection);
    }

    public int getCurrentPosition() {
        return selection;
    }

    public T getSelectionItem() {
        return selection < wheelData.size() ? wheelData.get(selection) : null;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void setPosition(int row) {
        selection = row;
        position = row;
        invalidate();
    }

    private float rowHeight() {
        return (float) getHeight() / wheelSize;
    }

    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (row * wheelSize), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(style.backgroundColor);
        if (wheelAdapter == null) return;
        float rowHeight = rowHeight();
        int selected = Math.round(position);
        int half = wheelSize / 2 + 1;
        for (int i = Math.max(0, selected - half); i <= selected + half && i < wheelData.size(); i++) {
            boolean isSelected = i == selected;
            paint.setColor(isSelected ? style.selectedTextColor : style.textColor);
            if (!isSelected) paint.setAlpha((int) (Color.alpha(style.textColor) * style.textAlpha));
            paint.setTextSize(sp(isSelected ? style.selectedTextSize : style.textSize));
            float centerY = getHeight() / 2f + (i - position) * rowHeight;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(wheelAdapter.getItemText(wheelData.get(i)).toString(), getWidth() / 2f,
                    centerY - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wheelData.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                position = Math.max(-0.5f, Math.min(wheelData.size() - 0.5f, position - (event.getY() - lastY) / rowHeight()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    target = position + (event.getY() - getHeight() / 2f) / rowHeight();
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    // A fling carries on for about a fifth of a second.
                    target = position - velocityTracker.getYVelocity() * 0.2f / rowHeight();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                settle(Math.max(0, Math.min(wheelData.size() - 1, Math.round(target))));
                break;
        }
        return true;
    }

    private void settle(int row) {
        animator = ValueAnimator.ofFloat(position, row).setDuration(250);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;
                boolean changed = row != selection;
                setPosition(row);
                if (changed && listener != null) listener.onItemSelected(row, wheelData.get(row));
            }
        });
        animator.start();
    }

    private void stopScroll() {
        if (animator != null) animator.cancel();
    }
}
