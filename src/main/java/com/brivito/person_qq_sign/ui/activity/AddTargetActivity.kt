/*
 * Creates or edits a habit target: the form is filled from intent extras, then from a preset
 * picked by the "type" extra or from the server record for "targetId", and on submit it is posted
 * as a map while reminder times are written into the device calendar. initView wires the views,
 * then initData seeds the time grid with one blank trailing cell before initListener and any
 * initDetail run, so every later time is inserted ahead of that cell. Form state lives in the
 * views and two adapters: WeekAdapter holds seven weekday toggles in code, and TimeAdapter holds
 * reminder times plus the blank add cell. notSwitch is a one-shot flag that makes the switch
 * listener ignore the next toggle made by code. The companion delCalendarEvent removes calendar
 * reminders after a target is suspended.
 */
package com.brivito.person_qq_sign.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.bean.TargetDetailBean
import com.brivito.person_qq_sign.common.bean.TargetMsg
import com.brivito.person_qq_sign.common.bean.TargetResultBean
import com.brivito.person_qq_sign.common.util.AssentDateReadUtil
import com.brivito.person_qq_sign.common.util.CalendarUtils
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.NetUtil
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.common.util.PermissionUtil
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.ActivityAddTargetBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.desktop.WidgetEditActivity
import com.brivito.person_qq_sign.ui.desktop.WidgetUtil
import com.brivito.person_qq_sign.ui.dialog.ConfirmDialog
import com.brivito.person_qq_sign.ui.dialog.NameHintDialog
import com.brivito.person_qq_sign.ui.dialog.SignHintDialog
import com.brivito.person_qq_sign.ui.dialog.SignTimeDialog
import com.brivito.person_qq_sign.ui.dialog.TargetAddDialog
import com.brivito.person_qq_sign.ui.dialog.TargetImgDialog
import com.brivito.person_qq_sign.ui.dialog.TargetNumHintDialog
import com.brivito.person_qq_sign.ui.dialog.TimeDialog
import com.brivito.person_qq_sign.ui.dialog.TimeEndDialog
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment
import com.brivito.person_qq_sign.widget.CharFilter
import com.rxjava.rxlife.life
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * Implements View.OnClickListener so the date fields, count buttons and icon views share the
 * single onClick dispatcher below.
 */
