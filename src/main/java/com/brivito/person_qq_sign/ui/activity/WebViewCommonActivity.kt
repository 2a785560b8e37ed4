/*
 * Hosts a WebView page titled and addressed by the "title" and "url" intent extras. It keeps the
 * address in a protected field for subclasses. The WebView is paused, resumed and destroyed along
 * with the activity. The Layout type parameter is not used by the binding, which is always
 * ActivityWebviewCommonBinding.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.databinding.ActivityWebviewCommonBinding

open class WebViewCommonActivity<Layout : ViewBinding> : BaseActivity<ActivityWebviewCommonBinding>() {


    /**
     * Holds the loaded address for subclasses and stays "" until initView runs.
     */
    protected var url: String = ""

    open override fun getViewBinding(): ActivityWebviewCommonBinding {
        return ActivityWebviewCommonBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar(
            intent.getStringExtra("title"),
            R.color.white,
            backAuto = true,
            textColorBlock = false
        )
        // Through the string template a missing extra becomes the text "null", so url is never a
        // null reference.
        url="${intent.getStringExtra("url")}"
        baseBind.webView.loadUrl("${intent.getStringExtra("url")}")
    }


    override fun onPause() {
        super.onPause()
        baseBind.webView.onPause()
        // Timers are paused for every WebView in the process, not only this one.
        baseBind.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        baseBind.webView.onResume()
        baseBind.webView.resumeTimers()
    }

    override fun onDestroy() {
        baseBind.webView.destroy()
        super.onDestroy()
    }

}
