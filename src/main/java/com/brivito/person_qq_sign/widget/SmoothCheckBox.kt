/*
 * Circular checkbox whose look follows fraction: 0 draws an empty grey-outlined circle, and 1
 * draws a filled disc with a white tick. setChecked sets isChecked at once and moves fraction to
 * the new state, either directly or over a 300 ms animation. It calls the listener right away,
 * before any animation ends. A click toggles the state with animation through performClick.
 */
package com.brivito.person_qq_sign.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.util.ScreenUtils

/**
 * 圆形勾选框，选中时主色填充并画白勾，切换可带动画
 */
class SmoothCheckBox : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPath = Path()
    private val checkedColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val strokeWidth = ScreenUtils.dp2px(context, 1.5f).toFloat()
    /**
     * 0 is the unchecked look and 1 the checked one; the animation runs between them.
     */
    private var fraction = 0f
    private var animator: ValueAnimator? = null
    private var listener: ((SmoothCheckBox, Boolean) -> Unit)? = null

    var isChecked = false
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Being clickable lets taps reach performClick.
        isClickable = true
    }

    fun setOnCheckedChangeListener(listener: (checkBox: SmoothCheckBox, isChecked: Boolean) -> Unit) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean, animate: Boolean) {
        // Setting the current state again changes nothing and does not call the listener.
        if (checked == isChecked) return
        isChecked = checked
        // Cancelling the running animation lets a quick second toggle start from the current
        // fraction, so the disc reverses from where it is.
        animator?.cancel()
        val end = if (checked) 1f else 0f
        if (animate) {
            animator = ValueAnimator.ofFloat(fraction, end).setDuration(300).apply {
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = end
            invalidate()
        }
        listener?.invoke(this, checked)
    }

    override fun performClick(): Boolean {
        setChecked(!isChecked, true)
        // super.performClick still runs any OnClickListener and the accessibility event after the
        // toggle.
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view asks for 20dp on each side, and the parent's measure specs can override that.
        val size = ScreenUtils.dp2px(context, 20f)
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The radius leaves a margin of one stroke width so the outline is not clipped.
        val radius = minOf(cx, cy) - strokeWidth
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawCircle(cx, cy, radius, paint)
        // The coloured disc grows from the centre while checking and shrinks while unchecking.
        paint.color = checkedColor
        canvas.drawCircle(cx, cy, radius * fraction, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // The outline switches to the checked colour as soon as fraction is above 0.
        paint.color = if (fraction > 0f) checkedColor else Color.parseColor("#CCCCCC")
        canvas.drawCircle(cx, cy, radius, paint)
        if (fraction > 0f) {
            tickPath.reset()
            tickPath.moveTo(cx - radius * 0.45f, cy)
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
            tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f)
            paint.color = Color.WHITE
            // The tick fades in with fraction; for example, 0.5 gives an alpha of 127.
            paint.alpha = (255 * fraction).toInt()
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeJoin = Paint.Join.ROUND
            canvas.drawPath(tickPath, paint)
            // Alpha is reset because the same paint draws the white base circle on the next frame.
            paint.alpha = 255
        }
    }
}
