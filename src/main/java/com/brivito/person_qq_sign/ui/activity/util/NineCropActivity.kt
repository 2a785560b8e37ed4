/*
 * Shows an image from the "uri" extra in a crop view and returns the cropped file's path to the
 * caller. initView reads the uri and a gridType (default 1) and keeps the file name without its
 * extension. It then sets up the crop view inside post, after layout. Tapping the right title
 * image calls returnBitmap. That method saves the clipped region and finishes with RESULT_OK and
 * an "imgPath" extra.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.FileUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.ActivityNineCropBinding
import com.brivito.person_qq_sign.global.NetConstant

class NineCropActivity : BaseActivity<ActivityNineCropBinding>() {
    private var imgName=""
    override fun getViewBinding(): ActivityNineCropBinding {
        return ActivityNineCropBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("裁剪")
        titleBar.rightImage.setImageResource(R.drawable.icon_gou1)
        titleBar.rightImage.setOnClickListener {
            returnBitmap()
        }
        val uri = intent.getParcelableExtra<Uri>("uri")
        // A null uri or uri path is passed on as an empty string.
        imgName= FileUtils.getFileNameNoExtension(uri?.path?:"")
        val gridType=intent.getIntExtra("gridType",1)

        // Posting defers this until the view is laid out, so cropimage.height is measured rather
        // than zero.
        baseBind.cropimage.post {
            //初始化裁剪框
            baseBind.cropimage.setTheme(Color.parseColor("#80000000"),gridType)
            val cropWidth = ScreenUtils.getScreenWidth(context).toFloat()
            // The crop box is a square as wide as the screen, e.g. 1080 by 1080 on a
            // 1080-pixel-wide screen.
            baseBind.cropimage.setClipRectSize(cropWidth, cropWidth)
            //加载图片
            val bitmap = PhotoUtil.getBitmapFormUri(
                context,
                uri, ScreenUtils.getScreenWidth(context), baseBind.cropimage.height
            )

            // If decoding fails, nothing is shown and the view stays empty.
            if (bitmap != null) {
                baseBind.cropimage.showImage(bitmap)
            }
        }
    }


    private fun returnBitmap(){
        val bitmap=baseBind.cropimage.clipRectImage
        val path= PhotoUtil.saveTemBitmap(bitmap, NetConstant.getTmpImgPath(context), imgName)
        // On a failed save only a toast appears; the activity stays open and no result is set.
        if(path.isNullOrBlank()){
            HnToastUtils.showToastShort("裁剪图片失败")
            return
        }
        val intent = Intent()
        intent.putExtra("imgPath", path)
        // The result is set before onBackPressed finishes the activity, so the caller's contract
        // sees RESULT_OK with this intent.
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }
}
