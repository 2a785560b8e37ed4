/*
 * Shows a monthly check-in statistics screen built around one shared `nowCalendar`, which is the
 * only month state. `initView` sets up two lists and two month arrows; each arrow shifts the
 * calendar by one month, refreshes the header and fetches again. `getData` requests the report for
 * the calendar's year and month. Its callback toggles the empty views, then passes the response to
 * the line chart, the per-target list, the summary sentence and the four bottom cards. The
 * activity registers with the default `EventBus` in `initView` and unregisters in `onDestroy`, so
 * a posted `TargetMsg` triggers a fresh fetch.
 */
package com.brivito.person_qq_sign.ui.activity

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.SignReportBean
import com.brivito.person_qq_sign.common.bean.TargetMsg
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.ActivityStatisticsBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.widget.MyStaSignView
import com.brivito.person_qq_sign.widget.XYMarkerView
import com.rxjava.rxlife.life
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Calendar

// 统计
class StatisticsActivity : BaseActivity<ActivityStatisticsBinding>() {

    //日历
    private val nowCalendar by lazy { Calendar.getInstance() }
    /**
     * `staSignAdapter` fills the vertical list with one row per target, and `bottomAdapter` fills
     * the two-column grid of four summary cards.
     */
    private val staSignAdapter by lazy { StaSignAdapter() }
    private val bottomAdapter by lazy { BottomAdapter() }

    override fun getViewBinding(): ActivityStatisticsBinding {
        return ActivityStatisticsBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("打卡统计")

        // Registration here is paired with the unregister in `onDestroy`, so the bus stops
        // delivering to this activity once it is destroyed.
        EventBus.getDefault().register(this)

        baseBind.lineChart.setNoDataText("暂无数据")
        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = staSignAdapter
        baseBind.recView1.layoutManager = GridLayoutManager(context, 2)
        baseBind.recView1.adapter = bottomAdapter

        getData()
        setMonth()

        baseBind.monthLeft.setOnClickListener {
            // `Calendar.add` rolls the year over, so going back from January lands on December of
            // the previous year. `setMonth` updates the header at once, while the data arrives
            // later through `getData`.
            nowCalendar.add(Calendar.MONTH, -1)
            setMonth()
            getData()
        }
        baseBind.monthRight.setOnClickListener {
            nowCalendar.add(Calendar.MONTH, 1)
            setMonth()
            getData()
        }

        // The tapped target's icon, name and id are passed to the detail screen.
        staSignAdapter.setOnItemClickListener { adapter, view, position ->
            val item = staSignAdapter.getItem(position)
            NavigationHelper.toTargetDetail(context, item.icon, item.name, item.id)
        }
    }

