/*
 * Wraps a single list of targets, each with its day counts, start date, offset from the start and
 * status. The list starts empty.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 进行中、未开始、已结束的目标
 */
class TargetProgressBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var list: List<ListBean> = emptyList()

        class ListBean {
            var id = ""
            var icon = ""
            var name = ""
            var days = 0
            var clockdays = 0
            var begindate = ""
            // 距开始的天数
            var diffday = 0
            // "1" 中止，"2" 到期结束
            var status = ""
        }
    }
}
