/*
 * Reads the installed versionName, or "" when the package info has none.
 */
package com.brivito.person_qq_sign.common.util

import android.content.Context

object HnUtils {

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
