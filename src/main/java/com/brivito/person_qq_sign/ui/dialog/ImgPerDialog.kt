/*
 * Confirmation prompt that HomeSign1Dialog shows before asking for image permission. Commit calls
 * onClick and then dismisses; close only dismisses.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogImgPerBinding

class ImgPerDialog() : BaseDialogFragment<DialogImgPerBinding>() {

    /**
     * The String parameter always receives an empty string here.
     */
    private var onClick: ((String) -> Unit)? = null

    constructor(onClick: ((String) -> Unit)?) : this() {
        this.onClick = onClick
    }

    override fun initView(view: View) {

        baseBind.close.setOnClickListener {
            dismissDialog()
        }
        baseBind.commit.setOnClickListener {

            onClick?.invoke("")
            dismissDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_img_per
    }
}
