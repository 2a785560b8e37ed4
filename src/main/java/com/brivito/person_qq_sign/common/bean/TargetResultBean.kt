/*
 * Response with the ismodify flag plus the target's earlier name, remark, start date and reminder
 * times.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 保存、删除、中止目标的返回，data 为修改前的提醒信息
 */
class TargetResultBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        // 原来设置过提醒，需要删除旧的日历事件
        var ismodify = false
        var remindtimes = ""
        // yyyy-MM-dd
        var begintime = ""
        var name = ""
        var remark = ""
    }
}
