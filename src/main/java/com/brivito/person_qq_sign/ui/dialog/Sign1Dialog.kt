/*
 * Dialog that shows content in Chinese quotation marks plus a progress line. When nowNum equals
 * dayNum, the line reports the clockdays total. Otherwise it reports how many of today's dayNum
 * clock-ins remain. Numbers are coloured #DB801C through SpannableStringUtils.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.graphics.Color
import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.DialogSign1Binding

class Sign1Dialog(private var nowNum:Int=1,
                  private var dayNum:Int=1,
                  private var clockdays:Int=1,
                  private var content:String=""
) : BaseDialogFragment<DialogSign1Binding>() {
    override fun getLayoutId()=R.layout.dialog_sign1

    override fun initView(v: View) {
        baseBind.commit.setOnClickListener { dismiss() }
        baseBind.content.text="“$content”"
        val color=Color.parseColor("#DB801C")
        // For example, dayNum 3 and nowNum 3 takes this branch and shows clockdays. dayNum 3 and
        // nowNum 1 takes the other branch and shows 1 done with 3-1=2 left. A nowNum above dayNum
        // also goes to the other branch and shows a negative remainder.
        if (dayNum==nowNum){
            baseBind.info.text = SpannableStringUtils
                .getBuilder("已累计打卡 ")
                .append(clockdays.toString()).setForegroundColor(color)
                .append(" 天，请继续保持哦！")
                .create()
        }else{
            baseBind.info.text = SpannableStringUtils
                .getBuilder("今日打卡")
                .append(nowNum.toString()).setForegroundColor(color)
                .append("次，还剩")
                .append((dayNum-nowNum).toString()).setForegroundColor(color)
                .append("次需打卡哦！")
                .create()
        }

    }
}
