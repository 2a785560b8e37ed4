/*
 * Wraps a plain listener in OnMultiClickListener, so repeat taps within its delay never reach it.
 * Each call creates a wrapper with its own timer.
 */
package com.brivito.person_qq_sign.common.util

import android.view.View

object FastClickHelper {

    /**
     * 点击监听，间隔太短的重复点击被忽略（同 OnMultiClickListener）
     */
    fun setOnClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                listener.onClick(v)
            }
        })
    }
}
