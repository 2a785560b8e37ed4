/*
 * Response carrying a list of SignDataBean entries beside code and msg.
 */
package com.brivito.person_qq_sign.common.bean

import com.brivito.person_qq_sign.common.base.BaseBean

class CollectBean : BaseBean() {
    var data: List<SignDataBean> = emptyList()
}
