/*
 * Login prompt with its title and message set in initView. The login button acts only when the
 * xieyi box is checked; otherwise it shows a toast and the dialog stays open. When the box is
 * checked, the button dismisses the dialog, starts login through WXEntryActivity.wxLogin and then
 * calls onClick. onClick does not wait for the login result.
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

class LoginAddDialog() : BaseDialogFragment<DialogLoginBinding>() {

    private var onClick: (() -> Unit)? = null

    constructor(onClick: () -> Unit) : this() {
        this.onClick = onClick
    }

    override fun initView(view: View) {
        // Set in code each time initView runs, which replaces the layout's text for name1 and
        // info.
        baseBind.name1.setText("请先登录")
        baseBind.info.setText("登录后即可发表我的语录")

        baseBind.close.setOnClickListener {
            dismissDialog()
        }
        baseBind.loginWx.setOnClickListener {
            if (!baseBind.xieyi.isChecked) {
                HnToastUtils.showToastShort("请先同意用户协议和隐私政策！")
                return@setOnClickListener
            }
            dismissDialog()
            WXEntryActivity.wxLogin(context)
            onClick?.invoke()
        }

        // The agreement line has two clickable spans. One opens toAgreement and the other opens
        // toPrivacy, and both are drawn in colorPrimary without an underline.
        val build = SpannableStringUtils.getBuilder("请您阅读并同意")
            .append("《用户协议》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationHelper.toAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            })
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationHelper.toPrivacy(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            })
            .create()
        // LinkMovementMethod lets the ClickableSpans receive taps; without it, the spans would
        // show but not respond.
        baseBind.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        baseBind.xieyiText.text = build
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_login
    }
}
