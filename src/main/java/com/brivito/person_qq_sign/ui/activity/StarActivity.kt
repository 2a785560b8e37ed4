/*
 * Hosts a web page given by the intent's url extra, under the title extra, and lets that page open
 * a native picker. The page calls showSelStar through the object registered as "android". The
 * chosen id comes back through reload, which calls the page's own reload function and sets
 * NewHomeFragment.needUpdate. The WebView's pause, resume and destroy calls follow the activity
 * lifecycle.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.GsonUtil
import com.brivito.person_qq_sign.databinding.ActivityWebviewBinding
import com.brivito.person_qq_sign.ui.dialog.SelStarDialog
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment

open class StarActivity : BaseActivity<ActivityWebviewBinding>() {



    /**
     * Back moves through the WebView's history only while this is true; it starts false.
     */
    private var canBack = false

    override fun getViewBinding() = ActivityWebviewBinding.inflate(LayoutInflater.from(this))

    override fun initView(savedInstanceState: Bundle?) {

        val title = intent.getStringExtra("title")

        initTitleBar(title, R.color.white,true,false)

        baseBind.webView.loadUrl(intent.getStringExtra("url"))

        baseBind.webView.addJavascriptInterface(ActivityJavascriptInterface(this), "android")
    }


    fun reload(id: String) {
        // Runs the page's reload function with id placed directly into the script text.
        baseBind.webView.loadUrl("javascript:reload($id)")
    }


    override fun onPause() {
        super.onPause()
        baseBind.webView.onPause()
        // pauseTimers pauses timers for every WebView in the process, so onResume must call
        // resumeTimers to undo it.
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


    override fun onBackPressed() {
        if (canBack && baseBind.webView.canGoBack()) {
            baseBind.webView.goBack()
        } else
            super.onBackPressed()
    }


    data class Star(
        val id: String,
        val name: String,
        val date: String,
        val img: String
    )


    private class ActivityJavascriptInterface(val context: BaseActivity<*>) {

        @JavascriptInterface
        fun showSelStar(list: String, starId: String) {
            // list is a JSON array decoded into Star objects; starId is passed to SelStarDialog
            // unchanged.
            val starList = GsonUtil.paraListJson(list, Star::class.java)
            // Called with the chosen id. The cast means this interface must be created with a
            // StarActivity.
            val function: (String) -> Unit = {
                (context as StarActivity).reload(it)
                NewHomeFragment.needUpdate = true
            }
            SelStarDialog(starList, starId, function).show(context.supportFragmentManager)
        }
    }






}
