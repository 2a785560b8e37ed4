/*
 * Fetches a monthly check-in report for the month held in nowCalendar and draws it as a weekday
 * calendar grid, a pie chart with a legend list, a horizontal bar chart, a daily line chart and
 * four summary cards. initView wires up the lists, shows the month header and makes the first
 * request. The arrow buttons move nowCalendar by one month, then call setMonth and getData again.
 * When a response arrives, toNext switches between the chart areas and their empty placeholders,
 * then hands the data to each init method. The pie slices, the legend dots and the bars all take
 * their colours from colorList by index.
 */
package com.brivito.person_qq_sign.ui.activity

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.SignReportBean
import com.brivito.person_qq_sign.common.bean.SignReportBean.DataBean.CalendarBean
import com.brivito.person_qq_sign.common.bean.SignReportBean.DataBean.TargetListBean
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.common.util.StatusBarUtil
import com.brivito.person_qq_sign.databinding.ActivitySignReportBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.widget.XYMarkerView
import com.brivito.person_qq_sign.widget.chart.MPPieChartManager
import com.brivito.person_qq_sign.widget.chart.MyHorBarRenderer
import com.rxjava.rxlife.life

import java.util.ArrayList
import java.util.Calendar

class SignReportActivity() : BaseActivity<ActivitySignReportBinding>() {
    /**
     * The one month cursor. It starts at the current date, is read by setMonth, getData and
     * initCalendar, and is changed only by the arrow clicks. Calendar.add rolls the year, so
     * January minus one month gives December of the previous year.
     */
    private val nowCalendar by lazy { Calendar.getInstance() }
    private val calendarAdapter: CalendarAdapter by lazy { CalendarAdapter() }
    private val bottomAdapter: BottomAdapter by lazy { BottomAdapter() }
    private val pieAdapter: PieAdapter by lazy { PieAdapter() }
    private var pieChartManager: MPPieChartManager? = null
    /**
     * Eight colours. MPAndroidChart picks a data set colour by entry index modulo the list size,
     * so a ninth habit reuses the first colour; PieAdapter uses the same modulo so its dots still
     * match.
     */
    private var colorList = listOf(
        Color.parseColor("#B593FF"),
        Color.parseColor("#FFAD63"),
        Color.parseColor("#2ED9C5"),
        Color.parseColor("#F07C55"),
        Color.parseColor("#FF7B76"),
        Color.parseColor("#34C9FF"),
        Color.parseColor("#00AA68"),
        Color.parseColor("#cccccc")
    )


    override fun getViewBinding() = ActivitySignReportBinding.inflate(LayoutInflater.from(this))

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.visibility = View.GONE
        StatusBarUtil.setStatusTranslucent(this)
        baseBind.back.setOnClickListener { onBackPressed() }
        // The status bar is translucent and content draws under it, so its height is added to the
        // fixed 153dp header.
        baseBind.appbar.layoutParams.height =
            ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(context, 153f)
        // Seven columns, one per weekday, which the leading blanks added in initCalendar depend
        // on.
        baseBind.recView.layoutManager = GridLayoutManager(context, 7)
        baseBind.recView.adapter = calendarAdapter

        baseBind.recPie.layoutManager = GridLayoutManager(context, 2)
        baseBind.recPie.adapter = pieAdapter

        baseBind.recBottom.layoutManager = GridLayoutManager(context, 2)
        baseBind.recBottom.adapter = bottomAdapter
        // The header is filled in before the first request, so the month shows before any data
        // arrives.
        setMonth()
        baseBind.monthLeft.setOnClickListener {
            // The cursor moves first, so that both the header and the request read the new month.
            nowCalendar.add(Calendar.MONTH, -1)
            setMonth()
            getData()
        }
        baseBind.monthRight.setOnClickListener {
            nowCalendar.add(Calendar.MONTH, 1)
            setMonth()
            getData()
        }
        getData()
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; March is 2, shown as "3" followed by a smaller
     * "月".
     */
    private fun setMonth() {
        baseBind.month.text = DateUtils.dateFormat(
            nowCalendar.timeInMillis,
            "yyyy年MM月"
        )
        baseBind.month1.text = SpannableStringUtils.getBuilder((nowCalendar[Calendar.MONTH] + 1).toString())
            .append("月").setAbsoluteSize(16)
            .create()
        baseBind.year.text = nowCalendar[Calendar.YEAR].toString()
    }

