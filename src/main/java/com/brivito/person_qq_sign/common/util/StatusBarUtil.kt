/*
 * Adjusts an Activity window's status bar: one method makes it transparent with content drawn
 * underneath, and the other switches its icons between dark and light on API 23 and up.
 */
package com.brivito.person_qq_sign.common.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarUtil {

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    fun setStatusTranslucent(activity: Activity) {
        val window = activity.window
        // Clearing the translucent flag and requesting system bar backgrounds are both needed for
        // statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // ORing keeps the other visibility flags already set.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * @param black true 状态栏文字、图标为黑色，false 为白色
     */
    fun changeStatusBarTextColorBlack(activity: Activity, black: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = if (black) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // ANDing with the inverted bit clears only the light flag and leaves the other
                // flags set.
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
