/*
 * Shows a card after posting, with the post text, the chosen picture and the current user's avatar
 * and name. It offers three actions: save the card as an image, go to sharing, or close. Each
 * action that finishes dismisses the dialog and also finishes the host activity. Saving first
 * checks the image permission. If it is missing, a prompt dialog launches the system request, and
 * a grant calls toSaveBitmap again.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.DialogYuluAddBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog

/**
 * - 添加语录弹框
 */
class AddYuluDialog : BaseDialogFragment<DialogYuluAddBinding> {
    /**
     * No-arg constructor for fragment re-creation. In that case content and imgId come back from
     * the arguments.
     */
    constructor()

    override fun getLayoutId() = R.layout.dialog_yulu_add

    /**
     * Defaults used only when no arguments exist. initView overwrites both values from the
     * arguments.
     */
    var content = ""
    var imgId = 0

    constructor(content: String, imgId:Int){
        this.content = content
        this.imgId=imgId
        // Stored in arguments because a recreated fragment is built through the no-arg constructor
        // and has only the arguments to restore from.
        arguments = Bundle().apply { putString("content", content); putInt("imgId", imgId) }
    }
    override fun initView(view: View) {
        arguments?.let {
            content = it.getString("content", "")
            imgId = it.getInt("imgId")
        }
        // Together with the key listener below, which returns true for back and so consumes it,
        // this leaves the buttons as the only way to close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        // 屏蔽返回键
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode==KeyEvent.KEYCODE_BACK
        }
        baseBind.close.setOnClickListener {
            dismissDialog()
            activity?.finish()
        }
        baseBind.commit.setOnClickListener {
            toSaveBitmap()
        }
        baseBind.toBanmian.setOnClickListener {
            dismissDialog()
            // Passes the post text to the share flow. The activity is finished afterwards, so the
            // posting screen is not left behind.
            NavigationHelper.toShare(context,content)
            activity?.finish()
        }
        baseBind.img.setImageResource(imgId)
        baseBind.content.text=content
        Glide.with(this).load(NetConstant.getUserinfoBean()?.headimgurl).transform(CircleCrop()).into(baseBind.icon)
        baseBind.name.text=NetConstant.getUserinfoBean()?.nickname
    }
    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. Only a grant retries the save; a denial
     * does nothing.
     */
    val permissionLaunch: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) toSaveBitmap()
    }
    private fun toSaveBitmap() {
        if (!NetConstant.hasPermissionImage(context)) {
            ImgPerDialog {
                permissionLaunch.launch(NetConstant.getPermissionImage())
            }.show(childFragmentManager); return
        }

        // Renders the card layout into a bitmap, so the saved image matches what the dialog shows.
        val bmp=PhotoUtil.getViewBitmap(baseBind.layCard)
        PhotoUtil.saveImageToGallery(context, bmp,"")
        dismissDialog()
        activity?.finish()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog's window exists. It fixes the width at 328dp and sets y
        // to minus half the bottom status height, moving the dialog up.
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        lp.width =(ScreenUtils.dp2px(context, 328f))
        lp.y = -ScreenUtils.getBottomStatusHeight(context)/2
        dialogWindow.attributes = lp
    }
}
