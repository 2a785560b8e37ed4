/*
 * Confirmation dialog that reports the user's choice through an optional callback: commit passes
 * true and cancel passes false. Either button closes the dialog before calling back.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogSignHintBinding

class SignHintDialog : BaseDialogFragment<DialogSignHintBinding> {
    /**
     * Held only in memory, so an instance made with the no-argument constructor reports nothing.
     */
    private var onClick:((isCommit:Boolean)->Unit)?=null

    constructor():super()
    constructor(onClick:((isCommit:Boolean)->Unit)?):this(){
        this.onClick=onClick
    }


    override fun getLayoutId()=R.layout.dialog_sign_hint

    override fun initView(v: View) {
        baseBind.commit.setOnClickListener {
            dismissDialog()
            onClick?.invoke(true)
        }
        baseBind.cancel.setOnClickListener {
            dismissDialog()
            onClick?.invoke(false)
        }
    }
}
