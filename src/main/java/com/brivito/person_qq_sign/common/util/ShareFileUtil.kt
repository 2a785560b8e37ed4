/*
 * Shares a local image file through the system chooser as an ACTION_SEND intent.
 */
package com.brivito.person_qq_sign.common.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareFileUtil {

    /**
     * 通过系统分享发送本地图片（FileProvider，见 res/xml/file_paths.xml）
     */
    fun shareFile(context: Context, path: String) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths; the read grant on the intent lets the chosen app open the URI.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "分享图片"))
    }
}
