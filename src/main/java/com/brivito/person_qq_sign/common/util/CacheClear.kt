/*
 * Measures and empties the app's internal and external cache directories. A size is the sum of the
 * lengths of all files found by walking each tree, and a missing external directory counts as 0.
 */
package com.brivito.person_qq_sign.common.util

import android.content.Context
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object CacheClear {

    /**
     * 内部和外部缓存目录的大小，如 "0.0B"、"1.25MB"
     */
    fun getDataSize(context: Context): String =
        getFormatSize((folderSize(context.cacheDir) + folderSize(context.externalCacheDir)).toDouble())

    fun cleanInternalCache(context: Context) {
        // Only the contents are deleted; the cache directories themselves remain.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun folderSize(dir: File?): Long =
        dir?.walk()?.filter { it.isFile }?.sumOf { it.length() } ?: 0

    private fun getFormatSize(size: Double): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size
        var index = 0
        // Divides by 1024 until the value drops below 1024 or the unit reaches GB. For example,
        // 1572864 bytes becomes 1.5 with index 2, which prints as "1.50MB".
        while (value >= 1024 && index < units.lastIndex) {
            value /= 1024
            index++
        }
        // Byte values are not rounded and print as a Double, so 512 bytes gives "512.0B".
        if (index == 0) return "${value}B"
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[index]
    }
}
