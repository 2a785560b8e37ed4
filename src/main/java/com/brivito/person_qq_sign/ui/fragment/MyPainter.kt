/*
 * Draws each day cell of a calendar view, styling it by whether the date is in the checked list
 * the calendar passes in and whether it is in a locally kept list of marked dates. Each of the
 * three draw callbacks the calendar invokes per cell picks a background, text colours, alpha and a
 * point drawable, then runs the same background, number, lower-text and point steps. Cells share
 * one text Paint and one set of Drawable instances, which are reset before each draw. setPointList
 * and addPointList fill the marked-date list from strings and then ask the calendar to redraw.
 */
package com.brivito.person_qq_sign.ui.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.necer.calendar.ICalendar
import com.necer.painter.CalendarPainter
import com.necer.utils.Attrs
import com.necer.utils.DrawableUtil

import org.joda.time.LocalDate

class MyPainter(context: Context, calendar: ICalendar) : CalendarPainter {
    private val mContext: Context = context
    private val mCalendar: ICalendar = calendar
    /**
     * Shared by every text step; drawSolar sets textSize before computing the baseline, because
     * getTextBaseLineY reads this paint's font metrics.
     */
    private var mTextPaint: Paint = getPaint()
    private var mBgPaint: Paint = getPaint()
    private val mAttrs: Attrs

    private val noAlphaColor = 255
    private var mTodayCheckedBackground: Drawable? = null
    private var mDefaultCheckedBackground: Drawable? = null
    private var mOtherCheckedBackground: Drawable? = null
    private var mDefaultCheckedPoint: Drawable? = null
    private var mDefaultUnCheckedPoint: Drawable? = null
    private var mTodayCheckedPoint: Drawable? = null
    private var mTodayUnCheckedPoint: Drawable? = null
    private var checkColor: Int = 0
    private var defaultColor: Int = 0

    /**
     * Dates that get a point; only setPointList and addPointList change it, and both trigger a
     * redraw afterwards.
     */
    private val mPointList = ArrayList<LocalDate>()

    init {
        mBgPaint.color = Color.parseColor("#7D7DFF")
        mDefaultCheckedBackground = ContextCompat.getDrawable(context, R.drawable.my_bg_checked_default)
        mOtherCheckedBackground = ContextCompat.getDrawable(context, R.drawable.my_bg_checked_other)
        mTodayCheckedBackground = ContextCompat.getDrawable(context, R.drawable.my_bg_checked_today)
        // Must be assigned before the point drawables below, which take their resource ids from
        // these attrs.
        mAttrs = calendar.attrs
        mDefaultCheckedPoint = ContextCompat.getDrawable(context, mAttrs.defaultCheckedPoint)
        mDefaultUnCheckedPoint = ContextCompat.getDrawable(context, mAttrs.defaultUnCheckedPoint)
        mTodayCheckedPoint = ContextCompat.getDrawable(context, mAttrs.todayCheckedPoint)
        mTodayUnCheckedPoint = ContextCompat.getDrawable(context, mAttrs.todayUnCheckedPoint)
        checkColor = ContextCompat.getColor(context, R.color.white)
        defaultColor = ContextCompat.getColor(context, R.color.colorPrimary)
    }


