/*
 * Report response: a calendar of counts per day, rows per target with daily status codes, and flat
 * summary fields that pair each number with a target or date name.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 月度打卡报告
 */
class SignReportBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var calendar: List<CalendarBean> = emptyList()
        var targetList: List<TargetListBean> = emptyList()
        // The summary values default to 0 and empty strings, so a field the response lacks reads
        // as zero rather than null.
        var maxnum = 0
        var maxtarget = ""
        var mostnum = 0
        var mostdate = ""
        var mosttarget = ""
        var highestrate = 0
        var highesttarget = ""
        var minclock = 0
        var mintarget = ""
        var makedate = ""
        var maketarget = ""
        var makenum = 0

        /**
         * 每天的打卡次数，无日期的为月初补齐的空格
         */
        class CalendarBean {
            var date = ""
            var num = 0
        }

        class TargetListBean {
            var id = ""
            var icon = ""
            var name = ""
            var clocknum = 0
            var clockdays = 0
            // 每天的状态：1 完成，2 未完成，3 非打卡日，4 不在周期内
            var list: List<Int> = emptyList()
        }
    }
}
