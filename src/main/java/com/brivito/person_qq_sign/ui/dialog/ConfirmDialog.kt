/*
 * Shows a confirm dialog whose title, body and button text the constructor can replace. Commit
 * calls onClick with an empty string and then dismisses; close only dismisses.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.text.TextUtils
import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogConfirmBinding

/**
 * The no-argument constructor is the one the framework uses when it recreates the fragment. In
 * that case every text is empty and onClick is null.
 */
class ConfirmDialog() : BaseDialogFragment<DialogConfirmBinding>() {

    private var onClick: ((String) -> Unit)? = null

    /**
     * A null or empty value keeps the layout's own text, because initView calls setText only when
     * TextUtils.isEmpty is false.
     */
    private var titleText: String? = ""
    private var infoText: String? = ""
    private var btnText: String? = ""
    constructor(titleText: String?, infoText: String?, btnText: String?, onClick: ((String) -> Unit)?) : this() {
        this.titleText = titleText
        this.infoText = infoText
        this.btnText = btnText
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

        if (!TextUtils.isEmpty(titleText)){
            baseBind.title.setText(titleText)
        }
        if (!TextUtils.isEmpty(infoText)){
            baseBind.info.setText(infoText)
        }
        if (!TextUtils.isEmpty(btnText)){
            baseBind.commit.setText(btnText)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }
}
