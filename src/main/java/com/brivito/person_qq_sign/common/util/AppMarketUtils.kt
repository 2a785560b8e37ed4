package com.brivito.person_qq_sign.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AppMarketUtils {

    /**
     * 打开应用市场的详情页
     */
    @JvmStatic
    fun gotoMarket(context: Context, packageName: String) {
        // NEW_TASK lets a context that is not an activity start this intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without any app that handles market URIs, this call throws; the catch shows a toast
        // instead of letting it propagate.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            HnToastUtils.showToastShort("没有找到应用市场")
        }
    }
}
