// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * Slices proportional to the values, starting at the top and going clockwise, with a white hole
 * in the middle. While rotation is enabled, dragging turns the pie.
 */
public class PieChart extends Chart<PieData> {
    private final RectF mCircleBox = new RectF();
    private float mHoleRadius;
    private float mRotationAngle;
    private boolean mRotationEnabled;
    private float mTouchStartAngle;
    private boolean mDrawEntryLabels;
    private int mEntryLabelColor;
    private float mEntryLabelTextSize;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mHoleRadius = 50f;
        mRotationAngle = 270f;
        mRotationEnabled = true;
        mDrawEntryLabels = true;
        mEntryLabelColor = Color.WHITE;
        mEntryLabelTextSize = 13f;
    }

    /** In percent of the pie's radius; 0 draws a full pie. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    /** The angle in degrees where the first slice starts (270 is the top). */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    /** Whether each slice shows its entry's label. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return mEntryLabelColor;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public float getEntryLabelTextSize() {
        return mEntryLabelTextSize;
    }

    /** The square that the pie fills, centred in the view. */
    public RectF getCircleBox() {
        return mCircleBox;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mViewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        RectF r = mViewPortHandler.getContentRect();
        float radius = Math.min(r.width(), r.height()) / 2f;
        mCircleBox.set(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mRotationEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - mCircleBox.centerY(),
                event.getX() - mCircleBox.centerX()));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchStartAngle = angle - mRotationAngle;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mRotationAngle = angle - mTouchStartAngle;
            invalidate();
        }
        return true;
    }
}
