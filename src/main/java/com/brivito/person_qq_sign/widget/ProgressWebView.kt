/*
 * WebView subclass that adds a 2dp horizontal ProgressBar as a child. It enables JavaScript and
 * DOM storage and installs a plain WebViewClient. A WebChromeClient passes each load-progress
 * value to the bar.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.brivito.person_qq_sign.common.util.ScreenUtils

/**
 * 顶部带加载进度条的 WebView，开启 JS，链接在本控件内打开
 */
open class ProgressWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        addView(progressBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 2f)))
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Without a WebViewClient, the platform hands link navigation to an outside app instead of
        // loading it in this view.
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar hides once the page has fully loaded and shows again for the next one.
                progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                progressBar.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }
        }
    }
}
