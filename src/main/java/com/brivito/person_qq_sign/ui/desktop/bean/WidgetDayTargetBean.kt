/*
 * Reply listing each chosen target's id with isclock; isclock is nullable, so an absent value
 * stays distinct from any number.
 */
package com.brivito.person_qq_sign.ui.desktop.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 所选目标今天是否已完成
 */
class WidgetDayTargetBean : BaseBean() {
    var data: List<DataBean> = emptyList()

    class DataBean {
        var id = ""
        var isclock: Int? = null
    }
}
