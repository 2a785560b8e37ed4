/*
 * Shows a card with optional text and a QR code and lets the user save or share it. Both actions
 * take a bitmap of layMain through PhotoUtil. Saving first checks the image permission. If it is
 * missing, ImgPerDialog is shown, and its confirm starts permissionLaunch, which repeats the save
 * once access is granted.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.FastClickHelper
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.ZxingUtils
import com.brivito.person_qq_sign.databinding.DialogHomeSign1Binding
import com.brivito.person_qq_sign.global.NetConstant

class HomeSign1Dialog() : BaseDialogFragment<DialogHomeSign1Binding>() {
    private var info = ""

    constructor(info: String) : this() {
        this.info = info
    }

    override fun initView(view: View) {

        baseBind.close.setOnClickListener {
            dismissDialog()
        }

        // A blank info keeps the layout's default text.
        if (info.isNotBlank()){
            baseBind.info.setText(info)
        }
        // The QR size is 45 dp converted to pixels for the current screen.
        val bitmap = ZxingUtils.createQRCode(
            "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixronia.person_qq_sign",
            ScreenUtils.dp2px(context, 45f),
            2,
        )
        baseBind.qrcode.setImageBitmap(bitmap)

        FastClickHelper.setOnClickListener(baseBind.save) {
            toSaveBitmap()
        }


        FastClickHelper.setOnClickListener(baseBind.commit) {
            // The bitmap is taken at tap time, so the shared image shows the current text and QR
            // code.
            val bitmap = PhotoUtil.getViewBitmap(baseBind.layMain)
            ShareBitmapDialog(bitmap).show(childFragmentManager)
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. A denied request does nothing.
     */
    val permissionLaunch: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                toSaveBitmap()
            }
        }

    private fun toSaveBitmap() {

        if (!NetConstant.hasPermissionImage(context)) {
            ImgPerDialog {
                permissionLaunch.launch(NetConstant.permissionImage)
            }.show(childFragmentManager)
            return
        } else {
            val viewBitmap = PhotoUtil.getViewBitmap(baseBind.layMain)
            PhotoUtil.saveImageToGallery(context, viewBitmap, "早安打卡")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_home_sign1
    }
}
