/*
 * Reply body for today's totals: rate, complete and notnum ints, plus a per-target list in
 * WidgetDayTargetBean's item shape.
 */
package com.brivito.person_qq_sign.ui.desktop.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 今日完成情况
 */
class WidgetDayStatsBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var rate = 0
        var complete = 0
        var notnum = 0
        var list: List<WidgetDayTargetBean.DataBean> = emptyList()
    }
}
