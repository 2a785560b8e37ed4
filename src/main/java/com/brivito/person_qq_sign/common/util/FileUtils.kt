/*
 * Path helpers built on java.io.File.
 */
package com.brivito.person_qq_sign.common.util

import java.io.File

object FileUtils {

    /**
     * "/a/b/c.jpg" -> "c"
     */
    fun getFileNameNoExtension(path: String): String =
        File(path).nameWithoutExtension

    /**
     * 文件不存在（包括空路径）时返回 false
     */
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        // isFile is also false for directories, so directories are never deleted here.
        return file.isFile && file.delete()
    }
}
