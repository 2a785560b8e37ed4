/*
 * Modal spinner dialog. Each showProgress call sets the message line and shows or hides it, so a
 * later call with an empty message also hides any text left over from an earlier call.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivito.person_qq_sign.R

/**
 * 加载中弹窗，点击外部不消失
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.BaseDialogStyle) {

    private val msgView: TextView

    init {
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
        msgView = findViewById(R.id.msg)
    }

    /**
     * @param msg 为空时只显示转圈
     */
    fun showProgress(msg: String) {
        msgView.text = msg
        msgView.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
        show()
    }

    fun dismissProgress() {
        dismiss()
    }
}
