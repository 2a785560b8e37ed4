/*
 * Category groups, each with a type name and items. DataBean serves as a section entry, and its
 * secondary constructors build either a header or a plain item.
 */
package com.brivito.person_qq_sign.common.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 内置的目标分类，读自 assets/ClassifyType.json
 */
class ClassifyTypeBean {
    // 分组名：学习/工作/健康/生活
    var type = ""
    var data: List<DataBean> = emptyList()

    class DataBean() : SectionEntity {
        var icon = ""
        var name = ""
        var type = ""
        override var isHeader = false

        /**
         * 分组表头
         */
        constructor(name: String, type: String) : this() {
            this.name = name
            this.type = type
            isHeader = true
        }

        // Builds an item with an icon; isHeader stays false.
        constructor(icon: String, name: String, type: String) : this() {
            this.icon = icon
            this.name = name
            this.type = type
        }
    }
}