    private fun getData() {
        // The month is sent one-based and without padding, e.g. "3" rather than "03".
        HttpMain.month_report(nowCalendar[Calendar.YEAR].toString(), (nowCalendar[Calendar.MONTH] + 1).toString())
            .compose(RxScheduler.Obs_io_main())
            .life(this)
            .subscribe(object : BaseObserver<SignReportBean>(this) {
                override fun toNext(bean: SignReportBean) {
                    // A maxnum of zero or less hides both chart areas and shows their
                    // placeholders. The same value fills the last summary card.
                    if (bean.data.maxnum > 0) {
                        baseBind.layChart1.visibility = View.VISIBLE
                        baseBind.empty1.visibility = View.GONE
                    } else {
                        baseBind.layChart1.visibility = View.GONE
                        baseBind.empty1.visibility = View.VISIBLE
                    }
                    if (bean.data.maxnum > 0) {
                        baseBind.layChart2.visibility = View.VISIBLE
                        baseBind.empty2.visibility = View.GONE
                    } else {
                        baseBind.layChart2.visibility = View.GONE
                        baseBind.empty2.visibility = View.VISIBLE
                    }
                    val data = bean.data
                    // Every response runs all five init methods, so each one replaces whatever the
                    // previous month showed.
                    initCalendar(data.calendar)
                    initPieChart(data)
                    initHbarChart(data)
                    initChart(data.calendar)
                    initBottom(data)
                }
            })
    }

    /**
     * The card order matters, because BottomAdapter chooses the icon and the unit suffix by
     * position; index 1, the highest-rate card, is the one that gets "%".
     */
    private fun initBottom(data: SignReportBean.DataBean) {
        val list = ArrayList<BottomData>()
        list.add(BottomData("单日打卡最多", data.mosttarget, data.mostdate + "打卡", data.mostnum.toString()))
        list.add(BottomData("打卡率最高", data.highesttarget, "本月已完成", data.highestrate.toString()))
        list.add(BottomData("最拖延", data.mintarget, "本月打卡", data.minclock.toString()))
        list.add(BottomData("本月打卡最多", data.maxtarget, "本月已完成", data.maxnum.toString()))
        bottomAdapter.setList(list)
    }

