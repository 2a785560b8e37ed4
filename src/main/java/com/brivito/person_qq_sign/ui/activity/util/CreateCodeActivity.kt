/*
 * Collects text for a QR code and, optionally, a cropped image to go with it, then opens
 * CreateCode1Activity with both. Tapping layIcon starts imgLaunch, which opens the gallery picker.
 * A returned Uri is handed straight to cropLaunch, which opens NineCropActivity. The cropped file
 * path it sends back is stored in selImgPath, shown in icon, and sel is revealed and checked. On
 * commit, the image path is passed only while sel is checked. Both launchers are registered as
 * property initializers, so registration happens before the activity starts, as
 * registerForActivityResult requires.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import com.bumptech.glide.Glide
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.FastClickHelper
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.databinding.ActivityCreateCodeBinding

class CreateCodeActivity : BaseActivity<ActivityCreateCodeBinding>() {
    /**
     * Keeps the last cropped path even if sel is later unchecked; the commit handler decides
     * whether to send it.
     */
    private var selImgPath = ""
    val imgLaunch: ActivityResultLauncher<String> =
        registerForActivityResult(object : ActivityResultContract<String, Uri?>() {
            // The string input is not used; the call at the layIcon click passes an empty string
            // only to start the picker.
            override fun createIntent(context: Context, s: String): Intent {
                val intent = Intent(Intent.ACTION_PICK, null)
                intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
                )
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                // A cancelled pick or missing intent yields null, so the callback below skips
                // cropping.
                return if (intent == null || resultCode != RESULT_OK) null else intent.data
            }

        }) { uri ->
            if (uri != null) {
                // A gridType of 0 is sent explicitly, because NineCropActivity falls back to 1
                // when the extra is absent.
                val map = mutableMapOf<String, Any>().apply {
                    set("uri", uri)
                    set("gridType", 0)
                }
                cropLaunch.launch(map)
            }
        }

    val cropLaunch = registerForActivityResult(object : ActivityResultContract<Map<String, Any>, Intent?>() {
        override fun createIntent(context: Context, input: Map<String, Any>): Intent {
            val intent = Intent(context, NineCropActivity::class.java)
            // These casts rely on the map built in imgLaunch's callback; a missing key or a value
            // of another type makes the cast throw.
            intent.putExtra("uri", input["uri"] as Uri)
            intent.putExtra("gridType", input["gridType"] as Int)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            // The whole intent is returned so the callback can read the imgPath extra itself.
            return if (intent == null || resultCode != RESULT_OK) null else intent
        }


    }) { intent ->
        if (intent != null) {
            selImgPath = intent.getStringExtra("imgPath") ?: ""
            Glide.with(context).load(selImgPath).into(baseBind.icon)
            baseBind.icon.visibility = View.VISIBLE
            baseBind.arrow.visibility = View.GONE
            baseBind.sel.visibility=View.VISIBLE
            // Checking sel here means a newly cropped image is included by default.
            baseBind.sel.setChecked(true,true)
        }
    }

    override fun getViewBinding(): ActivityCreateCodeBinding {
        return ActivityCreateCodeBinding.inflate(layoutInflater)
    }


    override fun initView(savedInstanceState: Bundle?) {

        initTitleBar("二维码生成", R.color.white, true, true)
        titleBar.rightTextView.text = "制作记录"
        titleBar.rightTextView.setTextColor(Color.parseColor("#999999"))
        titleBar.rightTextView.setOnClickListener {
            openActivity(CodeHisActivity::class.java)
        }
        baseBind.layIcon.setOnClickListener {

            imgLaunch.launch("")
        }

        FastClickHelper.setOnClickListener(baseBind.commit) {
            // Trimming first means input made only of whitespace fails the blank check.
            val content = baseBind.edContent.text.toString().trim()
            if (content.isBlank()) {
                HnToastUtils.showToastShort("内容不能为空")
                return@setOnClickListener
            }

            val intent = Intent(context, CreateCode1Activity::class.java)
            intent.putExtra("content", content)
            // An empty string tells the next screen there is no image, even when one was cropped
            // but later deselected.
            intent.putExtra("imgPath", if (baseBind.sel.isChecked) selImgPath else "")
            startActivity(intent)
        }
    }


}
