/*
 * Hosts four tab fragments in one container and switches between them from a RadioGroup, creating
 * each fragment on first use and hiding the others. The selected tab index is saved in
 * onSaveInstanceState. After recreation the existing fragments are found again by their tags and
 * the saved tab is shown. An "activity" extra, in the first intent or a later one, either selects
 * the second tab or opens HabitSignActivity. The activity also refreshes home screen widgets,
 * listens for connectivity broadcasts to reload the first fragment's data, and exits only on a
 * second back press within two seconds, sometimes showing a rating dialog instead.
 */
package com.brivito.person_qq_sign.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.content.Intent

import androidx.fragment.app.FragmentTransaction

import com.ixronia.vplayer.receiver.NetStatusReceiver
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.databinding.ActivityMainBinding
import com.brivito.person_qq_sign.global.MarketCommentUtil
import com.brivito.person_qq_sign.ui.activity.HabitSignActivity
import com.brivito.person_qq_sign.ui.activity.SplashActivity
import com.brivito.person_qq_sign.ui.desktop.AppWidgetBean
import com.brivito.person_qq_sign.ui.desktop.WidgetUtil
import com.brivito.person_qq_sign.ui.dialog.PraiseDialog
import com.brivito.person_qq_sign.ui.dialog.UtilFragment
import com.brivito.person_qq_sign.ui.fragment.Homefragment
import com.brivito.person_qq_sign.ui.fragment.Minefragment
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment

import org.litepal.LitePal

