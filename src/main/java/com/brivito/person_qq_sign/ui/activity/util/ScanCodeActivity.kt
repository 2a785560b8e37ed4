/*
 * Reads codes from the camera or from an album image and routes the decoded text. The camera
 * starts only once the camera permission is held. Each result, and each album pick, turns frame
 * analysis off, and analyzeResult turns it back on one second later through canScan. Text that
 * matches a URL-like pattern opens a browser chooser, and any other text goes to
 * ScanResultActivity in the content extra.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.zxing.Result
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.StatusBarUtil
import com.brivito.person_qq_sign.ui.dialog.ConfirmDialog
import com.brivito.person_qq_sign.ui.dialog.LoadingDialog
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.util.PermissionUtils
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.util.CodeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanCodeActivity : BarcodeCameraScanActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusTranslucent(this)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        // Analysis pauses so that camera frames cannot give a result while the album is open;
        // onActivityResult turns it back on.
        findViewById<TextView>(R.id.right_text).setOnClickListener {
            cameraScan.setAnalyzeImage(false)
            PhotoUtil.openAlbum(this)
        }

        // Without the camera permission, the user must confirm the dialog before the request with
        // code 134 is sent; once it is granted, onRequestPermissionsResult starts the camera.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ConfirmDialog(
                "提示",
                "使用扫一扫功能，需要用户开启相机权限",
                "开启"
            ) {
                if (cameraScan != null) {
                    PermissionUtils.requestPermission(
                        this@ScanCodeActivity,
                        Manifest.permission.CAMERA,
                        134
                    )
                }
            }.show(supportFragmentManager)
        } else {
            cameraScan?.startCamera()
        }
    }

    override fun startCamera() {
    }

    /**
     * Pausing first stops further frames from giving results while this one is handled.
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        cameraScan.setAnalyzeImage(false)
        analyzeResult(result.result.text)
    }

    /**
     * canScan runs before the empty check, so analysis resumes after a second even when the
     * content is blank.
     */
    fun analyzeResult(result: String?) {
        canScan()
        if (result.isNullOrBlank()) {
            HnToastUtils.showToastShort("扫码内容为空")
            return
        }

        // Only a match of the whole string counts, so a link with other words around it goes to
        // the result screen.
        val regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))" +
                "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)"
        if (Regex(regex).matches(result)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(result)
            startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            val intent = Intent(this, ScanResultActivity::class.java)
            intent.putExtra("content", result)
            startActivity(intent)
        }
    }

    /**
     * The one second delay, posted through the back button's view, keeps frames from being
     * analyzed again at once after a result.
     */
    private fun canScan() {
        findViewById<ImageView>(R.id.back).postDelayed({ cameraScan.setAnalyzeImage(true) }, 1000L)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 134 is the code that onCreate's request uses; the grant is checked again instead of
        // being read from grantResults.
        if (requestCode == 134) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                cameraScan?.startCamera()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is taken as a picked image whose URI is in data.
        if (resultCode == RESULT_OK) {
            val uri = data?.data
            showProgress("")
            // Reading and decoding the image run on the IO dispatcher, and the dialog and routing
            // work then go back to the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                // When no code is found, or the picture can't be read, the result is null, and
                // analyzeResult reports it as empty content.
                val result = runCatching {
                    CodeUtils.parseCode(
                        MediaStore.Images.Media.getBitmap(
                            contentResolver, uri
                        )
                    )
                }.getOrNull()
                withContext(Dispatchers.Main) {
                    dismissProgress()
                    cameraScan.setAnalyzeImage(false)
                    // 获取内容
                    analyzeResult(result)
                }
            }
        } else {
            // The pick was cancelled, so the camera reads codes again.
            cameraScan.setAnalyzeImage(true)
        }
    }

    /**
     * Created by the first showProgress call and reused by later ones.
     */
    private var loadingDialog: LoadingDialog? = null

    fun showProgress(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.showProgress(msg)
    }

    /**
     * Dismisses only a dialog that exists and is showing, so a call without an earlier
     * showProgress does nothing.
     */
    fun dismissProgress() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing){
                loadingDialog?.dismissProgress()
            }
        }
    }

    class BindCardMsg{
        var type:Int = 0
    }
}
