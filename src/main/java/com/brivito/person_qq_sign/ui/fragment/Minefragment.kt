/*
 * Profile tab. initView registers with EventBus and wires the header and eight menu rows. lazyData
 * fills the header, and every UserMsg fills it again. The cache size beside the settings row is
 * read again on onResume and whenever the fragment is shown after being hidden. Tourist status
 * decides both the header's info text and whether a tap on the header opens LoginDialog; for a
 * logged-in user those taps do nothing.
 */
package com.brivito.person_qq_sign.ui.fragment

import android.os.Bundle

import com.bumptech.glide.Glide
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseLazyFragment
import com.brivito.person_qq_sign.common.bean.UserMsg
import com.brivito.person_qq_sign.common.util.CacheClear
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.LayoutMinefragmentBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.activity.AboutActivity
import com.brivito.person_qq_sign.ui.activity.CalendarSetActivity
import com.brivito.person_qq_sign.ui.activity.SetActivity
import com.brivito.person_qq_sign.ui.activity.SignReportActivity
import com.brivito.person_qq_sign.ui.activity.yulu.CollectYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.EvaluateActivity
import com.brivito.person_qq_sign.ui.activity.yulu.MyYuluActivity
import com.brivito.person_qq_sign.ui.desktop.ShortcutActivity
import com.brivito.person_qq_sign.ui.dialog.LoginDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的：头像昵称（游客点击登录），我的心情、我的收藏、打卡报告、桌面组件、日历显示、评分、关于我们、设置（旁边显示缓存大小）
 */
class Minefragment : BaseLazyFragment<LayoutMinefragmentBinding>() {

    override fun getViewBinding(): LayoutMinefragmentBinding {
        return LayoutMinefragmentBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This registration pairs with the unregister in onDestroy, so events keep arriving for
        // the fragment's whole life, even while it is hidden.
        EventBus.getDefault().register(this)
        // The spacer's existing layout params are changed in place to match the status bar height
        // before the first layout.
        baseBind.statusBar.layoutParams.height = ScreenUtils.getStatusBarHeight(requireActivity())
        baseBind.mineIcon.setOnClickListener { toLogin() }
        baseBind.mineName.setOnClickListener { toLogin() }
        baseBind.mineInfo.setOnClickListener { toLogin() }
        baseBind.set1.setOnClickListener { openActivity(MyYuluActivity::class.java) }
        baseBind.set2.setOnClickListener { openActivity(CollectYuluActivity::class.java) }
        baseBind.set3.setOnClickListener { openActivity(SignReportActivity::class.java) }
        baseBind.set4.setOnClickListener { openActivity(ShortcutActivity::class.java) }
        baseBind.set5.setOnClickListener { openActivity(CalendarSetActivity::class.java) }
        baseBind.set6.setOnClickListener { openActivity(EvaluateActivity::class.java) }
        baseBind.set7.setOnClickListener { openActivity(AboutActivity::class.java) }
        baseBind.set8.setOnClickListener { openActivity(SetActivity::class.java) }
    }

    override fun lazyData() {
        updateUser()
    }

    /**
     * The cache grows on the other tabs and is cleared in SetActivity, so its size is read again
     * whenever this tab comes back.
     */
    override fun onResume() {
        super.onResume()
        baseBind.settingCacheText.text = CacheClear.getDataSize(context)
    }

    /**
     * Fragments switched by show and hide get no onResume, so the cache text is refreshed here
     * when the tab becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) baseBind.settingCacheText.text = CacheClear.getDataSize(context)
    }

    /**
     * Login, logout and account deletion all post UserMsg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(msg: UserMsg) {
        updateUser()
    }

    private fun updateUser() {
        val user = NetConstant.getUserinfoBean()
        // With no user the model is null; error supplies the default head when no image can be
        // loaded.
        Glide.with(this).load(user?.headimgurl).error(R.drawable.icon_head_default).into(baseBind.mineIcon)
        baseBind.mineName.text = user?.nickname ?: "点击登录"
        // With no user, isTourist is true and the name falls back to the login prompt, so both
        // lines invite a login.
        baseBind.mineInfo.text = if (isTourist()) "点击登录，同步你的习惯与语录" else "ID：${user?.id}"
    }

    /**
     * Any istourist value other than "0", null included, counts as a tourist.
     */
    private fun isTourist() = NetConstant.getUserinfoBean()?.istourist != "0"

    private fun toLogin() {
        // childFragmentManager ties the dialog to this fragment rather than to the activity.
        if (isTourist()) LoginDialog().show(childFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this unregister, the default bus would keep a reference to the destroyed
        // fragment and keep delivering UserMsg to it.
        EventBus.getDefault().unregister(this)
    }
}
