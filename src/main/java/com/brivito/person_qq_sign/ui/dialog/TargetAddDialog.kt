/*
 * Shows a closing summary of a target, with its name in a message, a time text and a count.
 * Outside taps and the back key cannot close it, so the user has to press one of its two buttons.
 * Both buttons dismiss the dialog and finish the host activity. onStart then fixes the window
 * width after the base class has set the dialog up.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.app.AppManager
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.DialogTargetAddBinding
import com.brivito.person_qq_sign.ui.activity.AddTarget1Activity
import com.brivito.person_qq_sign.ui.activity.ClassifyActivity

/**
 * 创建 or 继续
 */
class TargetAddDialog(private var name:String="",private var time:String="",private var num:String="") :
BaseDialogFragment<DialogTargetAddBinding>()  {
    override fun initView(view: View?) {
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so the dialog stays open; any other key
        // returns false and gets default handling.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK// return true表示不关闭dialog
        })

        // Close only finishes the host activity, so AddTarget1Activity and ClassifyActivity stay
        // on the stack, unlike with commit.
        baseBind.close.setOnClickListener {
            dismissDialog()
            activity?.finish()
        }
        baseBind.commit.setOnClickListener {
            dismissDialog()
            activity?.finish()
            // Commit finishes the host activity, AddTarget1Activity and ClassifyActivity, which
            // removes the whole add-target flow from the stack.
            AppManager.getAppManager().finishActivity(AddTarget1Activity::class.java)
            AppManager.getAppManager().finishActivity(ClassifyActivity::class.java)
        }
        baseBind.info.text = "${name}，坚持时间越长习惯越牢！"
        baseBind.time.text = time
        // The count is shown with a suffix, so a num of "5" displays as "5次".
        baseBind.num.text = "${num}次"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_target_add
    }

    override fun onStart() {
        super.onStart() // call super so that this dialog will be configured
        val dialog: Dialog = dialog!!

        val dialogWindow: Window? = dialog.window


        //width为大于等于0的指定宽度
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        // 314 dp is converted to pixels, so the dialog keeps the same physical width on screens of
        // any density.
        lp.width = ScreenUtils.dp2px(context,314f)// 宽度
        // The changed attributes are assigned back to the window so that the new width is applied.
        dialogWindow!!.attributes = lp
    }
}
