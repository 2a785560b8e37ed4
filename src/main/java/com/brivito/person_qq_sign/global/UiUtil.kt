/*
 * Gives a 100 ms vibration when the VIBRATEFlag preference allows it.
 */
package com.brivito.person_qq_sign.global

import android.content.Context
import android.os.Vibrator
import com.brivito.person_qq_sign.common.util.HnPrefUtils

object UiUtil {

    /**
     * 打卡成功的短震动，设置里可关闭
     */
    @Suppress("DEPRECATION")
    fun toVibrate(context: Context) {
        // The flag defaults to true, so vibration stays on until it is explicitly turned off.
        if (HnPrefUtils.getBoolean("VIBRATEFlag", true)) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100)
        }
    }
}
