/*
 * Toggles whether the calendar shows lunar dates, stored under the preference key CalendarLunar,
 * which defaults to true when nothing has been saved yet.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.TargetMsg
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.databinding.ActivityCalendarSetBinding
import org.greenrobot.eventbus.EventBus

class CalendarSetActivity : BaseActivity<ActivityCalendarSetBinding>() {
    override fun getViewBinding() = ActivityCalendarSetBinding.inflate(LayoutInflater.from(this))
    private var isChange = false
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("日历显示")
        baseBind.switchLunar.isChecked = HnPrefUtils.getBoolean("CalendarLunar", true)
        baseBind.switchLunar.setOnCheckedChangeListener { buttonView, isChecked ->
            HnPrefUtils.setBoolean("CalendarLunar", isChecked)
            isChange = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A TargetMsg is posted every time this screen closes, after the setting has been saved.
        EventBus.getDefault().post(TargetMsg())
    }
}