class AddTargetActivity :
    BaseActivity<ActivityAddTargetBinding>(),
    View.OnClickListener {

    override fun getViewBinding(): ActivityAddTargetBinding {
        return ActivityAddTargetBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Resource name of the chosen icon: it is set from the intent in initView, replaced by the
     * picker in onClick, and sent as "icon" on commit.
     */
    lateinit var icon: String
    /**
     * Non-null only when editing an existing target; it turns on the stop button, the server
     * fetch, the "id" entry in the commit map and the edit branch after a successful commit.
     */
    var targetId: String? = null
    private val weekAdapter by lazy { WeekAdapter() }
    internal val timeAdapter by lazy { TimeAdapter() }
    /**
     * Raised just before code calls switchTime.setChecked, so the change listener clears it and
     * returns instead of running the permission flow for a toggle the user did not make.
     */
    var notSwitch = false
    /**
     * The record the form was filled from, either from the server or from a preset; after an edit
     * is committed, its daynum and dates are compared with the form to build the widget update.
     */
    var targetDetailBean: TargetDetailBean.DataBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("新建目标习惯")

        // Edit mode: a present targetId shows the stop button, whose confirm dialog suspends the
        // target through delTarget.
        targetId = intent.getStringExtra("targetId")
        if (targetId != null) {
            baseBind.finish.visibility = View.VISIBLE
            baseBind.finish.setOnClickListener {
                ConfirmDialog("中止目标习惯", "中止后将不可恢复，请确认是否中止？", "确定") {
                    delTarget(targetId!!)
                }.show(supportFragmentManager)
            }
        }
        icon = intent.getStringExtra("icon").toString()
        val name = intent.getStringExtra("name")

        // The icon name is resolved to a drawable resource; if Glide cannot load it, the default
        // classify icon is shown instead.
        val resource = AssentDateReadUtil.getResource(context, icon, "drawable")
        Glide.with(context).load(resource)
            .error(R.drawable.icon_classify_default).into(baseBind.img)
        baseBind.edName.setText(name)
        // The count starts at 1 and its text always carries the 次 suffix, which toCommit and
        // onClick strip before use, so every place that sets this text must keep that format.
        baseBind.dayNum.text = SpannableStringUtils.getBuilder("1").append("次").setAbsoluteSize(11)
            .setForegroundColor(ContextCompat.getColor(context, R.color.text_gray)).create()

        // Length caps are 10 characters for the name and 20 for the remark; the CharFilter filter
        // runs first in each array.
        baseBind.edName.filters =
            arrayOf(CharFilter.wnrCharFilter(), InputFilter.LengthFilter(10))
        baseBind.edRemark.filters =
            arrayOf(CharFilter.wnrCharFilter(), InputFilter.LengthFilter(20))

        // Seven columns put all weekday toggles on one row, while the time grid wraps after four
        // cells.
        baseBind.recWeek.layoutManager = GridLayoutManager(context, 7)
        baseBind.recWeek.adapter = weekAdapter
        baseBind.recTime.layoutManager = GridLayoutManager(context, 4)
        baseBind.recTime.adapter = timeAdapter

        baseBind.timeStart.text =
            DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd")
        // The default end is one month ahead minus one day, so a form opened on the 10th of a
        // month ends on the 9th of the next.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        baseBind.timeEnd.text = DateUtils.dateFormat(calendar.timeInMillis, "yyyy-MM-dd")

        // initData must run before initDetail, because initDetail inserts loaded times at index 0,
        // ahead of the blank add cell that initData creates.
        initData()
        initListener()

        // A "type" extra applies a preset that overwrites the default dates; in edit mode the
        // fetch below can overwrite them again.
        if (intent.hasExtra("type")) {
            initBeanType()
        }

        // The fetched record replaces the form through initDetail, and life(this) ties the
        // subscription to this activity's lifecycle.
        if (targetId != null) {
            HttpMain.get_targetById(targetId!!)
                .compose(RxScheduler.Obs_io_main())
                .life(this).subscribe(object : BaseObserver<TargetDetailBean>(this) {
                    public override fun toNext(bean: TargetDetailBean) {
                        targetDetailBean = bean.data
                        initDetail()
                    }
                })
        }
    }

    /**
     * Builds a local record in place of a server one. Times are kept as epoch seconds because
     * initDetail multiplies them by 1000.
     */
    private fun initBeanType() {
        val type = intent.getIntExtra("type", 0)
        targetDetailBean = TargetDetailBean.DataBean()
        val calendar = Calendar.getInstance()
        targetDetailBean?.begintime = (calendar.timeInMillis / 1000).toString()
        targetDetailBean?.repeatdays = "1,2,3,4,5,6,0"
        // Every preset starts today and repeats daily, except type 4, which sets the weekday flag
        // and repeats only on days 6 and 0 (周六 and 周日 in getWeekIndex). Type 0 also sets the count
        // to 8. Types 0, 3 and 4 run one month, type 1 runs 21 days and type 2 runs 30 days,
        // before the subtraction below.
        when (type) {
            0 -> {
                targetDetailBean?.daynum = "8"
                calendar.add(Calendar.MONTH, 1)
            }
            1 -> {
                calendar.add(Calendar.DAY_OF_MONTH, 21)
            }
            2 -> {
                calendar.add(Calendar.DAY_OF_MONTH, 30)
            }
            3 -> {
                calendar.add(Calendar.MONTH, 1)
            }
            4 -> {
                calendar.add(Calendar.MONTH, 1)
                targetDetailBean?.isweekday = 1
                targetDetailBean?.repeatdays = "6,0"
            }
        }
        // Subtracting a day makes the range end on the last counted day: a type 1 preset started
        // on the 1st ends on the 21st (1 + 21 − 1). Any other type adds nothing, so its end lands
        // the day before the start.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        targetDetailBean?.endtime = (calendar.timeInMillis / 1000).toString()
        initDetail()
    }

    /**
     * On success the activity finishes first. TargetMsg(1), the needUpdate flag and the widget
     * refresh tell other screens the target is gone, and delCalendarEvent then removes its
     * reminders using the server's reply.
     */
    internal fun delTarget(targetId: String) {
        HttpMain.suspend_target(targetId)
            .compose(RxScheduler.Obs_io_main())
            .life(this).subscribe(object : BaseObserver<TargetResultBean>(this) {
                public override fun toNext(bean: TargetResultBean) {
                    finish()
                    EventBus.getDefault().post(TargetMsg(1))
                    delCalendarEvent(this@AddTargetActivity, bean)
                    NewHomeFragment.needUpdate = true
                    WidgetUtil.updateWidget()
                }
            })
    }

    /**
     * Copies a record into the form. begintime and endtime are epoch-second strings, so
     * "1700000000" becomes 1700000000000 ms before it is formatted as yyyy-MM-dd.
     */
    internal fun initDetail() {
        val itemBean = targetDetailBean
        if (itemBean != null) {
            baseBind.timeStart.text = DateUtils.dateFormat(
                itemBean.begintime.toLong() * 1000, "yyyy-MM-dd"
            )
            baseBind.timeEnd.text = DateUtils.dateFormat(
                itemBean.endtime.toLong() * 1000, "yyyy-MM-dd"
            )
            baseBind.dayNum.text =
                SpannableStringUtils.getBuilder(itemBean.daynum.toString()).append("次")
                    .setAbsoluteSize(11)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.text_gray))
                    .create()

            // Weekday toggles are rebuilt only when the record has isweekday 1; otherwise the
            // adapter keeps the initial selection from WeekAdapter's init block.
            if (itemBean.isweekday == 1) {
                baseBind.checkbox.setChecked(true, false)
                for (bean in weekAdapter.data) {
                    val index = getWeekIndex(bean.msg)
                    // contains is a substring test on the comma list, which works because every
                    // index is a single digit; for example "6,0" marks only 周六 and 周日.
                    bean.code = if (itemBean.repeatdays.contains(index)) 1 else 0
                }
                weekAdapter.notifyDataSetChanged()
            }

            // isremind is compared as the string "1", and notSwitch is raised first so that this
            // check made by code skips the permission flow.
            if (itemBean.isremind == "1") {
                notSwitch = true
                baseBind.switchTime.setChecked(true)
            }
            // Times are inserted at index 0 in reverse order, so "08:00,20:00" ends up as 08:00,
            // 20:00 and then the add cell. Blank pieces, such as the single piece from an empty
            // string, are skipped.
            for (s in itemBean.remindtimes.split(",").asReversed()) {
                if (!s.isBlank()) {
                    timeAdapter.addData(0, BaseBean(s))
                }
            }
            baseBind.edRemark.setText(itemBean.remark)
        }
    }

    private fun initListener() {
        // The weekday grid is visible only while the custom-week checkbox is on.
        baseBind.checkbox.setOnCheckedChangeListener { _, isChecked ->
            baseBind.recWeek.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Turning the switch on with both calendar permissions granted adds a default time.
        // Without them, a hint dialog asks whether to request the permissions, and a refusal at
        // either step turns the switch back off with notSwitch raised, so the reset does not
        // reopen the dialog. Turning the switch off resets the grid to the single blank cell,
        // which drops every time.
        baseBind.switchTime.setOnCheckedChangeListener { _, isChecked ->
            if (notSwitch) {
                notSwitch = false
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
//                    日历打卡已开通
                    if (timeAdapter.data.size <= 1) {
                        // A size of 1 or less means only the add cell is present, so an existing
                        // list of times is left as it is.
                        timeAdapter.addData(0, BaseBean("09:00"))
                    }
                } else {
                    SignHintDialog { isJump ->
                        if (isJump) {
                            checkPermission(
                                arrayOf(
                                    Manifest.permission.READ_CALENDAR,
                                    Manifest.permission.WRITE_CALENDAR
                                ), object : PermissionUtil.PermissionCallBack {
                                    override fun permissionAllowed() {
                                        if (timeAdapter.data.size <= 1) {
                                            timeAdapter.addData(0, BaseBean("09:00"))
                                        }
                                    }

                                    override fun permissionDisallowed(disallowedPermission: List<String>) {
//                            无日历权限
                                        notSwitch = true
                                        baseBind.switchTime.setChecked(false)
                                    }
                                })
                        } else {
                            notSwitch = true
                            baseBind.switchTime.setChecked(false)
                        }
                    }.show(supportFragmentManager)
                }
            } else {
                val list = ArrayList<BaseBean>()
                list.add(BaseBean(""))
                timeAdapter.setList(list)
            }
        }

        // Tapping a weekday flips its code between 1 and 0, and the full redraw lets convert apply
        // the new selected state.
        weekAdapter.setOnItemClickListener { _, _, position ->
            val bean = weekAdapter.getItem(position)
            bean.code = if (bean.code == 1) 0 else 1
            weekAdapter.notifyDataSetChanged()
        }
        // The last cell is the add cell: a picked time is inserted at its position, which pushes
        // the add cell one step right. Tapping any other cell edits that time in place.
        timeAdapter.setOnItemClickListener { _, _, position ->
            if (position == timeAdapter.data.size - 1) {
//                点击添加
                SignTimeDialog("") { time -> timeAdapter.addData(position, BaseBean(time)) }.show(
                    supportFragmentManager
                )
            } else {
                //                点击编辑
                SignTimeDialog(timeAdapter.getItem(position).msg) { time ->
                    timeAdapter.getItem(position).msg = time
                    timeAdapter.notifyItemChanged(position)
                }.show(supportFragmentManager)
            }
        }

        baseBind.timeStart.setOnClickListener(this)
        baseBind.timeEnd.setOnClickListener(this)
        baseBind.numUp.setOnClickListener(this)
        baseBind.numDown.setOnClickListener(this)
        baseBind.img.setOnClickListener(this)
        baseBind.imgArrow.setOnClickListener(this)
        // Calendar permissions are checked only when reminders are on. If the user declines in the
        // hint dialog or denies a permission, nothing is submitted and the form stays open.
        baseBind.commit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                if (baseBind.switchTime.isChecked && (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_CALENDAR
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_CALENDAR
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    SignHintDialog { isJump ->
                        if (isJump) {
                            checkPermission(arrayOf(
                                Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR
                            ), object : PermissionUtil.PermissionCallBack {
                                override fun permissionAllowed() {
                                    toCommit()
                                }

                                override fun permissionDisallowed(disallowedPermission: List<String>) {

                                }
                            })
                        }
                    }.show(supportFragmentManager)
                } else {
                    toCommit()
                }
            }
        })
    }

    /**
     * Validates the form in order: network, non-blank title, start not after end, and at least one
     * weekday when custom days are on. It stops at the first failure with a toast, then sends
     * everything as one map.
     */
    internal fun toCommit() {
        if (!NetUtil.isNetworkConnected()) {
            HnToastUtils.showToastShort("网络错误")
            return
        }
        val title = baseBind.edName.text.toString()
        if (title.isBlank()) {
            HnToastUtils.showToastShort("标题不能为空！")
            return
        }
        val startTime = baseBind.timeStart.text.toString()
        val endTime = baseBind.timeEnd.text.toString()
        // Both dates are parsed from their yyyy-MM-dd text before comparing, so an equal start and
        // end passes the check.
        val start = DateUtils.getStringToDate(startTime, "yyyy-MM-dd")
        val end = DateUtils.getStringToDate(endTime, "yyyy-MM-dd")
        if (start > end) {
            HnToastUtils.showToastShort("结束时间不能小于开始时间！")
            return
        }

        val map = HashMap<String, Any>()
        // Stripping the suffix turns the displayed "8次" back into "8", and daynum stays a string
        // in the map.
        val daynum = baseBind.dayNum.text.toString().replace("次", "")
        map["icon"] = icon
        map["name"] = title
        map["begintime"] = startTime
        map["endtime"] = endTime
        map["daynum"] = daynum
        map["isweekday"] = if (baseBind.checkbox.isChecked) 1 else 0
        if (baseBind.checkbox.isChecked) {
            val builder = StringBuilder()
            // Builds a comma list in grid order, Monday first; selecting 周一 and 周日 gives "1,0"
            // once the trailing comma is cut below.
            for (bean in weekAdapter.data) {
                if (bean.code == 1) {
                    val index = getWeekIndex(bean.msg)
                    builder.append(index).append(",")
                }
            }
            if (builder.isEmpty()) {
                HnToastUtils.showToastShort("打卡重复时间不能为空！")
                return
            }
            map["repeatdays"] = builder.substring(0, builder.length - 1)
        } else {
            // Without custom days every day is sent, in the same order the presets use.
            map["repeatdays"] = "1,2,3,4,5,6,0"
        }
        map["isremind"] = if (baseBind.switchTime.isChecked) "1" else "0"

        // Reminder times are joined the same way, skipping blank cells: ["08:00","20:00",""] gives
        // "08:00,20:00", and only the add cell gives an empty string. They are sent whatever the
        // value of isremind.
        val builder = StringBuilder()
        for (item in timeAdapter.data) {
            if (!item.msg.isBlank()) {
                builder.append(item.msg).append(",")
            }
        }
        map["remindtimes"] = if (builder.isEmpty()) "" else builder.substring(0, builder.length - 1)
        map["remark"] = baseBind.edRemark.text.toString()
        // Only an edit includes "id"; a new target is sent without it.
        if (targetId != null) {
            map["id"] = targetId!!
        }

        // Shown only once every check has passed, so a refused form leaves no progress dialog.
        showProgress("")
        // The success path moves the calendar work to an IO coroutine and returns to the main
        // thread only to dismiss the progress dialog and report the result.
        HttpMain.do_targetHabit(map)
            .compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<TargetResultBean>(context) {
                public override fun toNext(bean: TargetResultBean) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // When the reply has ismodify set, events are first deleted for each
                            // returned time on the returned begin date, matched by the returned
                            // name and remark, before new ones are written.
                            if (bean.data.ismodify) {
                                for (s in bean.data.remindtimes.split(",")) {
                                    val beginDate = DateUtils.getStringToDate(
                                        "${bean.data.begintime} $s:00", "yyyy-MM-dd HH:mm:ss"
                                    )
                                    CalendarUtils.deleteCalendarEventRemind(
                                        context,
                                        "${bean.data.name}时间到啦，记得打卡哦~",
                                        bean.data.remark,
                                        beginDate,
                                        null
                                    )
                                }
                            }
                            // Each non-blank reminder time becomes one weekly recurring event that
                            // starts on the form's start date at that time, e.g. "09:00" gives a
                            // start of 09:00:00 on that date.
                            if (baseBind.switchTime.isChecked) {
                                HnPrefUtils.setBoolean("CalendarRemindFlag", true)
                                for (item in timeAdapter.data) {
                                    if (!item.msg.isBlank()) {
                                        val beginDate = DateUtils.getStringToDate(
                                            "$startTime ${item.msg}:00", "yyyy-MM-dd HH:mm:ss"
                                        )
                                        // UNTIL is the end date reformatted to yyyyMMdd followed
                                        // by T235959Z, so the recurrence covers the whole last day
                                        // of the range.
                                        val rruleDate =
                                            "${DateUtils.dateFormat(endTime, "yyyy-MM-dd", "yyyyMMdd")}T235959Z"
                                        // weekly recurrence rule until the end date on the chosen weekdays
                                        val rule = StringBuilder()
                                        val byDay = StringBuilder()
                                        // The repeatdays digits are mapped through getWeekDay to
                                        // iCalendar day codes, so "6,0" gives BYDAY=SA,SU;
                                        // setLength then drops the trailing comma.
                                        for (day in map["repeatdays"].toString().split(",")) {
                                            byDay.append(getWeekDay(day) + ",")
                                        }
                                        byDay.setLength(byDay.length - 1)
                                        rule.append("FREQ=WEEKLY;UNTIL=$rruleDate;WKST=SU")
                                            .append(";BYDAY=$byDay")
                                        val describe =
                                            resources.getString(R.string.app_name) + "提醒\n\n" + "【友情提示：若要关闭该提醒，请点击【" + resources.getString(
                                                R.string.app_name
                                            ) + "】APP-我的-设置-日历提醒打卡-关闭按钮" + "】"
                                        // The event title is built from the form title with the
                                        // same wording that the delete paths match against the
                                        // server's name, so both texts must stay identical for
                                        // later deletes to find these events.
                                        CalendarUtils.addCalendarEventRemind(
                                            context,
                                            "${title}时间到啦，记得打卡哦~",
                                            describe,
                                            beginDate,
                                            rule.toString(),
                                            0,
                                            null
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any calendar failure is only logged and the code below still runs,
                            // so the target stays saved even if its reminders were not written.
                            HnLogUtils.d("测试", e.message)
                        }

                        // Back on the main thread, the progress dialog is dismissed and other
                        // screens are told to refresh, whether or not the calendar work succeeded.
                        withContext(Dispatchers.Main) {
                            dismissProgress()
                            EventBus.getDefault().post(TargetMsg())
                            NewHomeFragment.needUpdate = true
                            try {
                                // A new target shows a summary dialog and keeps the activity open.
                                // An edit shows the server message, finishes, and updates the
                                // widget.
                                if (targetId == null) {
                                    TargetAddDialog(title, endTime, daynum).show(supportFragmentManager)
                                    WidgetUtil.updateWidget()
                                } else {
                                    HnToastUtils.showToastShort(bean.msg)
                                    finish()
                                    // The widget update gets two flags: the count changed,
                                    // compared as strings (for example "8" against "8" is
                                    // unchanged), and the date range changed.
                                    WidgetUtil.updateWidget(
                                        WidgetEditActivity.WidgetTarget(
                                            title,
                                            targetId!!,
                                            icon
                                        ), targetDetailBean!!.daynum != daynum,
                                        // The loaded times are epoch seconds, the form's are dates.
                                        !(DateUtils.dateFormat(targetDetailBean!!.begintime.toLong() * 1000, "yyyy-MM-dd") == startTime &&
                                            DateUtils.dateFormat(targetDetailBean!!.endtime.toLong() * 1000, "yyyy-MM-dd") == endTime)
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // When the observer's stored exception carries error code 1, a hint dialog about
                // the name is shown; other errors get only the base handling.
                public override fun onError(e: Throwable) {
                    super.onError(e)
                    if (exception != null && exception!!.getmErrorCode() == 1) {
                        NameHintDialog(title).show(supportFragmentManager)
                    }
                }
            })
    }

    /**
     * Maps the weekday digits, where 0 is Sunday and 1 is Monday, to iCalendar codes; any value
     * outside 1 to 6, including "0", becomes SU.
     */
    internal fun getWeekDay(week: String): String {
        return when (week) {
            "1" -> "MO"
            "2" -> "TU"
            "3" -> "WE"
            "4" -> "TH"
            "5" -> "FR"
            "6" -> "SA"
            else -> "SU"
        }
    }

    /**
     * Converts a weekday label to its digit for both loading and committing; every label other
     * than 周一 to 周六 yields "0", which is why 周日 needs no case of its own.
     */
    private fun getWeekIndex(week: String): String {
        return when (week) {
            "周一" -> "1"
            "周二" -> "2"
            "周三" -> "3"
            "周四" -> "4"
            "周五" -> "5"
            "周六" -> "6"
            else -> "0"
        }
    }

    /**
     * Holds seven fixed items, Monday first. Code 1 marks a selected day, so a fresh form selects
     * Monday to Friday, and this list order also sets the order of the committed repeatdays.
     */
    internal class WeekAdapter :
        BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_add_week) {

        init {
            val list = ArrayList<BaseBean>()
            list.add(BaseBean(1, "周一"))
            list.add(BaseBean(1, "周二"))
            list.add(BaseBean(1, "周三"))
            list.add(BaseBean(1, "周四"))
            list.add(BaseBean(1, "周五"))
            list.add(BaseBean(0, "周六"))
            list.add(BaseBean(0, "周日"))
            setList(list)
        }

        override fun convert(holder: BaseViewHolder, item: BaseBean) {
            holder.setText(R.id.name, item.msg)
            holder.getView<TextView>(R.id.name).isSelected = item.code == 1
        }
    }

    /**
     * The last item is the add cell: convert hides the time text and shows the add icon only at
     * the last position, so the list is never emptied, only reset to one blank item.
     */
    internal class TimeAdapter :
        BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_add_time) {

        override fun convert(holder: BaseViewHolder, item: BaseBean) {
            holder.setText(R.id.time, item.msg)
            holder.setVisible(R.id.time, holder.layoutPosition != data.size - 1)
            holder.setVisible(R.id.add, holder.layoutPosition == data.size - 1)
        }
    }

    /**
     * Seeds the time grid with only the add cell; its blank msg is what marks it, and toCommit
     * skips blank items.
     */
    private fun initData() {
        val list = ArrayList<BaseBean>()
        list.add(BaseBean(""))
        timeAdapter.setList(list)
    }

    override fun onClick(v: View) {
        when (v) {
            baseBind.timeStart -> {
                // Picking a start date replaces only its own text and does not move the end date,
                // so a reversed range is caught by toCommit's check.
                TimeDialog(
                    "开始日期",
                    baseBind.timeStart.text.toString(),
                    2
                ) { time -> baseBind.timeStart.text = time }.show(supportFragmentManager)
            }
            baseBind.timeEnd -> {
                // index holds the position the end-date dialog last reported, starting at -1, and
                // it is passed back in when the dialog opens again.
                TimeEndDialog(
                    baseBind.timeStart.text.toString(),
                    index,
                    baseBind.timeEnd.text.toString(),
                    2
                ) { time, position ->
                    baseBind.timeEnd.text = time
                    index = position
                }.show(supportFragmentManager)
            }
            baseBind.numUp, baseBind.numDown -> {
                // The count is parsed from its label and kept between 1 and 99; pressing up at 99
                // leaves it at 99, and pressing down at 1 leaves it at 1.
                var num = baseBind.dayNum.text.toString().replace("次", "").toInt()
                if (v == baseBind.numUp) {
                    if (num < 99) {
                        num++
                    }
                } else {
                    if (num > 1) {
                        num--
                    }
                }
                // When editing, the first change asks for confirmation. hasShowHint is set before
                // the answer arrives, so a declined first change is dropped and later presses
                // apply directly.
                if (targetId == null || hasShowHint) {
                    baseBind.dayNum.text = SpannableStringUtils.getBuilder(num.toString())
                        .append("次").setAbsoluteSize(11)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.text_gray))
                        .create()
                } else {
                    hasShowHint = true
                    TargetNumHintDialog {
                        if (it) {
                            baseBind.dayNum.text =
                                SpannableStringUtils.getBuilder(num.toString()).append("次")
                                    .setAbsoluteSize(11)
                                    .setForegroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.text_gray
                                        )
                                    )
                                    .create()
                        }
                    }.show(supportFragmentManager)
                }
            }
            baseBind.img, baseBind.imgArrow -> {
                // The picker returns a new icon name, which replaces icon and reloads the image
                // with the same fallback used in initView.
                TargetImgDialog(icon) {
                    icon = it
                    val res = AssentDateReadUtil.getResource(context, icon, "drawable")
                    Glide.with(context).load(res)
                        .error(R.drawable.icon_classify_default)
                        .into(baseBind.img)
                }.show(supportFragmentManager)
            }
        }
    }

    private var hasShowHint = false
    private var index = -1

    companion object {
        /**
         * Runs on IO in the given activity's lifecycleScope and acts only when the reply has
         * ismodify set, deleting one event per returned time on begintime, matched by title text
         * and remark. Failures for a single event reach onFailed and are only logged, and the
         * success toast still shows after the loop; only a thrown exception shows the failure
         * toast.
         */
        fun delCalendarEvent(activity: AppCompatActivity, bean: TargetResultBean) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    if (bean.data.ismodify) {
                        for (s in bean.data.remindtimes.split(",")) {
                            val beginDate = DateUtils.getStringToDate(
                                "${bean.data.begintime} $s:00", "yyyy-MM-dd HH:mm:ss"
                            )
                            CalendarUtils.deleteCalendarEventRemind(
                                activity, "${bean.data.name}时间到啦，记得打卡哦~", bean.data.remark, beginDate,
                                object : CalendarUtils.onCalendarRemindListener {
                                    override fun onSuccess() {}

                                    override fun onFailed(error_code: CalendarUtils.onCalendarRemindListener.Status?) {
                                        HnLogUtils.d("测试", error_code.toString())
                                    }
                                }
                            )
                        }
                        withContext(Dispatchers.Main){
                            HnToastUtils.showToastShort("删除日历成功！")
                        }
                    }
                } catch (e: Exception) {
                    HnLogUtils.d("测试", e.message)
                    withContext(Dispatchers.Main){
                        HnToastUtils.showToastShort("删除日历失败！")
                    }
                }
            }
        }
    }
}
