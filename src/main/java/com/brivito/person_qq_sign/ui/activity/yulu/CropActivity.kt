/*
 * Shows an image in a clip view sized from the caller's extras, then crops, scales and saves the
 * result, returning the saved file path to the caller. initView reads the "width", "height" and
 * "uri" extras and defers image loading until the crop view has been laid out. The title bar's
 * right text starts saveBitmap. On success, saveBitmap puts the path under "imgPath" with
 * RESULT_OK and closes the screen, so callers should start this screen for a result.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.ActivityCropBinding

/**
 * 精确裁剪图片
 */
class CropActivity : BaseActivity<ActivityCropBinding>() {

    /**
     * Clip rectangle width given to setClipRectSize; initView overwrites it from the "width"
     * extra, keeping 100 when the extra is absent.
     */
    var mWidth = 100
    var mHeight = 50

    override fun getViewBinding(): ActivityCropBinding {
        return ActivityCropBinding.inflate(layoutInflater)

    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("图片裁剪", R.color.text_black, false, false);
        titleBar.rightTextView.setTextColor(Color.parseColor("#FC6C53"))
        titleBar.leftImage.setImageResource(R.drawable.svg_arrow_back_white)
        titleBar.centerTextView.setTextColor(Color.WHITE)
        mWidth = intent.getIntExtra("width", 100)
        mHeight = intent.getIntExtra("height", 50)
        titleBar.rightTextView.text = "确定"
        titleBar.rightTextView.setOnClickListener {
            saveBitmap()
        }
        val uri = intent.getParcelableExtra<Uri>("uri")
        // Posting waits until the crop view is laid out, so its height is real when used as the
        // decode height; run directly in initView, the height would still be 0.
        baseBind.cropimage.post {
            ScreenUtils.getScreenWidth(context)
            baseBind.cropimage.setClipRectSize(mWidth.toFloat(), mHeight.toFloat())
            val bitmapFormUri = PhotoUtil.getBitmapFormUri(
                context,
                uri,
                ScreenUtils.getScreenWidth(context),
                baseBind.cropimage.height
            )
            // A null bitmap leaves the view without an image, and no message is shown.
            if (bitmapFormUri != null) {
                baseBind.cropimage.showImage(bitmapFormUri)
            }
        }
    }

    private fun saveBitmap() {
        val originImg: Bitmap = baseBind.cropimage.clipRectImage
        // The clip region is fetched again and passed to getScaleBitmap with 700 and the first
        // clip's width.
        val clipedImg: Bitmap =
            PhotoUtil.getScaleBitmap(
                baseBind.cropimage.getClipRectImage(),
                700,
                originImg.width
            ) //剪裁后的图片，在这里缩放一下，达到自己想要的大小。
        originImg.recycle() //剪裁前的图片就可以释放啦
        //保存剪裁后的图片
        val path = PhotoUtil.saveTemBitmap(context, clipedImg)
        // A null or blank path counts as failure: a toast appears and the screen stays open, so
        // the user can try again.
        if (path.isNullOrBlank()) {
            HnToastUtils.showToastShort("裁剪图片失败")
        } else {
            val data = Intent()
            data.putExtra("imgPath", path)
            // The result is set before onBackPressed so the caller receives "imgPath" when this
            // screen closes.
            setResult(Activity.RESULT_OK, data)
            onBackPressed()
        }
    }
}
