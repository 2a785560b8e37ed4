/*
 * Shows the result of saving an image. A blank path hides the preview and shows a failure message.
 * Any other path is loaded into the preview by Glide, next to a success message.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.databinding.DialogSaveImgBinding
import com.bumptech.glide.Glide

/**
 * 保存到相册的结果，path 为 PhotoUtil.saveImageToGallery 的返回值（失败为 ""）
 */
class SaveImgDialog(private val path: String = "") : BaseDialogFragment<DialogSaveImgBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_save_img

    override fun initView(view: View) {
        if (path.isBlank()) {
            baseBind.img.visibility = View.GONE
            baseBind.info.text = "图片保存失败，请重试"
        } else {
            Glide.with(this).load(path).into(baseBind.img)
            baseBind.info.text = "图片已保存到系统相册"
        }
        // The button only dismisses the dialog; no result is passed back to the caller.
        baseBind.commit.setOnClickListener { dismissDialog() }
    }
}
