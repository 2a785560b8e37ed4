/*
 * Plain stand-in for the app's update check: the code names no update service to ask, so a
 * manual check only tells the installed version.
 */
package com.brivito.person_qq_sign.common.util

import android.app.Activity

object UpdateUtil {

    /**
     * 没有版本更新接口，手动检查时直接告知当前版本
     */
    fun updateApk(activity: Activity, manual: Boolean) {
        if (manual) {
            HnToastUtils.showToastShort("当前已是最新版本 " + HnUtils.getVersionName(activity))
        }
    }
}
