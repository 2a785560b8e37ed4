/*
 * Draws each day cell of a month or week calendar view, taking sign-in state from a replaceable
 * DetailCalendarBean. The calendar calls onDrawToday and onDrawCurrentMonthOrWeek per cell, and
 * each of these runs the same four steps in a fixed order: background, day number, lower text
 * line, point. The cells share one text Paint and one set of Drawable instances, so each step
 * resets colour, alpha, size and bounds before it draws. setDetailInfo swaps the bean and asks the
 * calendar to redraw, which is how new sign data reaches the cells.
 */
package com.brivito.person_qq_sign.ui.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.bean.DetailCalendarBean
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.necer.calendar.ICalendar
import com.necer.painter.CalendarPainter
import com.necer.utils.Attrs
import com.necer.utils.CalendarUtil
import com.necer.utils.DrawableUtil

import org.joda.time.LocalDate

class MyDetailPainter(context: Context, calendar: ICalendar) : CalendarPainter {
    private val mContext: Context = context
    private val mCalendar: ICalendar = calendar
    /**
     * Shared by drawSolar and drawLunar, and every call rewrites color, alpha, textSize and bold,
     * so no setting carries over from the previous cell.
     */
    private var mTextPaint: Paint = getPaint()
    private var mBgPaint: Paint = getPaint()
    private var mNowBgPaint: Paint = getPaint()
    private val mAttrs: Attrs

    private val noAlphaColor = 255
    private var mTodayCheckedBackground: Drawable? = null
    private var mDefaultCheckedBackground: Drawable? = null
    private var mDefaultBackground: Drawable? = null
    private var mDefaultCheckedPoint: Drawable? = null
    private var mDefaultUnCheckedPoint: Drawable? = null
    private var mTodayCheckedPoint: Drawable? = null
    private var mTodayUnCheckedPoint: Drawable? = null
    private var checkColor: Int = 0
    private var defaultColor: Int = 0

    private var mCircleRadius =0f

    /**
     * Reassigning this property directly does not trigger a redraw; setDetailInfo assigns it and
     * then calls notifyCalendar.
     */
    var detailCalendarBean = DetailCalendarBean()

    init {
        mBgPaint.color = Color.parseColor("#E6F8ED")
        mNowBgPaint.color = Color.parseColor("#00AE65")
        mDefaultCheckedBackground = ContextCompat.getDrawable(context, R.drawable.my_bg_detail)
        mTodayCheckedBackground = ContextCompat.getDrawable(context, R.drawable.my_bg_checked_today)

        mDefaultBackground = ContextCompat.getDrawable(context, R.drawable.my_bg_detail1)
        // Must be assigned before the point drawables below, because their resource ids come from
        // these attrs.
        mAttrs = calendar.attrs
        mDefaultCheckedPoint = ContextCompat.getDrawable(context, mAttrs.defaultCheckedPoint)
        mDefaultUnCheckedPoint = ContextCompat.getDrawable(context, mAttrs.defaultUnCheckedPoint)
        mTodayCheckedPoint = ContextCompat.getDrawable(context, mAttrs.todayCheckedPoint)
        mTodayUnCheckedPoint = ContextCompat.getDrawable(context, mAttrs.todayUnCheckedPoint)
        checkColor = ContextCompat.getColor(context, R.color.white)
        defaultColor = ContextCompat.getColor(context, R.color.colorPrimary)
        //半径 calendar_detail_rad
        mCircleRadius = context.resources.getDimension(R.dimen.calendar_detail_rad)
    }


