/*
 * Renders the text from the launching intent into a bitmap, shows it, and saves it to the gallery
 * on request. initView builds the bitmap once and keeps it in the bitmap field for every later
 * export. Exporting first checks the image permission; if it is missing, a dialog starts
 * permissionLaunch, whose granted result calls toExportImg again so the save needs no second tap.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.activity.result.contract.ActivityResultContracts

import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.FastClickHelper
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.ActivityPreviewTextimgBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog
import com.brivito.person_qq_sign.ui.dialog.SaveImgDialog

class PreviewTextImgActivity : BaseActivity<ActivityPreviewTextimgBinding>() {

    /**
     * Set once in initView and reused by each export.
     */
    private var bitmap: Bitmap? = null

    override fun getViewBinding(): ActivityPreviewTextimgBinding =
        ActivityPreviewTextimgBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("预览")
        titleBar.rightTextView.text = "导出图片"
        titleBar.rightTextView.setTextColor(Color.parseColor("#FE681A"))

        // A missing content extra becomes an empty string, so the image shows only the background.
        var content = intent.getStringExtra("content")
        if (content == null){
            content = ""
        }

        // Missing size extras fall back to a 1000 by 800 pixel image with 20 sp text.
        val width: Int =intent.getIntExtra("width", 1000)
        val height: Int =intent.getIntExtra("height", 800)
        val size: Float =intent.getFloatExtra("textSize", 20f)
        val textColor:String? = intent.getStringExtra("textColor")
        val bkColor:String? = intent.getStringExtra("bkColor")

        bitmap = getTextBitmap(context,content,width,height,size,
            Color.parseColor(textColor),Color.parseColor(bkColor));
        baseBind.textImg.setImageBitmap(bitmap)

        FastClickHelper.setOnClickListener(titleBar.rightTextView) {
            toExportImg()
        }
    }

    /**
     * Saves only when the image permission is already held; otherwise it just asks, and the save
     * runs later through permissionLaunch.
     */
    private fun toExportImg(){
        if(!NetConstant.hasPermissionImage(context)){
            ImgPerDialog { permissionLaunch.launch(NetConstant.permissionImage) }.show(supportFragmentManager)
        }else {
            // 保存图片
            val filePath = PhotoUtil.saveImageToGallery(context, bitmap, "文字图片")
            SaveImgDialog(filePath).show(supportFragmentManager)
        }
    }

    /**
     * Registered as a property so it happens while the activity is constructed, before it starts,
     * as the Activity Result API requires; a denied request does nothing.
     */
    val permissionLaunch = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            toExportImg()
        }
    }

    companion object {
        /**
         * 将字符串转换为bitmap
         */
        fun getTextBitmap(
            context: Context,
            content: String,
            width: Int,  //图片宽度
            height: Int, //图片高度
            textSize: Float, //文字sp大小
            textColor: Int,
            bkColor: Int
        ): Bitmap {
            // The bitmap has exactly the requested size and is filled with the background color
            // before any text is drawn.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(bkColor)

            val textPaint = TextPaint()
            textPaint.isAntiAlias = true
            textPaint.textSize = ScreenUtils.sp2px(context, textSize).toFloat()
            textPaint.color = textColor

            // Wraps the text to the full bitmap width and centers each line, with a line spacing
            // multiplier of 1.0, no extra spacing and no font padding.
            val staticLayout = StaticLayout(
                content,
                textPaint,
                bitmap.width,
                Layout.Alignment.ALIGN_CENTER,
                1.0F,
                0.0F,
                false
            )
            // Centers the text block vertically: with a height of 800 and a 200 pixel layout,
            // drawing starts at 300. A layout taller than the bitmap gives a negative offset, so
            // both its top and its bottom are cut off.
            canvas.translate(0F, (bitmap.height - staticLayout.height) / 2F)
            staticLayout.draw(canvas)
            return bitmap
        }

    }
}