    private fun getPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        return paint
    }

    override fun onDrawToday(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>) {
        // A checked today gets the default checked background with white text; an unchecked today
        // gets the today background with primary-coloured text and the today point drawable.
        if (checkedDateList.contains(localDate)) {
            //绘制背景
            drawCheckedBackground(canvas, mDefaultCheckedBackground, rectF, noAlphaColor)
            //绘制阳历
            drawSolar(canvas, rectF, localDate, checkColor, noAlphaColor, true)
            //绘制农历
            drawLunar(canvas, rectF, localDate, checkColor, noAlphaColor)
            //绘制点
            drawPoint(canvas, rectF, localDate, mTodayCheckedPoint, noAlphaColor)
        } else {
            //绘制背景
            drawCheckedBackground(canvas, mTodayCheckedBackground, rectF, noAlphaColor)
            //绘制阳历
            drawSolar(canvas, rectF, localDate, defaultColor, noAlphaColor, true)
            //绘制农历
            drawLunar(canvas, rectF, localDate, defaultColor, noAlphaColor)
            //绘制点
            drawPoint(canvas, rectF, localDate, mTodayUnCheckedPoint, noAlphaColor)
        }
    }

    override fun onDrawCurrentMonthOrWeek(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>) {

        // Only checked dates get a background here. The day number keeps the attrs colour in both
        // branches, so checking changes the background and point, not the number colour.
        if (checkedDateList.contains(localDate)) {
            //绘制背景
            drawCheckedBackground(canvas, mOtherCheckedBackground, rectF, noAlphaColor)
            //绘制阳历
            drawSolar(canvas, rectF, localDate, mAttrs.defaultUnCheckedSolarTextColor, noAlphaColor)
            //绘制农历
            drawLunar(canvas, rectF, localDate, checkColor, noAlphaColor)
            //绘制点
            drawPoint(canvas, rectF, localDate, mDefaultCheckedPoint, noAlphaColor)

        } else {
            //绘制阳历
            drawSolar(canvas, rectF, localDate, mAttrs.defaultUnCheckedSolarTextColor, noAlphaColor)
            //绘制农历
            drawLunar(canvas, rectF, localDate, mAttrs.defaultUnCheckedLunarTextColor, noAlphaColor)
            //绘制点
            drawPoint(canvas, rectF, localDate, mDefaultUnCheckedPoint, noAlphaColor)
        }
    }

    override fun onDrawLastOrNextMonth(canvas: Canvas, rectF: RectF, localDate: LocalDate,checkedDateList: List<LocalDate>) {
        // Follows the current-month branches, but every step uses lastNextMothAlphaColor as alpha,
        // so adjacent-month cells draw faded. The checked background is the default one rather
        // than the other one.
        if (checkedDateList.contains(localDate)) {
            //绘制背景
            drawCheckedBackground(canvas, mDefaultCheckedBackground, rectF, mAttrs.lastNextMothAlphaColor)
            //绘制阳历
            drawSolar(canvas, rectF, localDate, checkColor, mAttrs.lastNextMothAlphaColor)
            //绘制农历
            drawLunar(canvas, rectF, localDate, checkColor, mAttrs.lastNextMothAlphaColor)
            //绘制点
            drawPoint(canvas, rectF, localDate, mDefaultCheckedPoint, mAttrs.lastNextMothAlphaColor)

        } else {
            //绘制阳历
            drawSolar(canvas, rectF, localDate, mAttrs.defaultUnCheckedSolarTextColor, mAttrs.lastNextMothAlphaColor)
            //绘制农历
            drawLunar(canvas, rectF, localDate, mAttrs.defaultUnCheckedLunarTextColor, mAttrs.lastNextMothAlphaColor)
            //绘制点
            drawPoint(canvas, rectF, localDate, mDefaultUnCheckedPoint, mAttrs.lastNextMothAlphaColor)
        }
    }


    /**
     * 绘制已选中的背景
     */
    private fun drawCheckedBackground(canvas: Canvas, drawable: Drawable?, rectF: RectF, alpha: Int) {
        // Bounds and alpha are reset before each draw because one Drawable instance is reused for
        // every cell that shows it.
        val mBgBounds = DrawableUtil.getDrawableBounds(rectF.centerX().toInt(), rectF.centerY().toInt(), drawable)
        if (drawable != null) {
            drawable.bounds = mBgBounds
        }
        if (drawable != null) {
            drawable.alpha = alpha
        }
        if (drawable != null) {
            drawable.draw(canvas)
        }
    }

    /**
     * 绘制阳历
     */
    private fun drawSolar(canvas: Canvas, rectF: RectF, date: LocalDate, color: Int, alphaColor: Int, isToday: Boolean = false) {
        mTextPaint.color = color
        // Set after color, since assigning color replaces the alpha byte as well.
        mTextPaint.alpha = alphaColor
        mTextPaint.textSize = mAttrs.solarTextSize
        mTextPaint.isFakeBoldText = mAttrs.solarTextBold
        if (isToday) {
            // The baseline is always centred here, unlike a layout that leaves room for a lower
            // line.
            canvas.drawText("今", rectF.centerX(), getTextBaseLineY(rectF.centerY()), mTextPaint)
        } else {
            canvas.drawText("" + date.dayOfMonth, rectF.centerX(), getTextBaseLineY(rectF.centerY()), mTextPaint)
        }
    }

    /**
     * 绘制农历或事件
     */
    private fun drawLunar(canvas: Canvas, rectF: RectF, localDate: LocalDate, color: Int, alphaColor: Int) {

    }

    /**
     * 绘制标记的点
     */
    private fun drawPoint(canvas: Canvas, rectF: RectF, date: LocalDate, drawable: Drawable?, alpha: Int) {
        // Only dates in mPointList get a point, drawn with the given drawable and centred
        // horizontally.
        if (mPointList.contains(date)) {
            // The point goes below centre by pointDistance when pointLocation equals 201, and
            // above it otherwise.
            val pointY = if (mAttrs.pointLocation == 201) rectF.centerY() + mAttrs.pointDistance else rectF.centerY() - mAttrs.pointDistance
            val mPointBounds = DrawableUtil.getDrawableBounds(rectF.centerX().toInt(), pointY.toInt(), drawable)
            if (drawable != null) {
                drawable.bounds = mPointBounds
            }
            if (drawable != null) {
                drawable.alpha = alpha
            }
            if (drawable != null) {
                drawable.draw(canvas)
            }
        }
    }

    /**
     * 获取到textview的文字的baseline的y，实现文字的居中绘制
     */
    private fun getTextBaseLineY(centerY: Float): Float {
        val fontMetrics = mTextPaint.fontMetrics
        // Example: top -30, bottom 8, centerY 50 gives 50 - 19 + 30 = 61, so the glyph box spans
        // 31..69 around 50.
        return centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top
    }

    /**
     * 设置点的集合（点的日期是 yyyy-MM-dd 日期格式的）
     */
    fun setPointList(list: List<String>) {
        // Clears first, so an empty list removes every point.
        mPointList.clear()
        for (i in list.indices) {
            var localDate: LocalDate? = null
            try {
                // Parsed with the Joda LocalDate string constructor. A string it rejects is logged
                // and skipped, so one bad entry does not stop the rest. For example, ["bad", a
                // valid date] stores one date.
                localDate = LocalDate(list[i])
            } catch (e: Exception) {
                HnLogUtils.e("测试", "setPointList的参数需要 yyyy-MM-dd 格式的日期")
            }

            if (localDate != null) {
                mPointList.add(localDate)
            }
        }
        // Redraws once after the whole list is parsed, not once per entry.
        mCalendar.notifyCalendar()
    }

    /**
     * 添加点的集合（点的日期是 yyyy-MM-dd 日期格式的）
     */
    fun addPointList(list: List<String>) {
        // Unlike setPointList, existing points are kept and only new dates are appended.
        for (i in list.indices) {
            var localDate: LocalDate? = null
            try {
                localDate = LocalDate(list[i])
            } catch (e: Exception) {
                HnLogUtils.e("测试", "setPointList的参数需要 yyyy-MM-dd 格式的日期")
            }

            // The contains check skips dates already present, including duplicates within the same
            // input list.
            if (!mPointList.contains(localDate) && localDate != null) {
                mPointList.add(localDate)
            }
        }

        mCalendar.notifyCalendar()
    }
}
