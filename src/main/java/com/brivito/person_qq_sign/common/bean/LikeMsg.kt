package com.brivito.person_qq_sign.common.bean

/**
 * 语录 id 的点赞数变为 num
 */
class LikeMsg(var id: String, var num: Int)
