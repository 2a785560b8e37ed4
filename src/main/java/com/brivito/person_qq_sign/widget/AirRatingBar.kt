/*
 * Five-star rating view. Touches are turned into a star index, stored in count, and reported to
 * the listener, while onDraw paints the stars up to count in the lit colour and the rest grey. The
 * listener gets index+1 as the score and the index as count. It fires only when the index changes,
 * so sliding within one star fires once.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.brivito.person_qq_sign.common.util.ScreenUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * 五星评分，点按或滑动选星；回调的 count 从 0 开始（0 为一颗星）
 */
class AirRatingBar : View {

    private val starNum = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val starPath = Path()
    private var listener: ((score: Float, count: Int) -> Unit)? = null

    /**
     * Index of the last lit star; -1 leaves all stars grey.
     */
    private var count = -1

    /**
     * False ignores touches, so the current stars stay as they are.
     */
    var isSelectable = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    fun setOnStarChangeListener(listener: (score: Float, count: Int) -> Unit) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSelectable) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Each star owns width/5 pixels. For example, width 500 and x 260 give 260/100 =
                // 2.6, which truncates to 2, the third star. Touches past either edge are clamped
                // to 0 or 4.
                val index = (event.x / (width / starNum.toFloat())).toInt().coerceIn(0, starNum - 1)
                if (index != count) {
                    count = index
                    invalidate()
                    listener?.invoke((index + 1).toFloat(), index)
                }
            }
        }
        // Returning true for the DOWN event claims the gesture, so the later MOVE events keep
        // arriving here.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view asks for 200dp by 32dp and lets the parent's measure specs override that.
        setMeasuredDimension(
            resolveSize(ScreenUtils.dp2px(context, 200f), widthMeasureSpec),
            resolveSize(ScreenUtils.dp2px(context, 32f), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width / starNum.toFloat()
        // The outer radius is 90% of half the smaller of a cell and the height. For example, a 500
        // by 32 view has 100px cells and a 14.4px radius.
        val outer = minOf(cell, height.toFloat()) / 2 * 0.9f
        for (i in 0 until starNum) {
            paint.color = if (i <= count) Color.parseColor("#FFB92E") else Color.parseColor("#E5E5E5")
            drawStar(canvas, cell * i + cell / 2, height / 2f, outer)
        }
    }

    private fun drawStar(canvas: Canvas, cx: Float, cy: Float, outer: Float) {
        starPath.reset()
        // Ten points alternating between the outer and inner radius, starting at the top.
        for (k in 0 until 10) {
            // The points are 36 degrees apart starting at -90 (straight up), and the inner points
            // lie at 40% of the outer radius.
            val r = if (k % 2 == 0) outer else outer * 0.4f
            val angle = Math.toRadians(-90.0 + 36 * k)
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (k == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
        canvas.drawPath(starPath, paint)
    }
}
