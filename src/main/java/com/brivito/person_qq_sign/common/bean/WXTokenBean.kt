package com.brivito.person_qq_sign.common.bean

/**
 * 微信 sns/oauth2/access_token 的返回
 */
class WXTokenBean {
    var access_token = ""
    var openid = ""
}
