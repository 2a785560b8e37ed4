/*
 * Informational dialog saying a habit named name already exists and that the user should rename
 * the new one. The name is inserted in quotes and coloured with the primary colour. Both close and
 * commit only dismiss it, and no result is reported.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View

import androidx.core.content.ContextCompat

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.DialogNameHintBinding

class NameHintDialog constructor(private var name: String = "") : BaseDialogFragment<DialogNameHintBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_name_hint
    }

    override fun initView(view: View) {
        baseBind?.close?.setOnClickListener {
            dismissDialog()
        }
        baseBind?.commit?.setOnClickListener {
            dismissDialog()
        }
        // setForegroundColor applies only to the segment just appended, so only the quoted name is
        // coloured.
        baseBind?.info?.text = SpannableStringUtils.getBuilder("当前已有一条")
            .append("“$name”")
            .setForegroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            .append("习惯，如需添加新的目标习惯，请修改习惯名")
            .create()
    }
}
