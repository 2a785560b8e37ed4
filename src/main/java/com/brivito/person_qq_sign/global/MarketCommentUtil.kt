/*
 * Passes the activity and the running app's own package name to AppMarketUtils.gotoMarket.
 */
package com.brivito.person_qq_sign.global

import android.app.Activity
import com.brivito.person_qq_sign.common.util.AppMarketUtils

object MarketCommentUtil {

    /**
     * 去应用市场评价本应用
     */
    fun toMarketComment(activity: Activity) {
        AppMarketUtils.gotoMarket(activity, activity.packageName)
    }
}
