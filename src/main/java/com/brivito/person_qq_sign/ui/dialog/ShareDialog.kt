/*
 * Centred dialog that shows the info text and, when either share button is tapped, turns the
 * shareView layout into a bitmap. It saves that bitmap to local storage and passes the saved file
 * name to ShareFileUtil.shareFile. The same path runs for both buttons.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ShareFileUtil
import com.brivito.person_qq_sign.databinding.DialogShareBinding
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * info defaults to an empty string and is only copied into the view during initView.
 */
class ShareDialog(var info:String="") : BaseDialogFragment<DialogShareBinding>() {

    private var wxapi:IWXAPI?=null

    override fun getLayoutId()=R.layout.dialog_share

    override fun initView(v: View) {
        wxapi=WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        baseBind.info.setText(info)
        baseBind.close.setOnClickListener { dismissDialog() }
        baseBind.shareWx.setOnClickListener { shareImg(0) }
        baseBind.shareQuan.setOnClickListener { shareImg(1) }
    }

    private fun shareImg(scene:Int){
        // Renders the shareView layout as it stands at the moment of the tap.
        val bitmap= PhotoUtil.getViewBitmap(baseBind.shareView)
        val fileName=PhotoUtil.saveImageToLocal(context, bitmap)
        // A null or blank file name from saveImageToLocal counts as a failed save. In that case a
        // short toast saying the image could not be read is shown and nothing is shared.
        if (fileName.isNullOrBlank()){
            HnToastUtils.showToastShort("图片读取失败！")
            return
        }
        ShareFileUtil.shareFile(context,fileName)
    }

    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
