/*
 * Fields read from that response; unionid is the only nullable one.
 */
package com.brivito.person_qq_sign.common.bean

/**
 * 微信 sns/userinfo 的返回
 */
class WXUseinfo {
    var openid = ""
    var nickname = ""
    var headimgurl = ""
    var unionid: String? = null
}
