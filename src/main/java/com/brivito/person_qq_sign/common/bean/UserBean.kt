/*
 * Current user profile. The istourist and issign flags are string-coded, so compare them with "1"
 * and "0", not with booleans.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

class UserBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var id = ""
        var nickname = ""
        var headimgurl = ""
        // "1" 游客，"0" 微信登录
        var istourist = "1"
        // 今日是否已早起签到 "1"/"0"
        var issign = "0"
    }
}
