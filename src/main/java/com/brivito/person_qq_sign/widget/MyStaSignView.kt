/*
 * Draws a row of small square status cells, one for each integer passed to setList, from left to
 * right with a fixed gap. All sizes are converted from dp. Statuses 1, 2 and 3 pick a fill colour,
 * and status 4 draws only a grey rounded outline.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.brivito.person_qq_sign.common.util.ScreenUtils

class MyStaSignView : View {

    /**
     * This paint is shared by all filled cells and is recoloured while the cells are drawn.
     */
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * staWidth is both the width and the height of each cell.
     */
    private var staWidth = ScreenUtils.dp2px(context, 6f).toFloat()
    private var interval = ScreenUtils.dp2px(context, 1.5f).toFloat()
    private var corner = ScreenUtils.dp2px(context, 1f).toFloat()
    private var strokeWidth = ScreenUtils.dp2px(context, 1f).toFloat()
    private val statusList = mutableListOf<Int>()

    constructor(context: Context):this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?):this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            :super(context, attributeSet, defStyleAttr) {
        fillPaint.style = Paint.Style.FILL
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = strokeWidth
        outlinePaint.color = Color.parseColor("#E7E7E7")
    }

    fun setList(list: List<Int>?) {
        // Null or empty input is ignored, so the cells already shown stay as they are and are not
        // cleared.
        if (list.isNullOrEmpty()) {
            return
        }
        statusList.clear()
        statusList.addAll(list)
        invalidate()//请求重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        statusList.forEachIndexed { index, item ->
            val left = (staWidth + interval) * index
            // Outline cells are inset by half the stroke width, so the stroke stays inside the
            // same square that a filled cell occupies.
            val rect = if (item == 4) {
                RectF(left + strokeWidth / 2, 0f + strokeWidth / 2, left + staWidth - strokeWidth / 2, staWidth - strokeWidth / 2)
            } else {
                RectF(left, 0f, left + staWidth, staWidth)
            }
            // fillPaint keeps its last colour, so a status other than 1–4 is filled with the colour
            // of the previous item.
            when (item) {
                1 -> {//已签
                    fillPaint.color = Color.parseColor("#5AD39D")
                }
                2 -> {//今天正常需要
                    fillPaint.color = Color.parseColor("#FFCBB0")
                }
                3 -> {//普通时间
                    fillPaint.color = Color.parseColor("#E7E7E7")
                }
            }
            if (item == 4) {
                canvas.drawRoundRect(rect, corner, corner, outlinePaint)
            } else {
                canvas.drawRoundRect(rect, corner, corner, fillPaint)
            }
        }
    }
}
