/*
 * Shows an explanation dialog with a close button and a confirm button, where confirming dismisses
 * the dialog and then passes an empty string to the optional callback. onStart fixes the window to
 * a dp_280 width and content height, and lifts it by half the bottom status height. CancelAdapt
 * opts this dialog out of AutoSize screen adaptation.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.view.View
import android.view.WindowManager
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.DialogShoutcutPermissionBinding
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 获取桌面图标权限说明
 */
class ShortcutPermissionDialog(private var onClick:((command:String)->Unit)? = null) : BaseDialogFragment<DialogShoutcutPermissionBinding>(), CancelAdapt {

    override fun getLayoutId(): Int = R.layout.dialog_shoutcut_permission

    override fun initView(view: View) {
        baseBind.close.setOnClickListener { dismissDialog() }
        baseBind.commit.setOnClickListener { dismissDialog();onClick?.invoke("") }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set here, after super.onStart, because the dialog and its window
        // exist by this point.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            width = resources.getDimensionPixelSize(R.dimen.dp_280)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Unary minus applies before the division, so a bottom status height of 101 px gives
            // (-101)/2 = -50.
            y = -ScreenUtils.getBottomStatusHeight(context) / 2
        }
    }

}
