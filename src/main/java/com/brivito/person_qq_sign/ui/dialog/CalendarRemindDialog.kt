/*
 * Asks a yes/no question and reports the answer through onClick. Commit reports true and close
 * reports false; any other dismissal falls through to onDismiss, which reports false.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.content.DialogInterface
import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogCalendarRemindBinding

class CalendarRemindDialog() : BaseDialogFragment<DialogCalendarRemindBinding>() {

    private var onClick: ((Boolean) -> Unit)? = null

    constructor(onClick: ((Boolean) -> Unit)?) : this() {
        this.onClick = onClick
    }

    override fun initView(view: View) {

        baseBind.close.setOnClickListener {
            isSel = true
            dismissDialog()
            onClick?.invoke(false)
        }
        baseBind.commit.setOnClickListener {
            isSel = true
            dismissDialog()
            onClick?.invoke(true)
        }
    }

    /**
     * Set before a button dismisses the dialog. If onDismiss runs afterwards, it then skips its
     * own false, so each dismissal reports only one answer.
     */
    private var isSel: Boolean = false
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!isSel) {
            onClick?.invoke(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_calendar_remind
    }
}
