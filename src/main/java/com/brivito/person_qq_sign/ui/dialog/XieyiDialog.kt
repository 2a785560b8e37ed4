/*
 * First-launch consent dialog that back presses and outside taps cannot close. Its notice text
 * carries two tappable links built by link(). Both buttons dismiss the dialog and then call the
 * listener with an empty string. Only the agree button first stores USER_IS_FIRST_LOGIN as false,
 * so the callback alone does not show which button was pressed; the stored setting does.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.base.OnClickLstenerInterface
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.DialogXieyiBinding

/**
 * 首次启动的用户协议和隐私政策。同意后 USER_IS_FIRST_LOGIN 存为 false，不同意保持不变；两种情况都会回调
 */
class XieyiDialog : BaseDialogFragment<DialogXieyiBinding>() {

    private var onClick: OnClickLstenerInterface.OnThingClickInterface? = null

    fun setOnClickInterface(listener: OnClickLstenerInterface.OnThingClickInterface) {
        onClick = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_xieyi

    override fun initView(view: View) {
        isCancelable = false
        baseBind.info.text = SpannableStringUtils.getBuilder(
            "欢迎使用" + getString(R.string.app_name) + "！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读"
        )
            .append("《用户协议》").setClickSpan(link { NavigationHelper.toAgreement(context) })
            .append("和")
            .append("《隐私政策》").setClickSpan(link { NavigationHelper.toPrivacy(context) })
            .append("，点击“同意”即表示您已阅读并同意上述条款。")
            .create()
        // Without LinkMovementMethod the ClickableSpans are drawn but do not respond to taps.
        baseBind.info.movementMethod = LinkMovementMethod.getInstance()
        baseBind.close.setOnClickListener {
            dismissDialog()
            onClick?.getThing("")
        }
        baseBind.commit.setOnClickListener {
            // The setting is stored before dismissing, so the listener already sees the new value
            // when it runs.
            HnPrefUtils.setSysConfig(context, "USER_IS_FIRST_LOGIN", false)
            dismissDialog()
            onClick?.getThing("")
        }
    }

    /**
     * Each span runs its lambda on tap; the links open the agreement and privacy pages through
     * NavigationHelper with the fragment's context.
     */
    private fun link(onLinkClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Links take the primary colour and lose the default underline.
            ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
            ds.isUnderlineText = false
        }
    }
}
