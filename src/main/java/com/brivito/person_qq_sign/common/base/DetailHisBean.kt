/*
 * Nests day groups, each with date, week and records; ListBean serves as an adapter section entry.
 */
package com.brivito.person_qq_sign.common.base

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 单个目标最近几天的打卡记录，按天分组
 */
class DetailHisBean : BaseBean() {
    var data: List<DataBean> = emptyList()

    class DataBean {
        var date = ""
        // "0"–"6"，"0" 为周日
        var week = ""
        var list: List<ListBean> = emptyList()

        class ListBean : SectionEntity {
            // 客户端插入的日期表头
            var isHead = false
            var ctime = ""
            var desc = ""

            // A row is a header only when isHead was set; plain records keep the default false.
            override val isHeader: Boolean
                get() = isHead
        }
    }
}
