/*
 * Modal dialog that cannot be dismissed by an outside tap or the back key, so it is left only
 * through its two buttons. Close dismisses it and also triggers the host activity's back handling.
 * Next dismisses it and notifies onClick with an empty string.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.base.OnClickLstenerInterface
import com.brivito.person_qq_sign.databinding.DialogPraiseBinding

class PraiseDialog constructor(
    val onClick: OnClickLstenerInterface.OnThingClickInterface? = null,
) : BaseDialogFragment<DialogPraiseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_praise
    }

    override fun initView(view: View) {
        // Touches outside the dialog window are ignored.
        getDialog()!!.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog can only be left through its buttons
        getDialog()!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true marks the back key as handled. Every other key returns false and
                // keeps its normal handling.
                return@setOnKeyListener true
            }
            false
        }
        baseBind?.close?.setOnClickListener {
            dismissDialog()
            // Close also sends the host activity back, which leaves the screen that showed the
            // dialog.
            activity?.onBackPressed()
        }
        baseBind?.next?.setOnClickListener {
            dismissDialog()
            // getThing receives an empty string, so this callback signals only that next was
            // tapped.
            onClick?.getThing("")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