    /**
     * The left axis is hidden but gets the same bounds as the right one, so both scale the bars
     * identically.
     */
    fun initHbarChart(data: SignReportBean.DataBean) {
        baseBind.hbarChart.description.isEnabled = false
        baseBind.hbarChart.setScaleEnabled(false)
        baseBind.hbarChart.legend.isEnabled = false
        baseBind.hbarChart.setNoDataText("暂无数据")
        baseBind.hbarChart.renderer = MyHorBarRenderer(
            baseBind.hbarChart,
            baseBind.hbarChart.animator,
            baseBind.hbarChart.viewPortHandler
        )
        val yl1 = baseBind.hbarChart.axisLeft
        yl1.isEnabled = false
        yl1.axisMinimum = 0f
        yl1.axisMaximum = 20f
        val yRight = baseBind.hbarChart.axisRight
        yRight.isEnabled = true
        yRight.setDrawGridLines(false)
        yRight.axisMinimum = 0f
        yRight.axisMaximum = 20f
        yRight.granularity = 5f
        val xl = baseBind.hbarChart.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.setDrawGridLines(false)
        xl.setDrawLabels(false)
        val values = ArrayList<BarEntry>()
        var max = 0
        // Each habit becomes one bar at x = its index. The label text goes in the entry's data
        // object, which the formatter below prints.
        for (i in 0 until data.targetList.size) {
            val num = data.targetList[i].clocknum
            if (num > max) {
                max = num
            }
            values.add(BarEntry(i.toFloat(), num.toFloat(), data.targetList[i].name + " " + data.targetList[i].clocknum + "次"));
        }
        // Rounds the largest count down to a multiple of 5, then adds 10 for label room: 13 gives
        // 10 + 10 = 20, and 0 gives 10.
        max = max / 5 * 5 + 10f.toInt()
        yRight.axisMaximum = max.toFloat()
        yl1.axisMaximum = max.toFloat()
        val barDataSet = BarDataSet(values, "")
        barDataSet.setDrawValues(true)
        barDataSet.colors = colorList
        barDataSet.valueTextSize = 10f
        barDataSet.valueTextColor = resources.getColor(R.color.text_gray)
        barDataSet.setValueFormatter(object : ValueFormatter() {
            override fun getBarLabel(barEntry: BarEntry?): String {
                // Prints the text stored in the entry, e.g. "name 3次", instead of the numeric
                // value.
                return barEntry?.data.toString()
            }
        })
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet)
        val barData = BarData(dataSets)
        // Bars are half an x unit wide, which leaves a gap between neighbouring habits.
        barData.setBarWidth(0.5f)
        baseBind.hbarChart.setHighlightPerTapEnabled(false)
        baseBind.hbarChart.data = barData
        baseBind.hbarChart.invalidate()
    }

    fun initPieChart(data: SignReportBean.DataBean) {
        // The one-time chart setup is guarded by the null check; later responses only swap the
        // data.
        if (pieChartManager == null) {
            pieChartManager = MPPieChartManager(baseBind.pieChart)
            baseBind.pieChart.description.isEnabled = false
            pieChartManager?.initEntryLabel(false, 0, 20)
            baseBind.pieChart.holeRadius = 85f
            baseBind.pieChart.legend.isEnabled = false
            //使得饼状图保持固定
            baseBind.pieChart.isRotationEnabled = false
        }
        // One slice per habit, its share of the month's check-ins, coloured as its legend row.
        val entries = ArrayList<PieEntry>()
        data.targetList.forEach { entries.add(PieEntry(it.clocknum.toFloat(), it.name)) }
        val pieDataSet = PieDataSet(entries, "")
        pieDataSet.setDrawValues(false)
        pieDataSet.colors = colorList
        baseBind.pieChart.data = PieData(pieDataSet)
        baseBind.pieChart.invalidate()
        // The legend list gets the same list in the same order as the slices, so position i shares
        // slice i's colour.
        pieAdapter.setList(data.targetList)
    }

    fun initChart(charts: List<SignReportBean.DataBean.CalendarBean>) {
        // A new marker view is created and attached on each call.
        val mv = XYMarkerView(context)
        mv.chartView = baseBind.lineChart
        baseBind.lineChart.marker = mv
        baseBind.lineChart.description.isEnabled = false
        baseBind.lineChart.setScaleEnabled(false)
        baseBind.lineChart.axisRight.isEnabled = false
        baseBind.lineChart.legend.isEnabled = false
        baseBind.lineChart.setNoDataText("暂无数据")
        val yAxis = baseBind.lineChart.axisLeft
        yAxis.setDrawGridLines(false)
        yAxis.setDrawLabels(false)
        yAxis.axisLineDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        yAxis.axisMinimum = 0f
        val xAxis = baseBind.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Forcing exactly 7 evenly spaced labels gives fractional x values, and toInt below
        // truncates them to indexes. With 30 days the range is 0 to 29, labels fall at about 0,
        // 4.83, 9.67 and so on, and they show the dates at 0, 4, 9 and so on.
        xAxis.setLabelCount(7, true)
        xAxis.setDrawGridLines(false)
        xAxis.textColor = resources.getColor(R.color.text_gray)
        xAxis.axisLineDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        baseBind.lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return charts[value.toInt()].date
            }
        }
        val values = ArrayList<Entry>()
        // One point per calendar entry: x is its list index and y its check-in count.
        for (index in charts.indices) {
            values.add(Entry(index.toFloat(), charts[index].num.toFloat()))
        }

        val lineDataSet = LineDataSet(values, "")
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawFilled(true)
        lineDataSet.color = Color.parseColor("#F45959")
        lineDataSet.fillDrawable = ColorDrawable(Color.parseColor("#FEE9E9"))
        lineDataSet.setDrawCircles(true)
        lineDataSet.circleRadius = 3f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.setCircleColor(Color.parseColor("#F45959"))
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(lineDataSet)

        val lineData = LineData(dataSets)
        baseBind.lineChart.data = lineData
        baseBind.lineChart.valuesToHighlight()
        // Posted, so the first day's point is highlighted, and its marker shown, only after the
        // current UI pass has finished.
        baseBind.lineChart.post {
            baseBind.lineChart.setHighlightPerTapEnabled(true)
            baseBind.lineChart.highlightValue(0f, 0)
        }
        // Makes the chart recompute its ranges from the new data before it redraws.
        baseBind.lineChart.notifyDataSetChanged()
    }

    /**
     * Takes the server's day list and prepends blank cells, so that day 1 lands under its weekday
     * column.
     */
    fun initCalendar(calendar: List<SignReportBean.DataBean.CalendarBean>) {
        val list = ArrayList<CalendarBean>()
        val instance = Calendar.getInstance()
        instance[Calendar.YEAR] = nowCalendar[Calendar.YEAR]
        instance[Calendar.MONTH] = nowCalendar[Calendar.MONTH]
        instance[Calendar.DAY_OF_MONTH] = 1
        // 补齐月初之前的空白格，使 1 号对齐到对应星期
        val firstDay = instance[Calendar.DAY_OF_WEEK] - 1
        for (i in 0 until firstDay) {
            list.add(CalendarBean())
        }
        list.addAll(calendar)
        calendarAdapter.setList(list)
    }

    /**
     * A blank padding bean has an empty or null date, so its cell is hidden rather than removed,
     * which keeps the column alignment.
     */
    class CalendarAdapter : BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.item_calendar_report) {
        override fun convert(holder: BaseViewHolder, item: CalendarBean) {
            val textView = holder.getView<TextView>(R.id.name)
            holder.setVisible(R.id.name, !item.date.isNullOrEmpty())
            // Day of month from "MM-dd"; days with check-ins are marked.
            textView.text = item.date.substringAfterLast("-").trimStart('0')
            // The selected state is set only for days with at least one check-in.
            textView.isSelected = item.num > 0
        }
    }

    /**
     * One summary card: a heading, the habit name, a caption, and the number as text, with its
     * unit added by BottomAdapter.
     */
    class BottomData(
        var title: String,
        var name: String,
        var info: String,
        var num: String
    )

    /**
     * Inner so it can read the activity's colorList.
     */
    inner class PieAdapter : BaseQuickAdapter<TargetListBean, BaseViewHolder>(R.layout.item_pie1) {
        override fun convert(holder: BaseViewHolder, item: TargetListBean) {
            // Same colour order as the pie's slices.
            holder.getView<View>(R.id.dot).background.mutate().setTint(colorList[holder.layoutPosition % colorList.size])
            holder.setText(R.id.name, "${item.name} ${item.clocknum}次")
        }
    }

    class BottomAdapter : BaseQuickAdapter<BottomData, BaseViewHolder>(R.layout.item_report_bottom1) {
        override fun convert(holder: BaseViewHolder, item: BottomData) {
            holder.setText(R.id.title, item.title)
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.info, item.info)
            holder.getView<ImageView>(R.id.img).setImageResource(
                when (holder.layoutPosition) {
                    1 -> R.drawable.ring_item_report2
                    2 -> R.drawable.ring_item_report3
                    3 -> R.drawable.ring_item_report4
                    else -> R.drawable.ring_item_report1
                }
            )
            // Appends a small grey unit to the number: "%" on the rate card at position 1, "次" on
            // every other card.
            holder.setText(
                R.id.num, SpannableStringUtils.getBuilder(item.num).append(
                    if (holder.layoutPosition == 1) {
                        "%"
                    } else {
                        "次"
                    }
                ).setAbsoluteSize(12)
                    .setForegroundColor(Color.parseColor("#999999"))
                    .create()
            )
        }

    }
}
