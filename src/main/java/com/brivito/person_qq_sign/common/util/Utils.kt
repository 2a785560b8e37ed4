/*
 * Exposes BaseApplication's Context; @JvmStatic lets Java call Utils.getContext() as a static
 * method.
 */
package com.brivito.person_qq_sign.common.util

import android.content.Context
import com.brivito.person_qq_sign.common.base.BaseApplication

object Utils {

    /**
     * Application 的 Context，在 Activity 构造时也可用
     */
    @JvmStatic
    fun getContext(): Context = BaseApplication.getContext()
}
