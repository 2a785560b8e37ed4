/*
 * Lets the user pick a gallery image and sends it, with the chosen grid layout, to
 * NineCropActivity for cropping. It then slices the cropped file into square tiles, 3×3 or 2×2,
 * and saves them to the gallery. Three launchers are chained: imgLaunch opens the picker, its
 * callback starts cropLaunch, and the crop result fills selImgPath, which both preview and export
 * require. If the image permission is missing, export asks through permissionLaunch, and a grant
 * starts the export again. Slicing runs on an IO coroutine, then returns to the main thread to
 * close the progress dialog and show the result.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.FastClickHelper
import com.brivito.person_qq_sign.common.util.FileUtils
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.databinding.ActivityNineGridsBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog
import com.brivito.person_qq_sign.ui.dialog.SaveImgDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

/**
 *描述：九宫格切图
 */
class NineGridsActivity : BaseActivity<ActivityNineGridsBinding>() {

    /**
     * Path of the cropped image returned by NineCropActivity. It stays blank until a crop returns
     * a path, and both preview and export refuse to go on while it is blank.
     */
    private var selImgPath = ""

    val imgLaunch: ActivityResultLauncher<String> = registerForActivityResult(object: ActivityResultContract<String, Uri?>(){
        override fun createIntent(
            context: Context,
            input: String
        ): Intent {
            val intent =  Intent(Intent.ACTION_PICK,null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            return intent
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Uri? {
            // A cancelled pick, or one without data, yields null, so the callback below skips the
            // crop step.
            return if(intent != null && resultCode == Activity.RESULT_OK){
                intent.data
            }else{
                null
            }
        }
    }){
        it?.let {
            // The contract takes one input, so the picked Uri and the grid type at pick time are
            // packed into one map. createIntent casts the entries back, so the keys and value
            // types must match there.
            val map: MutableMap<String,Any> = LinkedHashMap()
            map["uri"] = it
            map["gridType"] = baseBind.nineGridView.gridType
            cropLaunch.launch(map)
        }
    }

    val cropLaunch: ActivityResultLauncher<Map<String,Any>> =registerForActivityResult(object : ActivityResultContract<Map<String,Any>,Intent?>(){
        override fun createIntent(
            context: Context,
            input: Map<String, Any>
        ): Intent {
            val intent = Intent(context,NineCropActivity::class.java)
            intent.putExtra("uri",input["uri"] as Uri)
            intent.putExtra("gridType",input["gridType"] as Int)
            return intent
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Intent? {
            return if(intent != null && resultCode == Activity.RESULT_OK){
                intent
            }else{
                null
            }
        }
    }){
        it?.let {
            // A missing imgPath extra leaves the path blank, so preview and export keep asking for
            // an image.
            selImgPath = it.getStringExtra("imgPath")?:""
            HnLogUtils.d("测试",selImgPath)
            Glide.with(context).load(selImgPath).into(baseBind.img)
        }
    }

    /**
     * 请求图片权限
     */
    val permissionLaunch: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // Only a grant runs the export again; a denial does nothing.
        if (it) {
            toExportImg()
        }
    }

    override fun getViewBinding(): ActivityNineGridsBinding = ActivityNineGridsBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("九格切图",R.color.white,true,true)
        // rBtn1 selects the 3×3 layout (type 1); any other checked button selects 2×2 (type 2).
        // The export branches on this value.
        baseBind.rGroup.setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == R.id.rBtn1){
                baseBind.nineGridView.gridType = 1
            }else{
                baseBind.nineGridView.gridType = 2
            }
        }
        baseBind.selImg.setOnClickListener {
            imgLaunch.launch("")
        }
        baseBind.preView.setOnClickListener {
            if(selImgPath.isBlank()){
                // let returns from the listener right after the toast, so no preview is started.
                HnToastUtils.showToastShort("请先选择图片").let { return@setOnClickListener }
            }
            val intent = Intent(context,PreViewNineImgActivity::class.java)
            intent.putExtra("gridType",baseBind.nineGridView.gridType)
            intent.putExtra("imgPath",selImgPath)
            startActivity(intent)
        }
        FastClickHelper.setOnClickListener(baseBind.commit) {
            toExportImg()
        }
    }

    private fun toExportImg(){
        if(selImgPath.isBlank()){
            HnToastUtils.showToastShort("请先选择图片").let { return }
        }
        // Without image permission, a dialog is shown and its confirm action launches the request.
        // The export stops here and only resumes through permissionLaunch's grant callback.
        if (!NetConstant.hasPermissionImage(context)) {
            ImgPerDialog {
                permissionLaunch.launch(NetConstant.permissionImage)
            }.show(supportFragmentManager)
            return
        }
        showProgress("")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bitmap = BitmapFactory.decodeFile(selImgPath)
                if (bitmap != null) {
                    val name = FileUtils.getFileNameNoExtension(selImgPath)
                    var imgPath = ""
                    if (baseBind.nineGridView.gridType == 1) {
                        // 9宫格切图（3*3）
                        val pixels = bitmap.width / 3
                        // Tiles are taken row by row: i%3 is the column and i/3 the row. The side
                        // is width/3 and is reused vertically, so the image must be at least
                        // 3×pixels tall. For example, width 1000 gives 333-px tiles, and tile 9
                        // (i=8) starts at (666,666). A shorter image makes createBitmap throw,
                        // which lands in the catch below.
                        for (i in 0 until 9) {
                            val x = i % 3 // 横坐标
                            val y = i / 3 // 纵坐标
                            val xPixel = x * pixels
                            val yPixel = y * pixels
                            val newBitmap = Bitmap.createBitmap(bitmap,xPixel,yPixel,pixels,pixels)
                            val imgUrl = PhotoUtil.saveImageToGallery(context,newBitmap,"${name}_9格(${i+1})",false)
                            // Keeps the first non-blank saved path, which is handed to
                            // SaveImgDialog.
                            if(imgPath.isBlank()){
                                imgPath = imgUrl
                            }
                            newBitmap.recycle() // 回收内存
                        }
                    } else {
                        // 4宫格切图（2*2）
                        val pixels = bitmap.width / 2
                        // Same scheme for 2×2: width 800 gives 400-px tiles, and i=3 starts at
                        // (400,400).
                        for (i in 0 until 4) {
                            val x = i % 2 // 横坐标
                            val y = i / 2 // 纵坐标
                            val xPixel = x * pixels
                            val yPixel = y * pixels
                            val newBitmap = Bitmap.createBitmap(bitmap,xPixel,yPixel,pixels,pixels)
                            val imgUrl = PhotoUtil.saveImageToGallery(context,newBitmap,"${name}_4格(${i+1})",false)
                            if(imgPath.isBlank()){
                                imgPath = imgUrl
                            }
                            newBitmap.recycle() // 回收内存
                        }
                    }
                    // Progress and dialog are UI work, so they switch back to the main thread
                    // after the IO work.
                    withContext(Dispatchers.Main) {
                        dismissProgress()
                        SaveImgDialog(imgPath).show(supportFragmentManager)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dismissProgress()
                        HnToastUtils.showToastShort("获取图片失败")
                    }
                }
            } catch (e: Exception) {
                // Any exception during decoding, cropping or saving closes the progress dialog and
                // shows the save-error toast.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    dismissProgress()
                    HnToastUtils.showToastShort("图片保存错误")
                }
            }
        }
    }


}