    private fun getPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        return paint
    }

    /**
     * Today shows the day as a fixed label in place of its number; its lower line starts from the
     * primary colour instead of the attrs colour.
     */
    override fun onDrawToday(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>) {
        drawSelectBg(canvas, rectF, localDate, checkedDateList, true)
        //绘制阳历
        drawSolar(canvas, rectF, localDate, checkedDateList, mAttrs.defaultUnCheckedSolarTextColor, noAlphaColor, true)
        //绘制农历
        drawLunar(canvas, rectF, localDate, checkedDateList, defaultColor, noAlphaColor)
        //绘制点
        drawPoint(canvas, rectF, localDate, mDefaultUnCheckedPoint, noAlphaColor)
    }

    override fun onDrawCurrentMonthOrWeek(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>) {
        drawSelectBg(canvas, rectF, localDate, checkedDateList, true)
        //绘制阳历
        drawSolar(canvas, rectF, localDate, checkedDateList, mAttrs.defaultUnCheckedSolarTextColor, noAlphaColor)
        //绘制农历
        drawLunar(canvas, rectF, localDate, checkedDateList, mAttrs.defaultUnCheckedLunarTextColor, noAlphaColor)
        //绘制点
        drawPoint(canvas, rectF, localDate, mDefaultUnCheckedPoint, noAlphaColor)
    }

    /**
     * Cells of the previous or next month are left blank: no background, text or point.
     */
    override fun onDrawLastOrNextMonth(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>) {
    }


    /**
     * The background depends only on signList membership, not on the checked list: signed dates
     * get my_bg_detail and all other dates get my_bg_detail1.
     */
    private fun drawSelectBg(canvas: Canvas, rectF: RectF, selectLocalDate: LocalDate, pointList: List<LocalDate>, isCurrectMonthOrWeek: Boolean) {
        if (!isCurrectMonthOrWeek) {
            return
        }
        val hasCheckedToday = detailCalendarBean.signList.contains(selectLocalDate)
        if (hasCheckedToday) {
            drawCheckedBackground(canvas, mDefaultCheckedBackground, rectF, noAlphaColor)
        } else {
            drawCheckedBackground(canvas, mDefaultBackground, rectF, noAlphaColor)
        }
    }

    /**
     * 绘制已选中的背景
     */
    private fun drawCheckedBackground(canvas: Canvas, drawable: Drawable?, rectF: RectF, alpha: Int) {
        // The Drawable objects are shared across cells, so bounds and alpha are set again right
        // before each draw to centre it on this cell.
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
    private fun drawSolar(canvas: Canvas, rectF: RectF, date: LocalDate, checkedList: List<LocalDate>, color: Int, alphaColor: Int, isToday: Boolean = false) {
        // Signed dates override the passed colour with the primary colour, and alpha is applied
        // after colour because assigning color also replaces the alpha byte.
        mTextPaint.color = color
        if (detailCalendarBean.signList.contains(date)) {
            mTextPaint.color = defaultColor
        }
        mTextPaint.alpha = alphaColor
        mTextPaint.textSize = mAttrs.solarTextSize
        mTextPaint.isFakeBoldText = mAttrs.solarTextBold
        // With lunar text off, the baseline is shifted so the digits are vertically centred. With
        // it on, the baseline sits at the centre, so the number rises above the middle and leaves
        // room for the lower line at centerY + lunarDistance.
        if (isToday) {
            canvas.drawText("今", rectF.centerX(), if (!mAttrs.showLunar) getTextBaseLineY(rectF.centerY()) else rectF.centerY(), mTextPaint)
        } else {
            canvas.drawText("" + date.dayOfMonth, rectF.centerX(), if (!mAttrs.showLunar) getTextBaseLineY(rectF.centerY()) else rectF.centerY(), mTextPaint)
        }
    }

    /**
     * 绘制农历或事件
     */
    private fun drawLunar(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedList: List<LocalDate>, color: Int, alphaColor: Int) {
        // Nothing is drawn unless showLunar is set in the attrs.
        if (mAttrs.showLunar) {
            val calendarDate = CalendarUtil.getCalendarDate(localDate)
            var text: String
            // Picks the first non-empty value in this order: lunar holiday, solar term, solar
            // holiday, then the plain lunar string. If the stored CalendarLunar preference is
            // false, the text is empty; true is passed as the fallback.
            text = if (!HnPrefUtils.getBoolean("CalendarLunar", true)) {
                ""
            } else if (!TextUtils.isEmpty(calendarDate.lunarHoliday)) {
                calendarDate.lunarHoliday
            } else if (!TextUtils.isEmpty(calendarDate.solarTerm)) {
                calendarDate.solarTerm
            } else if (!TextUtils.isEmpty(calendarDate.solarHoliday)) {
                calendarDate.solarHoliday
            } else {
                calendarDate.lunar.lunarOnDrawStr
            }
            mTextPaint.color = color
            // Colour has three levels: the passed colour by default, the primary colour for dates
            // in dateList, and white when the date is also in checkedList. A checked date outside
            // dateList keeps the passed colour.
            if (detailCalendarBean.dateList.contains(localDate)) {
                mTextPaint.color = defaultColor
                if (checkedList.contains(localDate)) {
                    mTextPaint.color = checkColor
                }
            }
            mTextPaint.textSize = mAttrs.lunarTextSize
            mTextPaint.alpha = alphaColor
            mTextPaint.isFakeBoldText = mAttrs.lunarTextBold
            // The start and end labels replace whatever was chosen above; if startDate and endDate
            // are the same day, the end label wins because it is assigned last.
            if (localDate == detailCalendarBean.startDate) {
                text = "开始"
            }
            if (localDate == detailCalendarBean.endDate) {
                text = "结束"
            }
            // Applied after the overrides, so the replacement also reaches holiday and solar-term
            // names.
            text = text.replace("卅", "三")
            canvas.drawText(text, rectF.centerX(), rectF.centerY() + mAttrs.lunarDistance, mTextPaint)
        }
    }

    /**
     * 绘制标记的点
     */
    private fun drawPoint(canvas: Canvas, rectF: RectF, date: LocalDate, drawable: Drawable?, alpha: Int) {
        val hasMarkedToday = detailCalendarBean.signList.contains(date)
        //签到的
        if(hasMarkedToday){
            val mDefaultUnCheckedPoint = mDefaultUnCheckedPoint
            // The point goes below centre when pointLocation equals 201 and above it otherwise. It
            // is also moved right by pointDistance, so the same value offsets it both horizontally
            // and vertically.
            val pointY = if (mAttrs.pointLocation == 201) rectF.centerY() + mAttrs.pointDistance else rectF.centerY() - mAttrs.pointDistance
            val mPointBounds = DrawableUtil.getDrawableBounds((rectF.centerX() + mAttrs.pointDistance).toInt(), pointY.toInt(), mDefaultUnCheckedPoint)

            if (mDefaultUnCheckedPoint != null) {
                mDefaultUnCheckedPoint.bounds = mPointBounds
            }
            if (mDefaultUnCheckedPoint != null) {
                mDefaultUnCheckedPoint.alpha = alpha
            }
            if (mDefaultUnCheckedPoint != null) {
                mDefaultUnCheckedPoint.draw(canvas)
            }
        }

    }

    /**
     * 获取到textview的文字的baseline的y，实现文字的居中绘制
     */
    private fun getTextBaseLineY(centerY: Float): Float {
        val fontMetrics = mTextPaint.fontMetrics
        // Reads the metrics of whatever textSize was just set, so callers set size first. Example:
        // top -30, bottom 8, centerY 50 gives 50 - 19 + 30 = 61, which puts the glyph box at
        // 31..69, centred on 50.
        return centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top
    }

    /**
     * 设置标记的详细情况 -
     * 标记类型
     */
    fun setDetailInfo(info:DetailCalendarBean){
        // Replaces the whole bean rather than merging, so dates missing from info stop being drawn
        // as signed or ranged after the redraw.
        detailCalendarBean = info

        mCalendar.notifyCalendar()
    }
}
