/*
 * Bottom dialog that sends the bitmap given to its constructor to WeChat as an image message.
 * initView wires two buttons to shareImg: one targets a chat session, the other the timeline.
 * shareImg builds a WXImageObject from the bitmap and adds a thumbnail made by converting it to
 * bytes, passing them through PhotoUtil.getScaleBitmap with 200 and 200, and converting back. It
 * then sends the request through a newly created WeChat API instance.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.graphics.Bitmap
import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.databinding.DialogShareBitmapBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareBitmapDialog : BaseBottomDialogFragment<DialogShareBitmapBinding> {
    /**
     * Set only by the one-argument constructor and not kept in any arguments bundle, so an
     * instance built with the no-argument constructor holds null here.
     */
    private var bitmap:Bitmap?=null

    constructor():super()

    constructor(bitmap: Bitmap?):this(){
        this.bitmap=bitmap
    }

    override fun getLayoutId() = R.layout.dialog_share_bitmap

    override fun initView(view: View) {
        baseBind.weixin.setOnClickListener {
            shareImg(bitmap,SendMessageToWX.Req.WXSceneSession)
        }
        baseBind.wxquan.setOnClickListener {
            shareImg(bitmap,SendMessageToWX.Req.WXSceneTimeline)
        }
    }

    private fun shareImg(bitmap: Bitmap?,scene:Int){
        // A null bitmap ends the share quietly, with no message to the user.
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
     * Appends the current time in milliseconds to the type. For example, "img" with the clock at
     * 12345 gives "img12345", and a null type gives just "12345".
     */
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
