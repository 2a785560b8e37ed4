/*
 * Shows a calendar of sign-ins with the list of targets for the selected date, and lets the user
 * sign, edit, open or stop a target. The calendar's change listener drives all loading. A change
 * of year or month calls updateMonth, which fetches that month's dated records and hands them to
 * MyPainter as marked dates. Every date change calls updateTarget, which refills the adapter and
 * the daily count. Signing and stopping a target call the server and then refresh the view, and
 * TargetMsg or UserMsg events reload both parts; the EventBus registration is made in initView and
 * removed in onDestroy.
 */
package com.brivito.person_qq_sign.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseLazyFragment
import com.brivito.person_qq_sign.common.bean.MonthDatabean
import com.brivito.person_qq_sign.common.bean.TargetHomeBean
import com.brivito.person_qq_sign.common.bean.TargetMsg
import com.brivito.person_qq_sign.common.bean.TargetResultBean
import com.brivito.person_qq_sign.common.bean.TargetSignBean
import com.brivito.person_qq_sign.common.bean.UserMsg
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.LayoutHomefragmentBinding
import com.brivito.person_qq_sign.global.UiUtil
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.AddTarget1Activity
import com.brivito.person_qq_sign.ui.activity.AddTargetActivity
import com.brivito.person_qq_sign.ui.activity.StatisticsActivity
import com.brivito.person_qq_sign.ui.activity.TargetProcessActivity
import com.brivito.person_qq_sign.ui.adapter.HomeTargetAdapter
import com.brivito.person_qq_sign.ui.desktop.WidgetUtil
import com.brivito.person_qq_sign.ui.dialog.ConfirmDialog
import com.brivito.person_qq_sign.ui.dialog.MonthDialog
import com.brivito.person_qq_sign.ui.dialog.Sign1Dialog
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.necer.enumeration.CalendarState
import com.rxjava.rxlife.life
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class Homefragment : BaseLazyFragment<LayoutHomefragmentBinding>() {

    /**
     * Set in initView; updateMonth and toSign both use it, so they must not run before initView
     * has created the painter.
     */
    lateinit var myPainter: MyPainter

    /**
     * Selected calendar date: signing, reloads and event handlers all use it, and it starts as
     * today.
     */
    var mLocalDate: LocalDate = LocalDate()
    /**
     * Year and month whose marked dates are loaded; if the calendar's first report is January
     * 2023, the listener makes no month load for it.
     */
    private var mYear = 2023
    private var mMonth = 1

    /**
     * Time in milliseconds of the last accepted sign tap, used by toSign for its 1500 ms throttle.
     */
    private var lastClickTime = 0L

    override fun getViewBinding(): LayoutHomefragmentBinding =
        LayoutHomefragmentBinding.inflate(LayoutInflater.from(context))

    val homeTargetAdapter: HomeTargetAdapter by lazy {
        HomeTargetAdapter()
    }

    /**
     * Registers for EventBus before anything can post, and creates the painter before initListener
     * so calendar callbacks find it set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Sizes the top spacer to the real status bar height so content sits below it.
        baseBind.stateBar.layoutParams.height = ScreenUtils.getStatusBarHeight(requireActivity())
        baseBind.back.setOnClickListener {
            activity?.onBackPressed()
        }
        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = (homeTargetAdapter)
        // Shown by the adapter when its list is empty; its button opens target creation.
        homeTargetAdapter.setEmptyView(getEmptyView())
        myPainter = MyPainter(context, baseBind.calendar)
        baseBind.calendar.calendarPainter = myPainter
        initListener()
    }

    private fun getEmptyView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_home, null)
        val commit: TextView = view.findViewById(R.id.commit)
        commit.setOnClickListener {
            openActivity(AddTarget1Activity::class.java)
        }
        return view
    }


    private fun initListener() {
        baseBind.today.setOnClickListener {
            baseBind.calendar.jumpDate(LocalDate().toString())
        }
        baseBind.habitState.setOnClickListener {
            openActivity(TargetProcessActivity::class.java)
        }
        baseBind.addHabit.setOnClickListener {
            openActivity(AddTarget1Activity::class.java)
        }
        // Fires on each selected-date change, including jumps from the today button and the month
        // dialog.
        baseBind.calendar.setOnCalendarChangedListener { localCalendar, year, month, localDate, remoteCalendar ->
            if (localDate.toString() == LocalDate().toString()) {
                baseBind.today.visibility = View.GONE
            } else {
                baseBind.today.visibility = View.VISIBLE
            }
            // Pads the month to two digits, e.g. year 2024 and month 3 give "2024年03月".
            baseBind.month.text =
                "${year}年${if (month < 10) "0$month" else month}月"
            // Only a new month refetches marked dates: going from 3 to 10 May reloads just the day
            // list, while going to 1 June also loads June's marks.
            if (mYear != year || mMonth != month) {
                mYear = year
                mMonth = month
                updateMonth()
            }
            mYear = (year)
            mMonth = (month)
            mLocalDate = (localDate)
            // The target list is reloaded for every selected date, even within the same month.
            updateTarget(localDate.toString())
        }
        // Keeps the toggle button's label and arrow icon matched to the calendar's current week or
        // month mode.
        baseBind.calendar.setOnCalendarStateChangedListener { calendarState ->
            when (calendarState) {
                CalendarState.WEEK -> {
                    baseBind.state.text = "展开"
                    baseBind.state.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_home_state1,
                        0
                    )
                }

                CalendarState.MONTH -> {
                    baseBind.state.text = "收回"
                    baseBind.state.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_home_state2,
                        0
                    )
                }

                else -> {}
            }
        }
        // Toggles between week and month mode; the state listener then updates the button.
        baseBind.state.setOnClickListener {
            if (baseBind.calendar.calendarState == com.necer.enumeration.CalendarState.WEEK) {
                baseBind.calendar.toMonth()
            } else {
                baseBind.calendar.toWeek()
            }
        }

        // Only these child ids reach the click listener below.
        homeTargetAdapter.addChildClickViewIds(
            R.id.lay_item,
            R.id.probar,
            R.id.edit,
            R.id.del,
        )
        homeTargetAdapter.setOnItemChildClickListener { adapter, view, position ->
            val target = homeTargetAdapter.getItem(position)
            // Rows whose viewType is 100 get no click handling.
            if (target.viewType == 100) return@setOnItemChildClickListener
            when (view.id) {
                R.id.lay_item -> {
                    NavigationHelper.toTargetDetail(
                        context,
                        target.icon,
                        target.name,
                        target.id
                    )
                }

                R.id.probar -> {
                    // 打卡
                    toSign(target.id)
                }

                R.id.edit -> {
                    //编辑计划
                    NavigationHelper.toAddTarget(context, target.icon, target.name, target.id)
                }

                // Asks for confirmation, closes the row's swipe menu, then sends the stop request.
                R.id.del -> ConfirmDialog("中止目标习惯", "中止后将不可恢复，请确认是否中止？", "确定", {
                    (homeTargetAdapter.getViewByPosition(
                        position,
                        R.id.swipemenu
                    ) as SwipeMenuLayout).quickClose()
                    delTarget(target.id)
                }).show(childFragmentManager)
            }
        }
        // Opens the month picker at the first day of the loaded month, e.g. "2024-3-01"; the
        // chosen date goes through jumpDate and so through the change listener.
        baseBind.month.setOnClickListener {
            MonthDialog("$mYear-$mMonth-01") {
                baseBind.calendar.jumpDate(it)
            }.show(childFragmentManager)
        }
        baseBind.statis.setOnClickListener {
            openActivity(StatisticsActivity::class.java)
        }
    }


    /**
     * Stops a target on the server. On success it shows the server message, posts TargetMsg(1),
     * which this fragment also receives and uses to reload month and day, removes the calendar
     * event, flags NewHomeFragment for reload and refreshes the widget.
     */
    fun delTarget(targetId: String) {
        HttpMain.suspend_target(targetId).compose(RxScheduler.Obs_io_main()).life(this).subscribe(
            object : BaseObserver<TargetResultBean>(this) {
                override fun toNext(bean: TargetResultBean) {
                    HnToastUtils.showToastShort(bean.msg)
                    //更新目标列表
                    EventBus.getDefault().post(TargetMsg(1))
                    AddTargetActivity.delCalendarEvent(requireActivity() as AppCompatActivity, bean)
                    NewHomeFragment.needUpdate = true
                    WidgetUtil.updateWidget()

                }
            }
        )
    }

    /**
     * Signs the target for the selected date, which need not be today. Taps at 0 ms and 1000 ms
     * send one request; a tap at 1600 ms sends another, since lastClickTime moves only when a
     * request is sent.
     */
    private fun toSign(id: String) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime >= 1500) {
            lastClickTime = currentTimeMillis
            HttpMain.do_targetlogs(id, mLocalDate.toString()).compose(RxScheduler.Obs_io_main())
                .subscribe(object : BaseObserver<TargetSignBean>(this) {
                    override fun toNext(bean: TargetSignBean) {
                        NewHomeFragment.needUpdate = true
                        UiUtil.toVibrate(context)
                        // When clocknum equals daynum the completion dialog is shown, and the same
                        // comparison is passed to the widget update.
                        if (bean.data.clocknum == bean.data.daynum) {
                            Sign1Dialog(
                                bean.data.clocknum,
                                bean.data.daynum,
                                bean.data.clockdays,
                                bean.data.content
                            ).show(childFragmentManager)
                        }
                        // Reloads the day list for the new counts, then marks the date locally
                        // rather than refetching the month.
                        updateTarget(mLocalDate.toString())
                        myPainter.addPointList(mutableListOf(mLocalDate.toString()))
                        WidgetUtil.updateWidget(id, bean.data.clocknum == bean.data.daynum)
                    }
                })
        }
    }

    /**
     * Reused buffer of marked dates; it is cleared on each load so only the latest month's dates
     * are passed to the painter.
     */
    val pointDateList: MutableList<String> = ArrayList()
    fun updateMonth() {
        HttpMain.init_monthData(mYear.toString(), mMonth.toString())
            .compose(RxScheduler.Obs_io_main()).subscribe(object : BaseObserver<MonthDatabean>(this) {
                override fun toNext(bean: MonthDatabean) {
                    pointDateList.clear()
                    bean.data.forEach {
                        pointDateList.add(it.date)
                    }
                    myPainter.setPointList(pointDateList)
                }
            })
    }

    /**
     * Does nothing when logged out. Otherwise it sets the daily sign-in count, with the number in
     * the primary color, and replaces the whole list with the server data.
     */
    private fun updateTarget(localDate: String) {
        if (!isLogin()) return
        HttpMain.getTargetByDate(localDate).compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<TargetHomeBean>(this) {
                override fun toNext(bean: TargetHomeBean) {
                    baseBind.signNum.text = SpannableStringUtils.getBuilder("今日共 ")
                        .append(bean.clocknum.toString())
                        .setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                        .append(" 次打卡").create()
                    homeTargetAdapter.setList(bean.data)
                }
            })
    }

    /**
     * Runs on the main thread for any TargetMsg and reloads both the month marks and the selected
     * day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTarget(msg: TargetMsg) {
        updateMonth()
        updateTarget(mLocalDate.toString())
    }

    /**
     * A user change reloads this fragment's data and also asks MainActivity's homefragment1, if
     * present, to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(msg: UserMsg) {
        updateMonth()
        updateTarget(mLocalDate.toString())
        (activity as? MainActivity)?.homefragment1?.lazyData()
    }

    /**
     * Balances the registration in initView so the bus holds no reference to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Left empty: loading here comes from the calendar change listener and the EventBus handlers.
     */
    override fun lazyData() {

    }
}
