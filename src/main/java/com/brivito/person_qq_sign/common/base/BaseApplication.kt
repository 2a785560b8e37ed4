/*
 * Application entry point: it stores itself for getApplication and getContext, initializes LitePal
 * on every start, and registers with WXAPIFactory only once the first-launch flag is false.
 */
package com.brivito.person_qq_sign.common.base

import android.app.Application
import android.content.Context
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.litepal.LitePal

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LitePal.initialize(this)
        // 首次启动要等用户同意协议（XieyiDialog）后由 SplashActivity 调用
        if (!(HnPrefUtils.getSysConfig(this, "USER_IS_FIRST_LOGIN", true) as Boolean)) {
            // Reached only when the stored flag is false; a missing key defaults to true, so a
            // fresh install waits for SplashActivity.
            initMySdk()
        }
    }

    /**
     * 第三方 SDK 初始化，用户同意隐私政策后才能调用
     */
    fun initMySdk() {
        WXAPIFactory.createWXAPI(this, WX_APP_ID, true).registerApp(WX_APP_ID)
    }

    companion object {
        private const val WX_APP_ID = "YOUR_WX_APP_ID"
        private lateinit var instance: BaseApplication

        fun getApplication(): BaseApplication = instance

        fun getContext(): Context = instance
    }
}
