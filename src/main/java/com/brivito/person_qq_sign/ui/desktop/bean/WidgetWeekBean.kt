/*
 * Reply pairing each chosen target id with its week list; the week views are matched to their
 * slots by that id.
 */
package com.brivito.person_qq_sign.ui.desktop.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 所选目标本周周一到周日的完成情况
 */
class WidgetWeekBean : BaseBean() {
    var data: List<DataBean> = emptyList()

    class DataBean {
        var id = ""
        // 7 项，1 为已完成
        var week: List<Int> = emptyList()
    }
}
