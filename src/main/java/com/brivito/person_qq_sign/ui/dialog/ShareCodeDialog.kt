/*
 * Bottom dialog that shows the bitmap passed to its constructor and sends it to WeChat as an
 * image, to a chat session or the timeline depending on the button tapped. initView first puts the
 * bitmap into the img view, then wires both buttons to shareImg. shareImg wraps the bitmap in a
 * WXImageObject, adds a thumbnail run through PhotoUtil.getScaleBitmap with 200 and 200, and sends
 * the request.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.graphics.Bitmap
import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.databinding.DialogShareCodeBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareCodeDialog : BaseBottomDialogFragment<DialogShareCodeBinding> {
    /**
     * Only the one-argument constructor fills this, so a dialog made with the no-argument
     * constructor shows no image and its share buttons stop at the null check.
     */
    private var bitmap:Bitmap?=null

    constructor():super()

    constructor(bitmap: Bitmap?):this(){
        this.bitmap=bitmap
    }

    override fun getLayoutId() = R.layout.dialog_share_code

    override fun initView(view: View) {
        baseBind.img.setImageBitmap(bitmap)
        baseBind.weixin.setOnClickListener {
            shareImg(bitmap,SendMessageToWX.Req.WXSceneSession)
        }
        baseBind.wxquan.setOnClickListener {
            shareImg(bitmap,SendMessageToWX.Req.WXSceneTimeline)
        }
    }

    private fun shareImg(bitmap: Bitmap?,scene:Int){
        // Nothing is sent and nothing is shown when there is no bitmap.
        if (bitmap==null){
            return
        }
        val wxApi= WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        msg.thumbData= PhotoUtil.bitmaptoByte(PhotoUtil.getScaleBitmap(PhotoUtil.bitmaptoByte(bitmap),200,200))
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene =scene
        wxApi.sendReq(req)
    }


    /**
     * Timestamps the type in milliseconds, for example "img" at clock 12345 gives "img12345".
     */
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
