/*
 * Response listing dated entries, one per date string, with the shared code and msg.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 一个月里有打卡的日期
 */
class MonthDatabean : BaseBean() {
    var data: List<DataBean> = emptyList()

    class DataBean {
        // yyyy-MM-dd
        var date = ""
    }
}
