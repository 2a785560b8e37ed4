/*
 * Category list response: each ListBean carries an id, a name, a description and an icon, and the
 * list starts empty.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 语录或话术的分类，content 为顶部展示的一句
 */
class YuluClassBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var content = ""
        var list: List<ListBean> = emptyList()

        class ListBean {
            var id = ""
            var name = ""
            var desc = ""
            var icon = ""
        }
    }
}
