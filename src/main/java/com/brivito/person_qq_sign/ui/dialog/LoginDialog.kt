/*
 * Shows a login prompt whose WeChat login button only proceeds once the xieyi agreement box is
 * ticked. Below the box, one styled sentence holds two tappable links that open the agreement and
 * privacy screens. The dialog is dismissed before the login flow starts.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.ixronia.person_qq_sign.wxapi.WXEntryActivity
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.DialogLoginBinding

class LoginDialog constructor(private val infoText: String = "(请先登录再进行此操作)") : BaseDialogFragment<DialogLoginBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_login
    }

    override fun initView(view: View) {
        baseBind?.close?.setOnClickListener {
            dismissDialog()
        }
        baseBind?.loginWx?.setOnClickListener {
            // Login is blocked while the agreement box is unticked. The user sees a short toast,
            // and the return leaves the dialog open so they can tick the box and try again.
            if (!baseBind?.xieyi?.isChecked!!) {
                HnToastUtils.showToastShort("请先同意用户协议和隐私政策！")
                return@setOnClickListener
            }
            // The dialog is dismissed first, so it is gone when WXEntryActivity.wxLogin moves the
            // user into the WeChat login flow.
            dismissDialog()
            WXEntryActivity.wxLogin(context)
        }
        val builder = SpannableStringUtils.getBuilder("请您阅读并同意")
            .append("《用户协议》").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationHelper.toAgreement(context!!)
                }

                // This replaces the default link styling, which is link-coloured and underlined,
                // with the primary colour and no underline, so the links match the app theme.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }).append("和").append("《隐私政策》").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationHelper.toPrivacy(context!!)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }).create()
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, and
        // neither link would respond.
        baseBind?.xieyiText?.movementMethod = LinkMovementMethod.getInstance()
        baseBind?.xieyiText?.text = builder
    }

}
