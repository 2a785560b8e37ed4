/*
 * Response with a count and a mutable list of reminder entries, each holding its name, dates,
 * repeat days, times and remark as strings.
 */
package com.brivito.person_qq_sign.common.base

/**
 * 开启了提醒的目标
 */
class RemindSetBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var count = 0
        var list: MutableList<ListBean> = ArrayList()

        class ListBean {
            var name = ""
            // yyyy-MM-dd
            var begintime = ""
            var endtime = ""
            var repeatdays = ""
            var remindtimes = ""
            var remark = ""
        }
    }
}
