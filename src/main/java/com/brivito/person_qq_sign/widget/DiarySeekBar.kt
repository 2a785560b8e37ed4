/*
 * Draws a custom tick mark at every whole step of the seek bar, then lets the base class paint the
 * track and thumb on top of the marks. Marks whose index is greater than the progress use
 * diaryMark2, and all others use diaryMark1. Both drawables are loaded once in the constructor and
 * sized from diaryMark1's intrinsic size.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.brivito.person_qq_sign.R

class DiarySeekBar : AppCompatSeekBar{

    private lateinit var diaryMark1: Drawable
    private lateinit var diaryMark2: Drawable

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        diaryMark1 = ContextCompat.getDrawable(context,R.drawable.diary_mark1)!!
        diaryMark2 = ContextCompat.getDrawable(context,R.drawable.diary_mark2)!!
    }

    /**
     * The marks are drawn before super.onDraw so that the base drawing covers them and the thumb
     * stays visible.
     */
    override fun onDraw(canvas: Canvas) {
        drawMyTickMarks(canvas)
        super.onDraw(canvas)
    }

    fun drawMyTickMarks(canvas: Canvas) {
        // A range of 0 or 1 step draws no marks.
        if ((max - min) > 1) {
            val tickMarkWidth: Int = diaryMark1.getIntrinsicWidth()
            val tickMarkHeight: Int = diaryMark1.getIntrinsicHeight()
            // A negative intrinsic size means the drawable has none, so a half-size of 1 is used
            // instead.
            val halfTickMarkWidth: Int = if (tickMarkWidth >= 0) tickMarkWidth / 2 else 1
            val halfTickMarkHeight: Int = if (tickMarkHeight >= 0) tickMarkHeight / 2 else 1
            diaryMark1.setBounds(-halfTickMarkWidth, -halfTickMarkHeight, halfTickMarkWidth, halfTickMarkHeight)
            diaryMark2.setBounds(-halfTickMarkWidth, -halfTickMarkHeight, halfTickMarkWidth, halfTickMarkHeight)
            // Worked example: width 300, padding 10 on each side and max - min of 4 gives 70 px
            // per step.
            val spacePerTick: Float = (width - paddingLeft - paddingRight).toFloat() / (max - min)
            val saveCount: Int = canvas.save()
            // 绘制刻度线
            canvas.translate(paddingLeft.toFloat(), (height / 2).toFloat())
            // The range is inclusive, so max - min + 1 marks are drawn. In the example, five marks
            // sit at x = 0, 70, 140, 210 and 280 from the left padding.
            for (i in 0..(max - min)) {
                val tickMark: Drawable = if (i > progress) diaryMark2 else diaryMark1
                tickMark.draw(canvas)
                canvas.translate(spacePerTick, 0f)
            }
            canvas.restoreToCount(saveCount)
        }
    }
}
