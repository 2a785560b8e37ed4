/*
 * Overlays dashed grey guide lines across the whole view. When gridType is 1 they split it into a
 * 3×3 grid, and any other value gives a 2×2 grid. Assigning gridType triggers a redraw.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.brivito.person_qq_sign.common.util.ScreenUtils

class NineGridView : View {
    private val xuXianPaint: Paint

    constructor(context: Context):this(context,null)

    constructor(context: Context, attributeSet: AttributeSet?):super(context,attributeSet){
        xuXianPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        xuXianPaint.style = Paint.Style.STROKE
        xuXianPaint.color = Color.parseColor("#999999")
        // The dash pattern is 10 px drawn, then 10 px gap, given in raw pixels rather than dp.
        xuXianPaint.pathEffect = DashPathEffect(floatArrayOf(10.0f, 10.0f), 0f)
        xuXianPaint.strokeWidth = ScreenUtils.dp2px(context,1f).toFloat()
    }

    /**
     * Defaults to 1, the 3×3 layout.
     */
    var gridType: Int = 1
        set(value) {
            field = value
            invalidate()//请求重绘  调用onDraw
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (gridType == 1) {
            // Worked example: a width of 300 puts the vertical lines at x = 100 and x = 200. The
            // horizontal lines follow the same rule using the height.
            canvas.drawLine(width / 3f, 0f, width / 3f, height.toFloat(), xuXianPaint)
            canvas.drawLine(2 * (width / 3f), 0f, 2 * (width / 3f), height.toFloat(), xuXianPaint)
            canvas.drawLine(0f, height / 3f, width.toFloat(), height / 3f, xuXianPaint)
            canvas.drawLine(0f, 2 * (height / 3f), width.toFloat(), 2 * (height / 3f), xuXianPaint)
        } else {
            canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), xuXianPaint)
            canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, xuXianPaint)
        }
    }
}
