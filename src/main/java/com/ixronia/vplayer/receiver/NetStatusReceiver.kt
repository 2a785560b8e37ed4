/*
 * On each broadcast it receives, this reads the current connection state and passes 1 or 0 to the
 * single listener, if one is set.
 */
package com.ixronia.vplayer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivito.person_qq_sign.common.util.NetUtil

/**
 * 网络变化广播（动态注册 CONNECTIVITY_CHANGE）
 */
class NetStatusReceiver : BroadcastReceiver() {

    private var netStateListener: INetStatusListener? = null

    fun setNetStateListener(listener: INetStatusListener) {
        netStateListener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the current state is checked; the intent is never read, and broadcasts that arrive
        // before a listener is set are dropped.
        netStateListener?.getNetState(if (NetUtil.isNetworkConnected()) 1 else 0)
    }

    interface INetStatusListener {
        /**
         * @param netMobile 0 无网络，1 有网络
         */
        fun getNetState(netMobile: Int)
    }
}
