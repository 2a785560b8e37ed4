/*
 * Base for screens that supply their own view binding. onCreate inflates a shared frame with a
 * title bar, puts the subclass's root view into its content area, registers the activity with
 * AppManager and then calls initView. Subclasses call initTitleBar to style that bar, showProgress
 * and dismissProgress to reuse one loading dialog created on first use, and checkPermission to ask
 * only for permissions not yet granted. The permission answer comes back through a launcher
 * registered at construction, which reports to the callback last stored by checkPermission.
 * onDestroy closes the dialog and unregisters the activity.
 */
package com.brivito.person_qq_sign.common.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.app.AppManager
import com.brivito.person_qq_sign.common.util.PermissionUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.StatusBarUtil
import com.brivito.person_qq_sign.databinding.ActivityBaseLayoutBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.dialog.LoadingDialog
import com.brivito.person_qq_sign.widget.TitleBar

/**
 * 页面基类：内容放在 activity_base_layout 的标题栏下面
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var baseBind: VB
    lateinit var titleBar: TitleBar

    val context: Context
        get() = this

    protected var loadingDialog: LoadingDialog? = null

    /**
     * Set by checkPermission and held in a single slot, so a second request made before the first
     * is answered replaces the first callback.
     */
    private var permissionCallBack: PermissionUtil.PermissionCallBack? = null
    /**
     * Registered as a field initializer so it exists before the activity is started, as the result
     * API requires; denied collects each permission whose grant flag came back false.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = result.filterValues { !it }.keys.toList()
            if (denied.isEmpty()) permissionCallBack?.permissionAllowed()
            else permissionCallBack?.permissionDisallowed(denied)
        }

    abstract fun getViewBinding(): VB

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 屏幕适配开关（WidgetEditActivity 关闭）
     */
    open fun getAutoSize(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseLayout = ActivityBaseLayoutBinding.inflate(layoutInflater)
        setContentView(baseLayout.root)
        // getViewBinding runs after setContentView and before initView, so a subclass may inflate
        // with layoutInflater here and use baseBind inside initView.
        baseBind = getViewBinding()
        baseLayout.baseContentFrameLayout.addView(
            baseBind.root,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        titleBar = baseLayout.titleBarLayout.root
        AppManager.getAppManager().addActivity(this)
        initView(savedInstanceState)
    }

    /**
     * 沉浸式状态栏，标题栏（含状态栏部分）背景为 bgColor
     * @param backAuto 显示返回键，点击返回
     * @param textColorBlock 状态栏文字为黑色
     */
    fun initTitleBar(
        title: String?,
        bgColor: Int = R.color.white,
        backAuto: Boolean = true,
        textColorBlock: Boolean = true
    ) {
        StatusBarUtil.setStatusTranslucent(this)
        StatusBarUtil.changeStatusBarTextColorBlack(this, textColorBlock)
        // Padding the top by the status bar height keeps the title below the translucent status
        // bar, while the background colour still fills the area under it.
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
        titleBar.setBackgroundColor(ContextCompat.getColor(this, bgColor))
        titleBar.centerTextView.text = title
        if (backAuto) {
            titleBar.leftImage.visibility = View.VISIBLE
            titleBar.leftImage.setOnClickListener { onBackPressed() }
        } else {
            titleBar.leftImage.visibility = View.GONE
        }
    }

    fun openActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    fun showProgress(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.showProgress(msg)
    }

    fun dismissProgress() {
        // Dismisses only a dialog that is showing; if showProgress was never called, loadingDialog
        // is null and nothing happens.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismissProgress()
        }
    }

    /**
     * 已全部授权直接回调 permissionAllowed，否则申请未授权的权限
     */
    fun checkPermission(permissions: Array<String>, callBack: PermissionUtil.PermissionCallBack) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // An empty array, or one where every permission is already granted, is answered at once
        // with no system prompt.
        if (denied.isEmpty()) {
            callBack.permissionAllowed()
        } else {
            permissionCallBack = callBack
            // Only the missing permissions are requested; the launcher then reports those still
            // refused.
            permissionLauncher.launch(denied.toTypedArray())
        }
    }

    fun isLogin(): Boolean = NetConstant.isLogin()

    override fun onDestroy() {
        dismissProgress()
        AppManager.getAppManager().removeActivity(this)
        super.onDestroy()
    }
}
