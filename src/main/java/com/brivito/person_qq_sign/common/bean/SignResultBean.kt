/*
 * Response type whose only added payload is a single content string.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

class SignResultBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var content = ""
    }
}
