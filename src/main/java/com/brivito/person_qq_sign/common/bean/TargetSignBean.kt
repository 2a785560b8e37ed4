/*
 * Check-in response with the updated counts, a message text and a nullable alert flag.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

class TargetSignBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var clocknum = 0
        var daynum = 0
        var clockdays = 0
        var content = ""
        // 0 表示当天还可以继续打卡
        var alert: Int? = null
    }
}
