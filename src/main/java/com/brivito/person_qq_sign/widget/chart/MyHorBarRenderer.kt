/*
 * A horizontal-bar renderer whose value drawing puts each bar's formatter label just above the
 * bar, starting at the bar's left edge.
 */
package com.brivito.person_qq_sign.widget.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 横向柱状图：每根柱子的标签（formatter 的 getBarLabel，如 "跑步 12次"）画在柱子上方、左端对齐，
 * 名字再长也不会被图表右边截掉。
 */
class MyHorBarRenderer(
    chart: HorizontalBarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : HorizontalBarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawValues(c: Canvas) {
        // The 3dp space between the label and the bar top, in pixels for this screen.
        val gap = Utils.convertDpToPixel(3f)
        // With left alignment, the x passed to drawText is where the text starts, so each label
        // grows rightward from bar.left.
        mValuePaint.textAlign = Paint.Align.LEFT
        for (set in mChart.barData.dataSets) {
            if (!set.isDrawValuesEnabled) {
                continue
            }
            applyValueTextStyle(set)
            for (i in 0 until set.entryCount) {
                val entry = set.getEntryForIndex(i)
                val bar = getBarRect(entry)
                // Raising the baseline by the descent keeps letters with tails clear of the bar.
                // For example, top 100px, gap 9px and descent 5px give a baseline at 86.
                c.drawText(set.valueFormatter.getBarLabel(entry), bar.left, bar.top - gap - mValuePaint.descent(), mValuePaint)
            }
        }
    }
}
