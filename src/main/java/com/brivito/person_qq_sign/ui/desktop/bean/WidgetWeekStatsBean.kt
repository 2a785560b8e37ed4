/*
 * Reply body for the week's totals: maxday, notnum, complete and rate, each an int that defaults
 * to 0.
 */
package com.brivito.person_qq_sign.ui.desktop.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 本周完成情况
 */
class WidgetWeekStatsBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var maxday = 0
        var notnum = 0
        var complete = 0
        var rate = 0
    }
}
