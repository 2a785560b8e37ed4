/*
 * Runs the settings screen: a vibration toggle and a calendar-reminder toggle, both saved to
 * preferences, plus cache clearing, account cancellation and logout. Turning calendar reminders on
 * or off goes through permission or confirm dialogs and then updateCalendar, which asks the server
 * for the user's reminder list and adds or deletes one system calendar event per habit and
 * reminder time. The notSwitch flag is shared between the switch listener and the dialog callbacks
 * so that when code flips the switch back, the listener skips its usual flow. Logout requests a
 * fresh user from the server, stores it, posts UserMsg and closes the screen.
 */
package com.brivito.person_qq_sign.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.RemindSetBean
import com.brivito.person_qq_sign.common.bean.UserBean
import com.brivito.person_qq_sign.common.bean.UserMsg
import com.brivito.person_qq_sign.common.util.CacheClear
import com.brivito.person_qq_sign.common.util.CalendarUtils
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PermissionUtil
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.ActivitySetBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.dialog.CalendarRemindDialog
import com.brivito.person_qq_sign.ui.dialog.SignHintDialog
import org.greenrobot.eventbus.EventBus

class SetActivity :BaseActivity<ActivitySetBinding>(){
    override fun getViewBinding()=ActivitySetBinding.inflate(LayoutInflater.from(this))
    /**
     * Set to true just before code resets switchRemind, so the listener call that follows returns
     * early instead of opening another dialog or permission request.
     */
    private  var  notSwitch=false
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("设置")
        if (isLogin()){
            // Tourist accounts get neither the cancellation entry nor the logout entry.
            if(NetConstant.userinfoBean?.istourist=="1"){
                baseBind.zhuxiao.visibility= View.GONE
                baseBind.aboutExit.visibility= View.GONE
            }
        }
        // Vibration defaults to on when nothing has been saved yet.
        baseBind.switchVibrate.isChecked=HnPrefUtils.getBoolean("VIBRATEFlag", true)
        baseBind.switchVibrate.setOnCheckedChangeListener { _, b ->
            HnPrefUtils.setBoolean("VIBRATEFlag", b)
        }
        // The calendar reminder defaults to off.
        baseBind.switchRemind.isChecked=HnPrefUtils.getBoolean("CalendarRemindFlag", false)
        baseBind.switchRemind.setOnCheckedChangeListener { _, b ->
            HnPrefUtils.setBoolean("CalendarRemindFlag", b)

            // This check comes after the preference write, so a value the code sets back is still
            // saved.
            if (notSwitch) {
                notSwitch = false
                return@setOnCheckedChangeListener
            }
            if (b) {
                // Both calendar permissions must already be granted to sync straight away with
                // type 1; otherwise the hint dialog asks first.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    updateCalendar(1, b)
                } else {
                    // A true result from the hint dialog starts the permission request; a false
                    // result sets the switch back to off.
                    SignHintDialog {
                        if (it) {
                            checkPermission(
                                arrayOf(
                                    Manifest.permission.READ_CALENDAR,
                                    Manifest.permission.WRITE_CALENDAR
                                ),
                                object :
                                PermissionUtil.PermissionCallBack {
                                    override fun permissionAllowed() {
                                        updateCalendar(1, b)
                                    }
                                    override fun permissionDisallowed(disallowedPermission: MutableList<String>?) {
                                        // If permission is denied, the switch goes back to off,
                                        // and notSwitch keeps that change from starting the flow
                                        // again.
                                        notSwitch = true
                                        baseBind.switchRemind.isChecked = false
                                    }

                                })
                        } else {
                            notSwitch = true
                            baseBind.switchRemind.isChecked = false
                        }
                    }.show(this.supportFragmentManager)
                }
            } else {
                // Turning reminders off must be confirmed; if the user declines, the switch is set
                // back to on and notSwitch swallows that change.
                CalendarRemindDialog {
                    if (it) {
                        updateCalendar(1, b)
                    } else {
                        notSwitch = true
                        baseBind.switchRemind.isChecked = true
                    }
                }.show(this.supportFragmentManager)
            }
        }
        // On start, type 0 only reads the reminder count, and only when the switch is on; it never
        // changes the calendar.
        updateCalendar(0, baseBind.switchRemind.isChecked)

        // The label shows the current cache size and is reset to "0.0B" after clearing instead of
        // being measured again.
        baseBind.settingCacheText.text = CacheClear.getDataSize(this)
        baseBind.settingCache.setOnClickListener { v: View? ->
            showProgress("")
            CacheClear.cleanInternalCache(this)
            dismissProgress()
            HnToastUtils.showToastShort("缓存已清空")
            baseBind.settingCacheText.text = "0.0B"
        }
        baseBind.zhuxiao.setOnClickListener {
            openActivity(ZhuxiaoActivity::class.java)
        }
        // Here the negative button logs out and the positive button cancels; the colours set below
        // give the cancel button the primary colour.
        baseBind.aboutExit.setOnClickListener { v: View? ->
            val dialog: AlertDialog = AlertDialog.Builder(this).setTitle("退出登录")
                .setMessage("确定要退出登录吗？")
                .setNegativeButton("退出") { dialog1: DialogInterface?, which: Int ->
                    exit(
                        "正在退出"
                    )
                }
                .setPositiveButton("取消", null).create()
            dialog.show()
            // The dialog is resized and its buttons are fetched only after show(), once its window
            // and buttons exist.
            dialogShowcenter(dialog, this)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorPrimary))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.text_gray))
        }
    }
    /**
     * type 0 only reads the reminder count for display; any other type asks the server and then
     * writes calendar events when b is true or deletes them when b is false.
     */
    fun updateCalendar(type: Int, b: Boolean) {
        if (type == 0) {//type = 0 获取提醒设置 不改变开关状态
            if (b) {//开关在开着
                showProgress("")
                HttpMain.setAlert(type).compose(RxScheduler.Obs_io_main())
                    .subscribe(object : BaseObserver<RemindSetBean>(this) {
                        override fun onNext(bean: RemindSetBean) {
                            // onNext is overridden to dispose of the subscription and then hand
                            // the bean straight to toNext.
                            dispose()
                            toNext(bean)
                        }

                        override fun toNext(bean: RemindSetBean) {
                            dismissProgress()
                            baseBind.num.text = SpannableStringUtils.getBuilder("已有 ")
                                .append(bean.data.count.toString())
                                .setForegroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorPrimary
                                    )
                                )
                                .append(" 个习惯开启了提醒").create()
                            baseBind.num.visibility = View.VISIBLE
                        }

                    })
            }
            // This return keeps type 0 away from the calendar-writing path; when b is false, no
            // request is made at all.
            return
        }
        showProgress("")
        HttpMain.setAlert(type).compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<RemindSetBean>(this) {
                override fun onNext(bean: RemindSetBean) {
                    dispose()
                    toNext(bean)
                }

                override fun toNext(bean: RemindSetBean) {
                    // Any exception in the loop is only logged: the success toast is skipped, but
                    // dismissProgress below still runs.
                    try {
                        val list: MutableList<RemindSetBean.DataBean.ListBean> =
                            bean.data.list
                        for (beanData: RemindSetBean.DataBean.ListBean in list) {
                            val remindtimestr: String = beanData.remindtimes
                            val forMat = "yyyy-MM-dd HH:mm:ss"
                            // remindtimes holds comma-separated times, and each one gets its own
                            // event; for "08:30", the start is begintime plus " 08:30:00", parsed
                            // with forMat.
                            for (remindTime in remindtimestr.split(",")) {
                                if (b) {
                                    val remindTimestamp = DateUtils.getStringToDate(
                                        beanData.begintime + " " + remindTime + ":00",
                                        forMat)
                                    // endtime is converted from yyyy-MM-dd to yyyyMMdd so it can
                                    // be used as the UNTIL value.
                                    val endTime = DateUtils.dateFormat(beanData.endtime, "yyyy-MM-dd", "yyyyMMdd")
                                    val repeatFreq = "WEEKLY"// DAILY  WEEKLY  MONTHLY
                                    val week = StringBuilder()
                                    val repeatdays = beanData.repeatdays
                                    // Day numbers are mapped to weekday codes, so "1,3,5" builds
                                    // "MO,WE,FR,".
                                    for (daysBean in repeatdays.split(",")) {
                                        week.append(getWeekDay(daysBean) + ",")
                                    }
                                    // This removes the trailing comma. An empty repeatdays still
                                    // gives one entry, "", which maps to "SU", so week is never
                                    // empty here.
                                    week.setLength(week.length - 1)

                                    val r = StringBuilder()
                                    // For days "1,3,5" the rule reads
                                    // FREQ=WEEKLY;UNTIL=<yyyyMMdd>T235959Z;WKST=SU;BYDAY=MO,WE,FR.
                                    r.append("FREQ=" + repeatFreq + ";UNTIL=" + endTime + "T235959Z" + ";" + "WKST=SU")
                                    r.append(";" + "BYDAY=" + week)
                                    val des = resources.getString(R.string.app_name) +
                                            "提醒" +"\n\n" +
                                            "【友情提示：若要关闭该提醒，请点击【${resources.getString(R.string.app_name)}】APP-我的-设置-日历提醒打卡-关闭按钮】"
                                    // The event title is built from the habit name in the same way
                                    // as in the delete branch below.
                                    CalendarUtils.addCalendarEventRemind(
                                        context,
                                        beanData.name + "时间到啦，记得打卡哦~",
                                        des, remindTimestamp, r.toString(), 0, null
                                    )

                                    // The count label is rebuilt for every event, but it shows the
                                    // same server count each time.
                                    baseBind.num.text = SpannableStringUtils.getBuilder("已有 ")
                                        .append(bean.data.count.toString())
                                        .setForegroundColor(Color.parseColor("#DB801C"))
                                        .append(" 个习惯开启了提醒").create()
                                    baseBind.num.visibility = View.VISIBLE
                                } else {//取消提醒
                                    // The delete branch works out the same start timestamp as the
                                    // add branch, from begintime and the reminder time.
                                    val remindTimestamp = DateUtils.getStringToDate(
                                        beanData.begintime + " " + remindTime + ":00",
                                        forMat)
                                    CalendarUtils.deleteCalendarEventRemind(
                                        context,
                                        beanData.name + "时间到啦，记得打卡哦~",
                                        beanData.remark, remindTimestamp, null
                                    )
                                    // When reminders are turned off, the count label is hidden
                                    // instead of being updated.
                                    baseBind.num.visibility = View.GONE
                                }
                            }
                        }
                        HnToastUtils.showToastShort("修改日历成功！")
                    } catch (e: Exception) {
                        HnLogUtils.e("测试", e.message)
                    }
                    dismissProgress()
                }

            })
    }
    /**
     * Maps "1" to "6" to MO to SA; any other input, including "7", "0" or an empty string, gives
     * "SU".
     */
    fun getWeekDay(week:String):String{
        when(week){
            "1"-> return   "MO"
            "2"-> return   "TU"
            "3"-> return   "WE"
            "4"-> return   "TH"
            "5"-> return   "FR"
            "6"-> return   "SA"
        }
        return "SU"
    }
    private fun exit(msg: String) {
        showProgress(msg)
        // The login flag is cleared before the request and set to true again only when init_user
        // succeeds, together with the new user data.
        HnPrefUtils.setBoolean("USER_IS_LOGIN", false)
        HttpMain.init_user().compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<UserBean>(this) {
                override fun toNext(bean: UserBean) {
                    HnLogUtils.d("测试", "初始化用户" + bean.data.id)
                    HnPrefUtils.setBoolean("USER_IS_LOGIN", true)
                    NetConstant.setUserinfoBean(bean.data)
                    // UserMsg tells subscribers that the user has changed before this screen
                    // closes.
                    EventBus.getDefault().post(UserMsg())
                    finish()
                }

            })
    }
    /**
     * Centres the dialog and sets its width to 95% of the display width, so a 1080 px wide display
     * gives 1026 px; the !! operators throw if the dialog has no window.
     */
    fun dialogShowcenter(dialog: Dialog, context: Activity) {
        val dialogWindow: Window? = dialog.window
        val windowManager: WindowManager = context.windowManager
        val display = windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams? = dialogWindow!!.attributes
        lp!!.width = (display.width * 0.95).toInt()
        lp.gravity = Gravity.CENTER
        dialogWindow!!.attributes = lp
    }
}