    /**
     * The day count comes from `getActualMaximum`, so April shows 30 and a leap-year February
     * shows 29.
     */
    private fun setMonth() {
        baseBind.month.text = DateUtils.dateFormat(nowCalendar.timeInMillis, "yyyy年MM月")
        baseBind.monthDays.text =
            (nowCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)).toString() + "日"
    }

    /**
     * `Calendar.MONTH` is zero-based, so 1 is added and January is sent as "1". `.life(this)` ties
     * the subscription to this activity's lifecycle.
     */
    private fun getData() {
        HttpMain.month_report(
            nowCalendar.get(Calendar.YEAR).toString(),
            (nowCalendar.get(Calendar.MONTH) + 1).toString()
        )
            .compose(RxScheduler.Obs_io_main())
            .life(this)
            .subscribe(object : BaseObserver<SignReportBean>(this) {
                override fun toNext(bean: SignReportBean) {
                    // A null or empty `targetList` hides the month section and shows `emptyMonth`.
                    // The chart toggle below is independent and depends only on `mostnum`.
                    if (bean.data.targetList.isNullOrEmpty()) {
                        baseBind.emptyMonth.visibility = View.VISIBLE
                        baseBind.layMonth.visibility = View.GONE
                    } else {
                        baseBind.emptyMonth.visibility = View.GONE
                        baseBind.layMonth.visibility = View.VISIBLE
                    }
                    // A `mostnum` of zero swaps the chart area for the empty view, but `initChart`
                    // still runs with the calendar data.
                    if (bean.data.mostnum.toInt() == 0) {
                        baseBind.layChart.visibility = View.GONE
                        baseBind.empty.visibility = View.VISIBLE
                    } else {
                        baseBind.layChart.visibility = View.VISIBLE
                        baseBind.empty.visibility = View.GONE
                    }
                    // All four render steps run for every response, including empty ones, so
                    // nothing from the previously shown month survives.
                    initChart(bean.data.calendar)
                    staSignAdapter.setList(bean.data.targetList)
                    initDetail(bean.data)
                    initBottom(bean.data)
                }
            })
    }

    /**
     * Builds the sentence around three values: `makedate`, `maketarget` with "个", and `makenum`.
     * Each value is followed by colour and size calls.
     */
    private fun initDetail(data: SignReportBean.DataBean) {
        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        val builder = SpannableStringUtils.getBuilder("在")
            .append(data.makedate)
            .setForegroundColor(color)
            .setAbsoluteSize(16)
            .append("这天最努力，完成了")
            .append(data.maketarget + "个")
            .setForegroundColor(color)
            .setAbsoluteSize(16)
            .append("目标打卡,共打卡")
            .append(data.makenum.toString())
            .setForegroundColor(color)
            .setAbsoluteSize(16)
            .append("次")
            .create()
        baseBind.info.text = builder
    }

    /**
     * The card order is fixed because `BottomAdapter` chooses the ring image and the unit by
     * position. Index 1 is the rate card and gets "%"; the others get "次".
     */
    private fun initBottom(data: SignReportBean.DataBean) {
        val list = ArrayList<BottomData>()
        list.add(
            BottomData(
                "单日打卡最多",
                data.mosttarget,
                data.mostdate + "打卡",
                data.mostnum.toString()
            )
        )
        list.add(
            BottomData(
                "打卡率最高",
                data.highesttarget,
                "本月已完成",
                data.highestrate.toString()
            )
        )
        list.add(
            BottomData(
                "最拖延",
                data.mintarget,
                "本月打卡",
                data.minclock.toString()
            )
        )
        list.add(
            BottomData(
                "本月打卡最多",
                data.maxtarget,
                "本月已完成",
                data.maxnum.toString()
            )
        )
        bottomAdapter.setList(list)
    }

    /**
     * Each calendar entry becomes a point with x equal to its index and y equal to its `num`. The
     * x-axis formatter turns an axis value back into an index to show that entry's date, so labels
     * stay correct only while x values are indices into `charts`.
     */
    private fun initChart(charts: List<SignReportBean.DataBean.CalendarBean>) {
        val markerView = XYMarkerView(context)
        markerView.chartView = baseBind.lineChart
        baseBind.lineChart.marker = markerView
        //隐藏描述
        baseBind.lineChart.description.isEnabled = false
        //禁用缩放
        baseBind.lineChart.setScaleEnabled(false)
        //隐藏右侧Y轴
        baseBind.lineChart.axisRight.isEnabled = false
        baseBind.lineChart.legend.isEnabled = false
        baseBind.lineChart.setNoDataText("暂无数据")
        //y轴
        val leftAxis = baseBind.lineChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawLabels(false)
        leftAxis.axisLineDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        // The Y axis is pinned at zero, so counts are drawn from a zero baseline even when every
        // value is high.
        leftAxis.axisMinimum = 0f

        val xAxis = baseBind.lineChart.xAxis
        //x 轴位置，坐标是显示在上还是下面
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //x轴刻度数，强制均分
        xAxis.setLabelCount(7, true)
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(resources.getColor(R.color.text_gray))

        xAxis.axisLineDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        baseBind.lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return charts[value.toInt()].date
            }
        }

        // For example, three days with nums 0, 2 and 1 produce the points (0,0), (1,2) and (2,1).
        val values = ArrayList<Entry>()
        for (index in 0 until charts.size) {
            values.add(Entry(index.toFloat(), charts[index].num.toFloat()))
        }
        // 创建设置数据
        val set1: LineDataSet

        // create a dataset and give it a type
        set1 = LineDataSet(values, "")

        // Numbers are not drawn on the line; points are shown as circles, and details appear
        // through the marker view on highlight.
        set1.setDrawValues(false)
        //填充背景
        set1.setDrawFilled(true)
        //线条颜色
        set1.color = Color.parseColor("#F45959")
        //背景色
        set1.fillDrawable = ColorDrawable(Color.parseColor("#FEE9E9"))
        //绘制点
        set1.setDrawCircles(true)
        //设置圆点尺寸
        set1.circleRadius = 3f

        // A hole radius of 2 inside a circle radius of 3 leaves each point drawn as a ring one
        // unit wide.
        set1.circleHoleRadius = 2f
        set1.setCircleColor(Color.parseColor("#F45959"))

        set1.mode = LineDataSet.Mode.LINEAR
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets

        val data = LineData(dataSets)
        baseBind.lineChart.data = data
        baseBind.lineChart.valuesToHighlight()
        //高亮第一个
        baseBind.lineChart.post {
            baseBind.lineChart.setHighlightPerTapEnabled(true)
            baseBind.lineChart.highlightValue(0f, 0)
        }
        //刷新集合
        baseBind.lineChart.notifyDataSetChanged()
    }

    /**
     * Each row shows the target's icon, name, check-in day count and its `list` handed to the
     * custom progress view.
     */
    class StaSignAdapter :
        BaseQuickAdapter<SignReportBean.DataBean.TargetListBean, BaseViewHolder>(R.layout.item_sta_sign) {
        override fun convert(holder: BaseViewHolder, item: SignReportBean.DataBean.TargetListBean) {
            // The icon string is looked up as a drawable name. An unknown name yields id 0, which
            // Glide cannot load, so `icon_classify_default` is shown instead.
            val identifier =
                context.resources.getIdentifier(item.icon, "drawable", context.packageName)
            Glide.with(context).load(identifier)
                .error(R.drawable.icon_classify_default)
                .into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.num, item.clockdays.toString())
            holder.getView<MyStaSignView>(R.id.probar).setList(item.list)
        }
    }

    class BottomAdapter : BaseQuickAdapter<BottomData, BaseViewHolder>(R.layout.item_report_bottom1) {
        override fun convert(holder: BaseViewHolder, item: BottomData) {
            holder.setText(R.id.title, item.title)
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.info, item.info)
            // Positions 1 to 3 get rings 2 to 4, and position 0 or anything beyond 3 gets ring 1.
            // This matches the card order built in `initBottom`.
            val img = when (holder.layoutPosition) {
                1 -> R.drawable.ring_item_report2
                2 -> R.drawable.ring_item_report3
                3 -> R.drawable.ring_item_report4
                else -> R.drawable.ring_item_report1
            }
            holder.getView<ImageView>(R.id.img).setImageResource(img)

            // The number is followed by a space and a unit in size-12 grey text. The rate card at
            // position 1 reads like "85 %", and the others end in "次".
            holder.setText(
                R.id.num,
                SpannableStringUtils.getBuilder(item.num + " ")
                    .append(if (holder.layoutPosition == 1) "%" else "次")
                    .setAbsoluteSize(12)
                    .setForegroundColor(Color.parseColor("#999999"))
                    .create()
            )
        }
    }

    /**
     * `num` is already a string, so the adapter only concatenates it with the unit.
     */
    class BottomData(var title: String, var name: String, var info: String, var num: String)


    /**
     * Runs on the main thread whenever a `TargetMsg` is posted to the default bus, refetching the
     * month currently shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTarget(msg: TargetMsg) {
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in `initView`.
        EventBus.getDefault().unregister(this)
    }
}
