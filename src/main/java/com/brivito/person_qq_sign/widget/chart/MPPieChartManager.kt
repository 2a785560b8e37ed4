/*
 * Sets how a PieChart draws its slice labels: whether they show, their colour and their text size,
 * in one call.
 */
package com.brivito.person_qq_sign.widget.chart

import com.github.mikephil.charting.charts.PieChart

/**
 * 饼图样式设置
 */
class MPPieChartManager(private val pieChart: PieChart) {

    /**
     * 扇区上的标签：是否显示、颜色、字号（dp）
     */
    fun initEntryLabel(show: Boolean, color: Int, textSize: Int) {
        pieChart.setDrawEntryLabels(show)
        pieChart.setEntryLabelColor(color)
        pieChart.setEntryLabelTextSize(textSize.toFloat())
    }
}