class MainActivity : BaseActivity<ActivityMainBinding>() {
    var homefragment: NewHomeFragment? = null
    var homefragment1: Homefragment? = null
    var utilFragment: UtilFragment? = null
    var minefragment: Minefragment? = null
    /**
     * Index i must match tab index i in selectFragment, because the same tag is used to add a
     * fragment and to find it again after recreation.
     */
    private val FRAGMENT_TAG = arrayOf("NewHomeFragment", "Homefragment", "UtilFragment", "Minefragment")
    /**
     * Current tab, from 0 to 3; it is saved and restored under CODE_FRAGMENT_KEY.
     */
    var mFragmentTag_index = 0
    protected var CODE_FRAGMENT_KEY = "fragment_tag"
    private var netReceiver: NetStatusReceiver? = null
    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("")
        titleBar.setVisibility(View.GONE)
        // After recreation the FragmentManager has already restored its fragments, so the fields
        // are bound to them by tag; otherwise selectFragment would add second copies.
        if (savedInstanceState != null) {
            //如果activity被回收后重新初始化
            val transaction = supportFragmentManager.beginTransaction()
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[0]) != null)
                homefragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[0]) as NewHomeFragment
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[1]) != null)
                homefragment1 = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[1]) as Homefragment
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[2]) != null)
                utilFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[2]) as UtilFragment
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[3]) != null){
                minefragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG[3]) as Minefragment
            }
            hideFragment(transaction)
            // getInt returns 0 when the key is missing, which falls back to the first tab.
            mFragmentTag_index = savedInstanceState.getInt(CODE_FRAGMENT_KEY)
            initFragment()
        } else {
            initFragment()
        }
        if (intent.hasExtra("activity")) {
            // check fires the listener that initFragment has just set, so "Habit" switches to the
            // second tab; any other value is handed to toJump as a class name.
            if (intent.getStringExtra("activity") == "Habit") baseBind.group.check(R.id.home_btn2) else toJump(intent.getStringExtra("activity"))
        }

        // WidgetUtil.updateWidget is called only when the preference flag is set and at least one
        // AppWidgetBean row is stored.
        if (HnPrefUtils.getBoolean("WIDGET_HAS", false)) {
            val size = LitePal.count(AppWidgetBean::class.java)
            if (size > 0) {
                WidgetUtil.updateWidget(-1)
            }
        }
        initNetReceiver()
    }

    /**
     * Only HabitSignActivity's full class name opens anything; any other string, and null, is
     * ignored.
     */
    private fun toJump(activity: String?) {
        if (activity == HabitSignActivity::class.java.name) {
            openActivity(HabitSignActivity::class.java)
        }
    }

    private fun initFragment() {

        // Maps each button id to a tab index; an unrecognised id keeps the previous index, and
        // that tab is shown again.
        baseBind.group.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.home_btn1 -> mFragmentTag_index = 0
                R.id.home_btn2 -> mFragmentTag_index = 1
                R.id.home_btn3 -> mFragmentTag_index = 2
                R.id.home_btn4 -> mFragmentTag_index = 3
            }
            selectFragment(mFragmentTag_index)
        }
        // Shows the current tab at once, because setting the listener does not fire it.
        selectFragment(mFragmentTag_index)
    }

    /**
     * Hides every fragment already created, then shows or adds the one for index in the same
     * transaction, so only that one is visible after commit. For example, the first tap on
     * home_btn3 (index 2) adds a new UtilFragment tagged "UtilFragment", and later taps only show
     * it. An index outside 0..3 commits a transaction that only hides.
     */
    private fun selectFragment(index: Int) {
        //选中特定的fragment
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        when (index) {
            0 -> if (homefragment == null) {
                homefragment = NewHomeFragment()
                transaction.add(R.id.content_fragment, homefragment!!, FRAGMENT_TAG[0])
            } else {
                transaction.show(homefragment!!)
            }
            1 -> if (homefragment1 == null) {
                homefragment1 = Homefragment()
                transaction.add(R.id.content_fragment, homefragment1!!, FRAGMENT_TAG[1])
            } else {
                transaction.show(homefragment1!!)
            }
            2 -> if (utilFragment == null) {
                utilFragment = UtilFragment()
                transaction.add(R.id.content_fragment, utilFragment!!, FRAGMENT_TAG[2])
            } else {
                transaction.show(utilFragment!!)
            }
            3 -> if (minefragment == null) {
                minefragment = Minefragment()
                transaction.add(R.id.content_fragment, minefragment!!, FRAGMENT_TAG[3])
            } else {
                transaction.show(minefragment!!)
            }
        }
        transaction.commit()
    }

    /**
     * Fields that are still null belong to tabs not yet opened and are skipped.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (homefragment != null) {
            transaction.hide(homefragment!!)
        }
        if (homefragment1 != null) {
            transaction.hide(homefragment1!!)
        }
        if (utilFragment != null) {
            transaction.hide(utilFragment!!)
        }
        if (minefragment != null) {
            transaction.hide(minefragment!!)
        }
    }

    private fun initNetReceiver() {
        //注册网络状态监听广播
        netReceiver = NetStatusReceiver()
        netReceiver!!.setNetStateListener(object : NetStatusReceiver.INetStatusListener {
            override fun getNetState(netMobile: Int) {
                // Any nonzero value reloads the NewHomeFragment's data, if that fragment has been
                // created.
                if (netMobile != 0) {
                    homefragment?.shouldLoadData()
                }
            }
        })
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //  1.RECEIVER_EXPORTED ：广播能够被其他app的组件收到
            //  2.RECEIVER_NOT_EXPORTED ：广播不能被其他app的组件收到

            this.registerReceiver(
                netReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else this.registerReceiver(netReceiver, intentFilter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CODE_FRAGMENT_KEY, mFragmentTag_index)
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles the extra the same way as initView, for intents delivered to the activity while
        // it already exists.
        if (intent != null && intent.hasExtra("activity")) {
            val activity = intent.getStringExtra("activity")
            if (activity == "Habit") {
                baseBind.group.check(R.id.home_btn2)
            } else {
                toJump(activity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is created only in initNetReceiver, so this check covers a destroy that
        // happens before registration.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver)
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    private var mBackPressed: Long = 0
    private val TIME_EXIT = 2000

    override fun onBackPressed() {
        // For example, a press at t shows the toast, and a press at t+1500 exits because t+2000 >
        // t+1500; a press at t+2500 instead shows the toast again and restarts the window.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed()
            return
        } else {

            // When the dialog is shown, mBackPressed is not updated, so the next press counts as a
            // first press again.
            if (showGoodDialog()) {
                // 显示五星好评提示框
                return
            }
            HnToastUtils.showToastShort("再点击一次返回退出程序")
        }
        mBackPressed = System.currentTimeMillis()
    }


    protected fun showGoodDialog(): Boolean {

        // Counts every first back press in a private preferences file; commit writes the count
        // synchronously before the check.
        val goodOption = getSharedPreferences("good_opinion", Context.MODE_PRIVATE)
        val times = goodOption.getInt("times", 0) + 1
        goodOption.edit().putInt("times", times).commit()
        val isGood = goodOption.getBoolean("good", false)
        // Counts of 2, 7, 12 and so on leave a remainder of 2, so the dialog can appear on those
        // presses until "good" is stored and if isShowAd(1) also returns true.
        if (times % 5 == 2 && !isGood) {
            // 每五次返回展示一次五星好评
            val showAd: Boolean = SplashActivity.isShowAd(1)
            if (showAd) {
                // Accepting opens the market comment page and stores good=true, which stops the
                // dialog from appearing again.
                PraiseDialog {
                    MarketCommentUtil.toMarketComment(this)
                    goodOption.edit().putBoolean("good", true).commit()
                }.show(supportFragmentManager)
                return true
            }
        }
        return false
    }
}
