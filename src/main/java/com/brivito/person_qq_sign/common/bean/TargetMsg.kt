package com.brivito.person_qq_sign.common.bean

/**
 * 目标有变化：0 刷新，1 目标已中止
 */
class TargetMsg(var type: Int = 0)
