/*
 * Shows the splash screen with the navigation bar hidden and the back key disabled, then opens
 * MainActivity after a one-second delay. When the USER_IS_FIRST_LOGIN preference reads true (its
 * default), XieyiDialog is shown first. Its click callback re-reads the flag: if it is still true
 * the activity finishes, otherwise the SDK is initialised and the normal path continues. On that
 * path initTTad sets NetConstant.ISADV from isShowAd before scheduling the Timer, which onDestroy
 * cancels.
 */
package com.brivito.person_qq_sign.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.databinding.ActivitySplashBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.dialog.XieyiDialog
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {


    override fun getViewBinding() = ActivitySplashBinding.inflate(LayoutInflater.from(this))

    var timer: Timer? = null

    override fun initView(savedInstanceState: Bundle?) {

        titleBar.visibility = View.GONE

        setHideVirtualKey(window)

        // Immersive hiding is undone when the user reveals the bars, so the flags are applied
        // again on every visibility change.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            setHideVirtualKey(window)
        }

        val isFirstLogin = HnPrefUtils.getSysConfig(this, "USER_IS_FIRST_LOGIN", true) as Boolean


        if (isFirstLogin) {

            val dialog = XieyiDialog()

            dialog.setOnClickInterface {

                val isFirstLogin = HnPrefUtils.getSysConfig(this, "USER_IS_FIRST_LOGIN", true) as Boolean

                if (isFirstLogin) {
                    finish()

                } else {

                    BaseApplication.getApplication().initMySdk()
                    initTTad()
                }
            }

            dialog.show(supportFragmentManager)
        } else {

            initTTad()
        }

    }

    private fun toMainActivity(isdelay: Boolean) {

        timer = Timer()
        // The task runs on the Timer's own thread, not on the main thread.
        timer!!.schedule(object : TimerTask() {
            override fun run() {

                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }, if (isdelay) 1000L else 0L)
    }

    // 判断是否初始化广告
    private fun isInitAd() {

        NetConstant.ISADV = if (isShowAd(1)) 1 else 0

        NetConstant.ISADV
    }

    /**
     * 设置广告开关后进入主页
     */
    private fun initTTad() {

        //判断是否需要加载广告
        isInitAd()

        toMainActivity(true)

    }

    override fun onDestroy() {

        super.onDestroy()


        // Cancelling stops a pending MainActivity start if the splash is destroyed before the
        // delay ends.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    fun setHideVirtualKey(window: Window) {
        val decorView: View = this.window.decorView
        //设置虚拟按键隐藏
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Returning true consumes the back key, so the splash cannot be left that way.
            KeyEvent.KEYCODE_BACK ->
                return true
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        /**
         * Returns true once the current time is at least day days past a fixed moment parsed from
         * the hard-coded string. For day = 1 the margin is 24 * 60 * 60 * 1000 = 86,400,000 ms.
         * That product is computed as an Int before it is added to the Long time.
         */
        fun isShowAd(day: Int): Boolean {

            val nowTime = System.currentTimeMillis()

            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val pos = ParsePosition(0)

            val strtodate = formatter.parse("2024-6-13 19:00:00", pos)


            val appTime = strtodate.time

            return nowTime >= appTime + day * 24 * 60 * 60 * 1000
        }
    }
}
