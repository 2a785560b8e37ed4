/*
 * Shared code and msg fields; the msg-only constructor leaves code at 0.
 */
package com.brivito.person_qq_sign.common.base

/**
 * 接口返回的公共部分 {"code":200,"msg":"…"}，也用作只有一段文字和一个标记的列表项
 */
open class BaseBean(var code: Int = 0, var msg: String = "") {
    constructor(msg: String) : this(0, msg)
}
