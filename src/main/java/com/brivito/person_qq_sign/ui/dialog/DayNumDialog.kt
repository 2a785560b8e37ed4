/*
 * Bottom sheet for choosing a day count. dayNum starts from the constructor value, and both the
 * edit field and the plus/minus buttons change it. Commit dismisses the sheet and passes the
 * current value to onClick.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.databinding.DialogDayNumBinding

class DayNumDialog() : BaseBottomDialogFragment<DialogDayNumBinding>() {

    private var dayNum: Int = 1

    private var onClick: ((Int) -> Unit)? = null
    constructor(
        dayNum: Int,
        onClick: (Int) -> Unit
    ) : this() {
        this.dayNum = dayNum
        this.onClick = onClick
    }

    override fun initView(view: View) {
        baseBind.close.setOnClickListener {
            dismiss()
        }
        baseBind.commit.setOnClickListener {
            dismiss()
            onClick?.invoke(dayNum)
        }
        // These setText calls run before the watcher is attached, so the watcher does not see
        // them; that is why num is filled here directly.
        baseBind.edNum.setText(dayNum.toString())
        baseBind.num.setText(dayNum.toString())
        baseBind.edNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(es: Editable?) {
                val s = es.toString()
                // Blank input counts as 0. The buttons' setText calls also pass through here, so
                // num stays in step on every path.
                dayNum = if (s.isNotBlank()) s.toInt() else 0
                baseBind.num.setText(dayNum.toString())
            }
        })

        baseBind.numUp.setOnClickListener {
            // The buttons keep dayNum within 0..99, but typed text is not limited. For example,
            // after typing 150, up leaves it at 150 and down gives 149.
            if (dayNum < 99) {
                dayNum++
                baseBind.edNum.setText(dayNum.toString())
            }
        }

        baseBind.numDown.setOnClickListener {
            if (dayNum > 0) {
                dayNum--
                baseBind.edNum.setText(dayNum.toString())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_day_num
    }
}
