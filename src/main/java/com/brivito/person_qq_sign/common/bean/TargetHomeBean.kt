/*
 * Holds one day's rows for a multi-type list. Each DataBean returns its viewType as itemType, so
 * one list can mix group headers with target rows.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 某天的目标列表，clocknum 为当天打卡总次数
 */
class TargetHomeBean : BaseBean() {
    var clocknum = 0
    var data: List<DataBean> = emptyList()

    class DataBean : MultiItemEntity {
        // 100 分组标题，101 待打卡/已完成，102 今日休息
        var viewType = 0
        var id = ""
        var name = ""
        var icon = ""
        var daynum = 0
        var lcount = 0
        var clockdays = 0
        // This is nullable, unlike the other counters here, so readers must handle null.
        var isclock: Int? = null
        var days = 0
        var isremind = ""
        var remindtimes = ""

        override val itemType: Int
            get() = viewType
    }
}
