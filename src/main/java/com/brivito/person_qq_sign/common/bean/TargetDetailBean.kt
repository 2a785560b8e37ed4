/*
 * Holds the full detail of one target: its name and icon, its schedule, its check-in counts, its
 * reminder settings and a list of per-day completion entries. Most flags, timestamps and counters
 * in it are strings, so readers compare them with values such as "0" and "1". The clock,
 * planclock, notclock, spaceday and isweekday fields are ints instead.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

class TargetDetailBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var name = ""
        var icon = ""
        // "1" 已中止
        var status = "0"
        var isclock = "0"
        // 秒级时间戳
        var begintime = "0"
        var endtime = "0"
        var daynum = "1"
        var nowclock = "0"
        var clock = 0
        var planclock = 0
        var notclock = 0
        var clockrate = "0"
        // "0" 按星期重复
        var clocktype = "0"
        var spaceday = 0
        // 逗号分隔，"0" 为周日
        var repeatdays = ""
        var isweekday = 0
        var isremind = "0"
        var remindtimes = ""
        var remark = ""
        var dayslist: List<DayslistBean> = emptyList()

        class DayslistBean {
            // yyyy-MM-dd
            var date = ""
            // 1 已完成
            var status = 0
        }
    }
}
