/*
 * An MPAndroidChart marker that shows the highlighted entry's Y value as a whole count followed by
 * "次", drawn on a red rounded bubble with a triangular pointer aimed at the touched point.
 * getOffsetForDrawingAtPoint places the bubble below the point when there is no room above it, and
 * otherwise above it, and aligns it horizontally by how near the point is to the edges. draw
 * repeats the same conditions to build the bubble path in the marker's own coordinates, moves the
 * path by the point plus the offset and fills it. It then translates the canvas and draws the
 * inflated layout on top.
 */
package com.brivito.person_qq_sign.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.common.util.ScreenUtils;

/**
 * 注释view
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    /**
     * Raw pixels, not dp: the gap between the point and the bubble edge, and also the pointer's
     * base width.
     */
    public static final int ARROW_SIZE = 30;
    /**
     * Extra gap used only when the bubble sits above the point.
     */
    private static final float STOKE_WIDTH = 5;
    /**
     * The pointer tip sticks out 30 - 10 = 20 px from the bubble, so it stops 10 px short of the
     * point.
     */
    private static final float CIRCLE_OFFSET = 10;//箭头尖端相对 ARROW_SIZE 缩进的距离


    /**
     * Corner radius in pixels, set from 2dp in the constructor.
     */
    private int radius = 0;
    private final TextView time;


    public XYMarkerView(Context context) {
        super(context, R.layout.time_mark);

        time = findViewById(R.id.time);
        radius = ScreenUtils.dp2px(context, 2);
    }

    /**
     * 图标被点击时的回调
     *
     * @param e     The chart entry selected.
     * @param highlight The corresponding highlight object.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates, so a Y of 3.7 shows "3次". The text is set before super, so the size
        // that super measures fits the new text.
        time.setText((int) e.getY() + "次");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The offset object is shared and overwritten on each call rather than newly allocated.
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // Example: height 60, posY 200 → bubble above, top at 200-60-30-5 = 105, bottom at 165,
        // tip at 185.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        // Example: chart width 500, marker width 100. posX 450 → -100, bubble 350..450. posX 80 →
        // -50, bubble centred at 80. posX 40 → 0. The right-edge test must come first.
        if (posX > chart.getWidth() - width) {
            //当靠近右边时，偏移出去
            offset.x = -width;
        } else if (posX > width / 2) {
            //当大于宽度一半时，向左偏移
            offset.x = -width / 2;
        } else {
            offset.x = 0;
        }
        return offset;
    }

    /**
     * 底下需要有个三角形，会手动绘制
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        //获取应该所在的位置
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();

        Path path = new Path();
        // Must match the test in getOffsetForDrawingAtPoint, or the pointer and content drift
        // apart.
        if (posY <= height + ARROW_SIZE) {
            //在上面
            path = new Path();
            // Right-aligned: the top-right corner is square and the tip sits above x = width,
            // which the offset maps back to posX.
            if (posX > chart.getWidth() - width) {
                //当贴最右边的时候
                path.moveTo(0, radius);
                path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -180, 90);
                path.lineTo(width - ARROW_SIZE, 0);
                path.lineTo(width, -(ARROW_SIZE - CIRCLE_OFFSET));
            } else if (posX > width / 2) {
                //显示在中间的时候
                path.moveTo(0, radius);
                path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -180, 90);
                // Centred: the base spans width/2 ± 15 and the tip is above width/2.
                path.lineTo(width / 2 - ARROW_SIZE / 2f, 0);
                path.lineTo(width / 2, -(ARROW_SIZE - CIRCLE_OFFSET));
                path.lineTo(width / 2 + ARROW_SIZE / 2f, 0);
                path.lineTo(getWidth() - radius, 0);
                path.arcTo(new RectF(getWidth() - 2 * radius, 0, getWidth(), 0 + 2 * radius), -90, 90);
            } else {
                //正常情况
                path.moveTo(0, 0);
                // Left-aligned: the top-left corner is square and the tip is straight above x = 0,
                // that is, posX.
                path.lineTo(0, -(ARROW_SIZE - CIRCLE_OFFSET));
                path.lineTo(ARROW_SIZE, 0);
                path.lineTo(getWidth() - radius, 0);
                path.arcTo(new RectF(getWidth() - 2 * radius, 0, getWidth(), 0 + 2 * radius), -90, 90);
            }

            // Shared right side, bottom corners and left side for all three pointer-on-top shapes.
            // The final lineTo closes at the origin.
            path.lineTo(width, height - radius);
            path.arcTo(new RectF(getWidth() - 2 * radius, height - 2 * radius, getWidth(), height), 0, 90);
            path.lineTo(radius, height);
            path.arcTo(new RectF(0, getHeight() - 2 * radius, 0 + 2 * radius, getHeight()), 90, 90);
            path.lineTo(0, 0);

            // Moves the path from marker coordinates into chart canvas coordinates.
            path.offset(offset.x + posX
                    , offset.y + posY);
        } else {
            //在下面
            path = new Path();
            // Pointer on the bottom edge: this is the case where the bubble sits above the point.
            path.moveTo(0, radius);
            path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -180, 90);
            path.lineTo(getWidth() - radius, 0);
            path.arcTo(new RectF(getWidth() - 2 * radius, 0, getWidth(), 0 + 2 * radius), -90, 90);

            if (posX > chart.getWidth() - width) {
                //当贴最右边的时候
                path.lineTo(0 + width, 0 + height);
                // Tip 20 px below the square bottom-right corner.
                path.lineTo(width, height + ARROW_SIZE - CIRCLE_OFFSET);
                path.lineTo(width - ARROW_SIZE, 0 + height);
                path.arcTo(new RectF(0, getHeight() - 2 * radius, 0 + 2 * radius, getHeight()), 90, 90);
            } else {
                path.lineTo(0 + width, 0 + height - radius);
                path.arcTo(new RectF(getWidth() - 2 * radius, getHeight() - 2 * radius, getWidth(), getHeight()), 0, 90);
                //显示在中间的时候
                if (posX > width / 2) {
                    path.lineTo(width / 2 + ARROW_SIZE / 2f
                            , 0 + height);
                    path.lineTo(width / 2
                            , 0 + height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(width / 2 - ARROW_SIZE / 2f
                            , 0 + height);
                    path.arcTo(new RectF(0, getHeight() - 2 * radius, 0 + 2 * radius, getHeight()), 90, 90);
                } else {
                    //正常情况
                    path.lineTo(ARROW_SIZE
                            , 0 + height);
                    // Tip 20 px below the square bottom-left corner, with no arc at that corner.
                    path.lineTo(0
                            , 0 + height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(0
                            , 0 + height);
                }
            }
            path.lineTo(0, radius);
            path.offset(offset.x + posX, offset.y + posY);
        }
        canvas.drawPath(path, paint);
        // The translation lets View.draw paint the layout at the bubble's spot, over the filled
        // path.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        // Undoes the translation so later chart drawing is unaffected.
        canvas.restoreToCount(save);
    }


}
