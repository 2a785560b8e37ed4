/*
 * Reads a whole assets file as text in the named charset, closing the stream through use, and
 * looks up resource ids by name and type.
 */
package com.brivito.person_qq_sign.common.util

import android.content.Context
import java.nio.charset.Charset

object AssentDateReadUtil {

    fun getJsonFromAssetsFile(context: Context, fileName: String, charset: String): String =
        context.assets.open(fileName).use { it.readBytes().toString(Charset.forName(charset)) }

    /**
     * 按名字找资源 id，找不到为 0
     */
    fun getResource(context: Context, name: String, defType: String): Int =
        context.resources.getIdentifier(name, defType, context.packageName)
}
