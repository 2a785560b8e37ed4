/*
 * Response pairing one UserBean.DataBean with a list of SignDataBean entries.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

class HomeInitBean : BaseBean() {
    var data = DataBean()

    class DataBean {
        var user = UserBean.DataBean()
        var signData: List<SignDataBean> = emptyList()
    }
}
