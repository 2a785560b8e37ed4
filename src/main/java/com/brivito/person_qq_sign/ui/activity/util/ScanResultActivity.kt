/*
 * Shows the text from the content extra and, when the commit button is tapped, copies that text to
 * the clipboard and confirms it with a toast.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle

import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.databinding.ActivityScanResultBinding

class ScanResultActivity : BaseActivity<ActivityScanResultBinding>() {

    override fun getViewBinding(): ActivityScanResultBinding =
        ActivityScanResultBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("扫码结果")
        val contentResult = intent.getStringExtra("content")
        this.baseBind.content.setText(contentResult)
        this.baseBind.commit.setOnClickListener {
            val cmb: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip holds the string read once from the intent, and its label is null.
            cmb.setPrimaryClip(ClipData.newPlainText(null, contentResult))
            HnToastUtils.showToastShort("复制扫码内容成功")
        }
    }
}
