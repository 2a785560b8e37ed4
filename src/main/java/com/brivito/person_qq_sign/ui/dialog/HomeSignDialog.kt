/*
 * Collects a line of text. Commit dismisses the dialog and passes edInfo's current contents, which
 * may be empty, to onclick.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogHomeSignBinding

class HomeSignDialog() : BaseDialogFragment<DialogHomeSignBinding>() {
    /**
     * Null when the no-argument constructor is used; commit then only dismisses.
     */
    private var onclick: ((String) -> Unit)? = null

    constructor(onclick: ((String) -> Unit)?) : this() {
        this.onclick = onclick
    }

    override fun initView(view: View) {
        baseBind.commit.setOnClickListener {
            dismissDialog()
            onclick?.invoke(baseBind.edInfo.text.toString())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_home_sign
    }
}
