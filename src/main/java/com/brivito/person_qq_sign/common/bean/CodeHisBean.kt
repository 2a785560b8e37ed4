package com.brivito.person_qq_sign.common.bean

import org.litepal.crud.LitePalSupport

/**
 * 生成过的二维码内容
 */
class CodeHisBean(var content: String = "", var updateTime: Long = 0) : LitePalSupport()
