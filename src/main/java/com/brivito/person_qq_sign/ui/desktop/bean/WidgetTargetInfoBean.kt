/*
 * Reply for one target: clockdays arrives as a string that defaults to "0", and isclock is
 * nullable.
 */
package com.brivito.person_qq_sign.ui.desktop.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 单个目标的坚持天数和今日状态
 */
class WidgetTargetInfoBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var clockdays = "0"
        var isclock: Int? = null
    }
}
