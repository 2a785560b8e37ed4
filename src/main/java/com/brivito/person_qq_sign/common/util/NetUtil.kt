/*
 * Reports connectivity from the deprecated active network info; it is false when no network is
 * active.
 */
package com.brivito.person_qq_sign.common.util

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {

    @Suppress("DEPRECATION")
    fun isNetworkConnected(): Boolean {
        val manager = Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
