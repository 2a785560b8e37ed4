package com.brivito.person_qq_sign.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 网页、星座页用的 WebView，行为同 ProgressWebView（系统内核）
 */
class ProgressX5WebView(context: Context, attrs: AttributeSet?) : ProgressWebView(context, attrs)
