/*
 * Shows one habit target's detail screen: a month calendar painted with its scheduled and signed
 * days, counters and progress bars, and a sign-in history list grouped by day. A calendar month
 * change calls getData, which loads that month from HttpMain, fills the views through initDetail
 * and, when a date is selected, reloads the history through initHisInfo. The commit button signs
 * in for the selected date held in mLocalDate, and a successful sign-in posts a TargetMsg on
 * EventBus. updateTarget receives TargetMsg events too, reloading on type 0 and closing on type 1.
 * isClock, set by each detail load, decides whether the sign-in bar shows, and the EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.brivito.person_qq_sign.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.DetailHisBean
import com.brivito.person_qq_sign.common.bean.DetailCalendarBean
import com.brivito.person_qq_sign.common.bean.TargetDetailBean
import com.brivito.person_qq_sign.common.bean.TargetMsg
import com.brivito.person_qq_sign.common.bean.TargetSignBean
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.ActivityTargetDetailBinding
import com.brivito.person_qq_sign.global.UiUtil
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.desktop.WidgetUtil
import com.brivito.person_qq_sign.ui.dialog.Sign1Dialog
import com.brivito.person_qq_sign.ui.fragment.MyDetailPainter
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment
import com.rxjava.rxlife.life
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class TargetDetailActivity : BaseActivity<ActivityTargetDetailBinding>() {
    var targetId: String = ""

    /**
     * Year and 1-based month last requested from the server; the change listener compares against
     * them to decide whether a reload is needed.
     */
    private var mYear = 2023
    private var mMonth = 1
    /**
     * Tracks the displayed month for the arrow buttons and is kept in step by the change listener
     * below.
     */
    private val nowCalendar: Calendar by lazy { Calendar.getInstance() }

    private lateinit var myDetailPainter: MyDetailPainter

    /**
     * Stays null until the first detail load, and setCanSign does nothing while it is null.
     */
    private var isClock: Boolean? = null;

    override fun getViewBinding(): ActivityTargetDetailBinding {
        return ActivityTargetDetailBinding.inflate(LayoutInflater.from(this))
    }

    private var dayslist: List<TargetDetailBean.DataBean.DayslistBean>? = null
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // A missing extra is null, and toString() on null gives the text "null", not an empty
        // string.
        targetId = intent.getStringExtra("targetId").toString()
        val name = intent.getStringExtra("name").toString()
        initTitleBar(name)
        val icon = intent.getStringExtra("icon").toString()
        titleBar.rightTextView.text = "编辑"
        titleBar.rightTextView.setTextColor(resources.getColor(R.color.colorPrimary))
        titleBar.rightTextView.setOnClickListener {
            NavigationHelper.toAddTarget(context, icon, name, targetId)
        }
        // The painter draws on the same calendar view, and initDetail feeds it the range and
        // sign-in dates after every load.
        myDetailPainter = MyDetailPainter(context, baseBind.calendar)
        baseBind.calendar.setCalendarPainter(myDetailPainter)
        baseBind.recHis.layoutManager = LinearLayoutManager(context)
        baseBind.recHis.adapter = detailHisAdapter
        // Only a non-null localDate replaces mLocalDate, so the last selected day stays the
        // sign-in date.
        baseBind.calendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, behavior ->
            if (localDate != null) {
                mLocalDate = localDate
                setCanSign()
            }
            // Example: paging from 2024-03 to 2024-04 sets the header to "2024年04月", stores 2024
            // and 4, sets nowCalendar's month field to 3, then reloads.
            if (mYear != year || mMonth != month) {
                baseBind.month.text = "${year}年${if (month < 10) "0$month" else month}月"
                mYear = year
                mMonth = month
                // Calendar.MONTH is zero-based while mMonth runs 1 to 12, so month 3 is stored as
                // 2. The day goes to 1 first, so a 31st does not spill into the next month.
                nowCalendar.set(Calendar.DAY_OF_MONTH, 1)
                nowCalendar.set(Calendar.YEAR, mYear)
                nowCalendar.set(Calendar.MONTH, mMonth - 1)
                getData(localDate)
            }
        }
        // The arrows step nowCalendar by one month and jump to its first day; from December 2024,
        // the right arrow gives "2025-1-01", with the month not zero-padded.
        baseBind.monthLeft.setOnClickListener {
            nowCalendar.add(Calendar.MONTH, -1)
            baseBind.calendar.jumpDate("${nowCalendar.get(Calendar.YEAR)}-${nowCalendar.get(Calendar.MONTH) + 1}-01")
        }
        baseBind.monthRight.setOnClickListener {
            nowCalendar.add(Calendar.MONTH, 1)
            baseBind.calendar.jumpDate("${nowCalendar.get(Calendar.YEAR)}-${nowCalendar.get(Calendar.MONTH) + 1}-01")
        }
        baseBind.commit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                toSign()
            }
        })
        baseBind.hisMore.setOnClickListener {
            startActivity(Intent(this, SignHistoryActivity::class.java).apply {
                // Passes the title text, which initDetail sets to the name returned by the server.
                putExtra("name", titleBar.centerTextView.text.toString())
                putExtra("habitId", targetId)
            })
        }
    }

    /**
     * Hides the sign-in bar and removes the bottom padding once signed; otherwise shows the bar
     * and reserves 60dp of bottom padding.
     */
    private fun setCanSign() {
        if (isClock != null) {
            if (isClock!!) {// 已打卡时隐藏打卡按钮
                baseBind.layCommit.visibility = View.GONE
                baseBind.layMain.setPadding(0, 0, 0, 0)
            } else {
                baseBind.layCommit.visibility = View.VISIBLE
                baseBind.layMain.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 60F))
            }
        }
    }

    private val detailHisAdapter by lazy { DetailHisAdapter() }

    private var mLocalDate: LocalDate = LocalDate()

    private fun initHisInfo(localDate: LocalDate?) {
        // A null date skips the request; the history itself is fetched for the whole target by id,
        // not per date.
        if (localDate == null) return
        HttpMain.get_logsById(targetId).compose(RxScheduler.Obs_io_main())
            .life(this)
            .subscribe(object : BaseObserver<DetailHisBean>(this@TargetDetailActivity) {
                override fun toNext(bean: DetailHisBean) {
                    if (bean.data.isNotEmpty()) {
                        baseBind.layInfo.visibility = View.VISIBLE
                    } else {
                        baseBind.layInfo.visibility = View.GONE
                    }
                    // Flattens the grouped days into one list; two days with 2 and 1 entries give
                    // five rows: head, entry, entry, head, entry.
                    val list = arrayListOf<DetailHisBean.DataBean.ListBean>()
                    bean.data?.forEach { data ->
                        // 每天的记录前插入一条日期表头
                        val head = DetailHisBean.DataBean.ListBean().apply {
                            isHead = true
                            ctime = data.date
                            desc = data.week
                        }
                        list.add(head)
                        data.list.forEach { entry ->
                            list.add(entry)
                        }
                    }
                    detailHisAdapter.setList(list)
                }
            })
    }

    private fun toSign() {
        // Joda's LocalDate.toString() prints ISO yyyy-MM-dd, so the selected calendar day is sent
        // as the sign-in date.
        HttpMain.do_targetlogs(targetId, mLocalDate.toString()).compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<TargetSignBean>(
                this@TargetDetailActivity
            ) {
                override fun toNext(bean: TargetSignBean) {
                    NewHomeFragment.needUpdate = true
                    UiUtil.toVibrate(context)
                    // The bar is hidden unless alert is exactly 0; a null alert hides it as well.
                    // Example: alert 1 hides it, alert 0 leaves it shown.
                    if (bean.data.alert == null || bean.data.alert != 0) {
                        baseBind.layCommit.visibility = View.GONE
                        baseBind.layMain.setPadding(0, 0, 0, 0)
                    }
                    // Matching clocknum and daynum counts show Sign1Dialog, and the same test is
                    // passed on to the widget update.
                    if (bean.data.clocknum == bean.data.daynum) {
                        Sign1Dialog(
                            bean.data.clocknum.toInt(),
                            bean.data.daynum.toInt(),
                            bean.data.clockdays.toInt(),
                            bean.data.content
                        ).show(supportFragmentManager)
                    }
                    EventBus.getDefault().post(TargetMsg())
                    WidgetUtil.updateWidget(targetId, bean.data.clocknum == bean.data.daynum)
                }
            })
    }

    /**
     * Requests the target for mYear and the 1-based mMonth as strings, and reloads the history
     * only when a date is given.
     */
    private fun getData(localDate: LocalDate?) {
        HttpMain.get_targetById(targetId, mYear.toString(), mMonth.toString())
            .compose(RxScheduler.Obs_io_main()).life(this)
            .subscribe(object : BaseObserver<TargetDetailBean>(
                this@TargetDetailActivity
            ) {
                override fun toNext(bean: TargetDetailBean) {
                    initDetail(bean.data)
                    if (localDate != null) {
                        initHisInfo(localDate)
                    }
                }

            })
    }

    private fun initDetail(data: TargetDetailBean.DataBean?) {
        if (data == null) return
        titleBar.centerTextView.text = data.name
        // Status "1" hides the edit button.
        if (data.status == "1") {
            titleBar.rightTextView.visibility = View.GONE
        }
        // True only when isclock is present and converts to 1; null or any other value gives
        // false, which shows the sign-in bar.
        isClock = (data.isclock != null && data.isclock.toInt() == 1)
        setCanSign()
        dayslist = data.dayslist

        // begintime and endtime are Unix seconds, multiplied by 1000 for milliseconds before
        // formatting as yyyy-MM-dd. Each dayslist date goes into dateList, and those with status 1
        // also go into signList.
        val detailCalendar = DetailCalendarBean()
        val startDate =
            DateUtils.dateFormat(data.begintime.toLong() * 1000, "yyyy-MM-dd")
        detailCalendar.startDate = LocalDate(startDate)
        val endDate =
            DateUtils.dateFormat(data.endtime.toLong() * 1000, "yyyy-MM-dd")
        detailCalendar.endDate = LocalDate(endDate)
        data.dayslist.forEach {
            detailCalendar.dateList.add(LocalDate(it.date))
            if (it.status == 1) {
                detailCalendar.signList.add(LocalDate(it.date))
            }
        }
        myDetailPainter.setDetailInfo(detailCalendar)

        baseBind.nowNum.text = data.nowclock
        baseBind.dayNum.text = data.daynum
        // The bar runs from 0 to daynum with nowclock as progress, and the finish image shows when
        // both values are equal.
        baseBind.signBar.max = data.daynum.toInt()
        baseBind.signBar.progress = data.nowclock.toInt()
        if (data.daynum == data.nowclock) {
            baseBind.imgFinish.visibility = View.VISIBLE
        } else {
            baseBind.imgFinish.visibility = View.GONE
        }
        baseBind.signNum.text = data.clock.toString()
        baseBind.num1.text = data.clock.toString()
        baseBind.num2.text = data.planclock.toString()
        baseBind.num3.text = data.notclock.toString()
        baseBind.rate.text = "${data.clockrate}%"
        // clockrate is scaled by 100 for the bar, so "0.5" gives a progress of 50.
        baseBind.probar.progress = (data.clockrate.toFloat() * 100).toInt()
        baseBind.info1.text =
            DateUtils.dateFormat(data.begintime.toLong() * 1000, "yyyy-MM-dd")
        baseBind.info2.text =
            DateUtils.dateFormat(data.endtime.toLong() * 1000, "yyyy-MM-dd")
        baseBind.info3.text = "${data.planclock}天"
        baseBind.info5.text = "${data.daynum}次"
        // Clocktype "0" means repeat on weekdays; any other value means a fixed interval in days.
        if (data.clocktype == "0") {
            baseBind.text1.text = "打卡重复时间"
        } else {
            baseBind.text1.text = "打卡间隔天数"
        }
        baseBind.info4.text = getTimeText(data)
    }

    /**
     * Example: repeatdays "1,3,0" gives "每周一/周三/周日", seven entries give "每天", and unknown values
     * are skipped. In interval mode, spaceday 2 gives "每隔2天".
     */
    private fun getTimeText(item: TargetDetailBean.DataBean): String {
        val result = StringBuilder()
        if (item.clocktype == "0") {
            result.append("每")
            val repeatdays = item.repeatdays

            // repeatdays 为逗号分隔的星期，"0" 表示周日
            val split = repeatdays.split(",")
            if (split.size == 7) {
                return "每天"
            }
            split.forEach {
                when (it) {
                    "1" -> result.append("周一/")
                    "2" -> result.append("周二/")
                    "3" -> result.append("周三/")
                    "4" -> result.append("周四/")
                    "5" -> result.append("周五/")
                    "6" -> result.append("周六/")
                    "0" -> result.append("周日/")
                }
            }
            // A length above 1 means at least one weekday was appended, so the trailing "/" is
            // cut; with no valid day the result is just "每".
            return if (result.length > 1) {
                result.substring(0, result.length - 1)
            } else {
                result.toString()
            }
        } else {
            return result.append("每隔" + item.spaceday + "天").toString()
        }
    }

    /**
     * Runs on the main thread. Type 0 reloads the current month using the first checked date on
     * the calendar page, or null, which skips the history reload. Type 1 closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTarget(msg: TargetMsg) {
        when (msg.type) {
            0 -> {
                getData(if (baseBind.calendar.currPagerCheckDateList.size > 0) baseBind.calendar.currPagerCheckDateList[0] else null)
            }
            1 -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Head rows use item_detail_head and entry rows use item_detail_his, chosen by each item's
     * isHead flag.
     */
    private class DetailHisAdapter :
        BaseSectionQuickAdapter<DetailHisBean.DataBean.ListBean, BaseViewHolder>(
            R.layout.item_detail_head
        ) {
        init {
            setNormalLayout(R.layout.item_detail_his)
        }

        override fun convertHeader(helper: BaseViewHolder, item: DetailHisBean.DataBean.ListBean) {
            helper.setText(R.id.date, item.ctime)
            // For head rows, desc holds the week value that initHisInfo copied there.
            helper.setText(R.id.week, getWeekDay(item.desc))
        }

        override fun convert(helper: BaseViewHolder, item: DetailHisBean.DataBean.ListBean) {
            helper.setText(R.id.info, item.desc)
            helper.setText(R.id.time, item.ctime)
            // Every group starts with a head row, so an entry's previous position always exists.
            // The top line is hidden for the first entry under a head.
            helper.setGone(
                R.id.line_top,
                getItem(helper.layoutPosition - 1).isHead
            )
            // The bottom line is hidden before the next head and on the last row. For rows head,
            // e1, e2, head, e3: e1 keeps only its bottom line, e2 keeps only its top line, and e3
            // has neither.
            helper.setGone(
                R.id.line_bottom,
                if (helper.layoutPosition < data.size - 1 && getItem(helper.layoutPosition + 1).isHead) {
                    true
                } else helper.layoutPosition == data.size - 1
            )
        }

        /**
         * "1" to "6" map to Monday through Saturday, and every other value, "0" included, maps to
         * Sunday.
         */
        private fun getWeekDay(week: String): String {
            val weekStr: String
            when (week) {
                "1" -> weekStr = "周一"
                "2" -> weekStr = "周二"
                "3" -> weekStr = "周三"
                "4" -> weekStr = "周四"
                "5" -> weekStr = "周五"
                "6" -> weekStr = "周六"
                else -> weekStr = "周日"
            }
            return weekStr
        }
    }
}
