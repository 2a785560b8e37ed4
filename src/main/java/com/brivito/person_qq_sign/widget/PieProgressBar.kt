/*
 * Pie progress view. onDraw always strokes the outer ring. When maxProgress is above zero, it also
 * fills a sector that starts at -90 degrees and sweeps progress over maxProgress of a full turn,
 * capped at 360. Both setters store the value unclamped and redraw at once.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.util.ScreenUtils

/**
 * 饼状进度：外圈描边，扇形从 12 点方向顺时针按 progress/maxProgress 填充
 */
class PieProgressBar : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeWidth = ScreenUtils.dp2px(context, 1f).toFloat()
    private val rect = RectF()

    var maxProgress: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius keeps one stroke width inside half the smaller side, so the ring is not
        // clipped at the view's edge.
        val radius = minOf(width, height) / 2f - strokeWidth
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawCircle(cx, cy, radius, paint)
        // With a maxProgress of 0 or less, the sweep is never computed and only the ring shows.
        if (maxProgress <= 0) return
        // The sector sits one stroke inside the ring, e.g. 1 of 3 fills a third from 12 o'clock.
        val inner = radius - strokeWidth * 1.5f
        rect.set(cx - inner, cy - inner, cx + inner, cy + inner)
        paint.style = Paint.Style.FILL
        // For example, progress 30 of 120 sweeps 360*30/120 = 90 degrees, and progress 150 is
        // capped to 120, giving a full disc.
        canvas.drawArc(rect, -90f, 360f * progress.coerceAtMost(maxProgress) / maxProgress, true, paint)
    }
}
