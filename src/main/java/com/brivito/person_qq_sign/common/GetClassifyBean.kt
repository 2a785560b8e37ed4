/*
 * Response that carries a list of id, name and icon entries beside the shared code and msg.
 */
package com.brivito.person_qq_sign.common

import com.brivito.person_qq_sign.common.base.BaseBean

/**
 * 用户自定义的目标分类
 */
class GetClassifyBean : BaseBean() {
    var data: List<DataBean> = emptyList()

    class DataBean {
        var id = ""
        var name = ""
        var icon = ""
    }
}
