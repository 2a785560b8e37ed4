/*
 * Asks the user to confirm and reports the answer through onClick after dismissing. Close passes
 * false and commit passes true, and with no callback both buttons only dismiss.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.content.DialogInterface
import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogTargetNumHintBinding

/**
 * 坚持天数
 */
class TargetNumHintDialog(private var onClick:((Boolean)->Unit)?=null) :
BaseDialogFragment<DialogTargetNumHintBinding>()  {
    override fun initView(view: View?) {
        baseBind.close.setOnClickListener {
            dismissDialog()
            onClick?.invoke(false)
        }
        baseBind.commit.setOnClickListener {
            dismissDialog()
            onClick?.invoke(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_target_num_hint
    }

    /**
     * This only delegates to super, so a dismissal by other means reports nothing to onClick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
