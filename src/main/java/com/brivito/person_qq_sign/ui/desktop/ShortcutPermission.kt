/*
 * Reports the launcher-shortcut permission as one of four int codes. Devices from any manufacturer
 * other than the checked one always get PERMISSION_GRANTED. On the checked one, the hidden
 * AppOpsManager.checkOpNoThrow is called by reflection with the vendor op code, the app's uid and
 * its package name.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.app.AppOpsManager
import android.content.Context
import android.os.Build

/**
 * 桌面快捷方式权限检查。MIUI 可单独关闭“桌面快捷方式”，其余系统由添加时的系统弹窗询问
 */
object ShortcutPermission {
    const val PERMISSION_GRANTED = 0
    const val PERMISSION_DENIED = 1
    const val PERMISSION_ASK = 2
    const val PERMISSION_UNKNOWN = 3

    /**
     * MIUI 的“桌面快捷方式”权限对应的 AppOps 操作码
     */
    private const val OP_INSTALL_SHORTCUT = 10017

    fun check(context: Context): Int {
        if (!Build.MANUFACTURER.equals("Xiaomi", true)) return PERMISSION_GRANTED
        return try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // The method is looked up by name and by its primitive int, int and String parameters,
            // so an overload with another signature would not match.
            val method = AppOpsManager::class.java.getDeclaredMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            // MODE_ALLOWED maps to granted and MODE_IGNORED maps to denied; every other mode the
            // op returns maps to PERMISSION_ASK.
            when (method.invoke(appOps, OP_INSTALL_SHORTCUT, context.applicationInfo.uid, context.packageName) as Int) {
                AppOpsManager.MODE_ALLOWED -> PERMISSION_GRANTED
                AppOpsManager.MODE_IGNORED -> PERMISSION_DENIED
                else -> PERMISSION_ASK
            }
        } catch (e: Exception) {
            // The hidden method is missing on this build, so the state can't be read.
            PERMISSION_UNKNOWN
        }
    }
}
