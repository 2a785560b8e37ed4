/*
 * Response of check-in records. DataBean serves as a section entry, and its secondary constructor
 * builds a date header from week and ctime only.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean
import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 打卡记录，列表中按日期插入表头
 */
class SignHistoryBean : BaseBean() {
    var data: List<DataBean> = emptyList()

    class DataBean() : SectionEntity {
        var week = ""
        // 打卡日期，也是分组依据
        var ctime = ""
        var hour = ""
        var desc = ""
        // 连线位置：1 组内第一条，2 组内最后一条，3 组内唯一一条
        var place = 0
        // Rows built by the no-argument constructor stay plain records.
        override var isHeader = false

        /**
         * 日期表头
         */
        constructor(week: String, ctime: String) : this() {
            this.week = week
            this.ctime = ctime
            isHeader = true
        }
    }
}
