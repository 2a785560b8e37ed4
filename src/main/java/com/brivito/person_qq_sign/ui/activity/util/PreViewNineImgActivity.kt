/*
 * Decodes the image at the passed path and shows it in the preview view, split by the passed grid
 * type (default 1). Errors during decoding are only printed.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.graphics.BitmapFactory
import android.os.Bundle
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.databinding.ActivityPreviewNineImgBinding

class PreViewNineImgActivity: BaseActivity<ActivityPreviewNineImgBinding>() {
    private var gridType = 1
    override fun getViewBinding(): ActivityPreviewNineImgBinding = ActivityPreviewNineImgBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("预览效果",R.color.white,true,true)
        gridType = intent.getIntExtra("gridType",1)
        try {
            val imgPath = intent.getStringExtra("imgPath")
            // An unreadable file gives a null bitmap, which is passed to setSource without a
            // check.
            val bitmap = BitmapFactory.decodeFile(imgPath)
            baseBind.preview.setSource(gridType,bitmap)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
