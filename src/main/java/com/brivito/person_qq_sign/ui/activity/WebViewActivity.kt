/*
 * Hosts a single WebView page whose title and address come from the "title" and "url" intent
 * extras. It forwards the activity lifecycle to the WebView, pausing and resuming it with the
 * screen and destroying it on exit. The back key first steps back through the page's own history
 * and only then closes the activity.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.databinding.ActivityWebviewBinding

open class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {
    /**
     * Gates in-page back navigation. Being private and only set here, it stays true, so back
     * always tries web history first.
     */
    private var canBack: Boolean = true

    open override fun getViewBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar(
            intent.getStringExtra("title"),
            R.color.white,
            backAuto = true,
            textColorBlock = false
        )
        baseBind.webView.loadUrl(intent.getStringExtra("url"))
    }


    override fun onPause() {
        super.onPause()
        baseBind.webView.onPause()
        // pauseTimers is process-wide, so it also halts JavaScript timers in any other WebView
        // until resumeTimers runs.
        baseBind.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        baseBind.webView.onResume()
        baseBind.webView.resumeTimers()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still holds it.
        baseBind.webView.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The back key leaves the screen only when there is no earlier page to return to.
        if (canBack && baseBind.webView.canGoBack()) {
            baseBind.webView.goBack()
        } else {// 通知原生的返回处理，最终会调用 onBackPressed

            super.onBackPressed()
        }
    }

}
