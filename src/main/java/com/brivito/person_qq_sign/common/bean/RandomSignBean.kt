/*
 * Response carrying one id and content pair, both empty until filled.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

class RandomSignBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var id = ""
        var content = ""
    }
}
