package com.brivito.person_qq_sign.common.bean

/**
 * 当前用户已更换
 */
class UserMsg
