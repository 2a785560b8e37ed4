/*
 * Opens this app's permission settings. On the one manufacturer the code checks, it first tries a
 * vendor permission-editor intent carrying the package name. If starting that intent throws, or on
 * any other device, it opens the standard app-details screen.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * 打开本应用的权限设置页：MIUI 进权限编辑页，其他系统或打不开时进应用详情页
 */
object PermissionPageManagement {

    fun goToSetting(activity: Activity) {
        if (Build.MANUFACTURER.equals("Xiaomi", true)) {
            try {
                activity.startActivity(
                    Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", activity.packageName)
                )
                // Returning here keeps the app-details screen from opening on top of the editor.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }
}
