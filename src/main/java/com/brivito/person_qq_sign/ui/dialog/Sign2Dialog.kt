/*
 * Dialog built from the dialog_sign2 layout whose only behaviour is that the commit button
 * dismisses it.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogSign2Binding

class Sign2Dialog : BaseDialogFragment<DialogSign2Binding>() {
    override fun getLayoutId()=R.layout.dialog_sign2

    override fun initView(v: View) {
        baseBind.commit.setOnClickListener { dismiss() }
    }
}
