/*
 * Shows a confirmation dialog. Close only dismisses it, while commit dismisses it and then calls
 * the optional callback with an empty string. Without a callback, commit just dismisses.
 */
package com.ixronia.bbqm.ui.dialog

import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogZhuxiaoBinding

class ZhuxiaoDialog(private val onClick: ((string: String) -> Unit )? = null) : BaseDialogFragment<DialogZhuxiaoBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_zhuxiao
    }

    override fun initView(view: View?) {
        baseBind.close.setOnClickListener {
            dismissDialog()
        }

        baseBind.commit.setOnClickListener {
            dismissDialog()
            onClick?.invoke("")
        }
    }

}
