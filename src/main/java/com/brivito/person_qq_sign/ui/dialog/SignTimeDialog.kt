/*
 * Bottom dialog for choosing an hour and a minute in two zero-padded text fields, each with up and
 * down buttons. When commit is tapped, it returns "hour:minute" through a callback. A starting
 * time in the same colon form fills the fields first. A watcher on each field rewrites typed
 * input: blank becomes 00, values are capped at 24 for hours or 59 for minutes, and single digits
 * get a leading zero. The shared ignoreNextChange flag lets the watchers and the buttons set text
 * without the watcher reacting to that change.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.databinding.DialogSignTimeBinding

class SignTimeDialog : BaseBottomDialogFragment<DialogSignTimeBinding> {
    // Set before our own setText calls so the watcher skips the change it triggers
    private var ignoreNextChange=false
    /**
     * Starting time in "hour:minute" form; a blank value leaves the fields with their layout
     * defaults.
     */
    private var mTime=""
    private var onClick:((time:String)->Unit)?=null

    constructor():super()

    constructor(mTime:String,onClick:(time:String)->Unit):this(){
        this.mTime=mTime
        this.onClick=onClick
    }

    override fun getLayoutId()=R.layout.dialog_sign_time

    override fun initView(v: View) {
        baseBind.close.setOnClickListener { dismiss() }
        baseBind.commit.setOnClickListener {
            dismiss()
            // Joins the two fields with a colon, for example "07" and "30" give "07:30".
            val time=baseBind.edNum.text.toString()+":"+baseBind.edNum2.text.toString()
            onClick?.invoke(time)
        }
        // Runs before the watchers are attached, so the pre-filled parts are not padded or capped.
        // mTime must contain a colon, because a split without one has no index 1.
        if (!mTime.isBlank()){
            baseBind.edNum.setText(mTime.split(":")[0])
            baseBind.edNum2.setText(mTime.split(":")[1])
        }
        baseBind.edNum.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A true flag means this change came from a programmatic setText, so it is
                // consumed and skipped. Without this check, the rewrite below would set text again
                // without end.
                if (ignoreNextChange){
                    ignoreNextChange=false
                }else{
                    // Raised before rewriting so that the nested callback fired by the setText
                    // below is skipped.
                    ignoreNextChange=true
                    val num=s.toString()
                    if (num.isBlank()){
                        baseBind.edNum.setText("00")
                    }else{
                        // toInt expects only digits. For example, typed "30" is capped to "24",
                        // and "7" becomes "07".
                        var hour=num.toInt()
                        if (hour>24){
                            hour=24
                        }
                        baseBind.edNum.setText(if (hour<10)"0$hour" else hour.toString())
                    }
                    // Places the cursor after the last digit so further typing appends.
                    baseBind.edNum.setSelection(baseBind.edNum.text.length)
                }
            }

        })
        baseBind.numUp.setOnClickListener {
            // Reads the field as a number, relying on the watcher to keep it between 00 and 24.
            var num= baseBind.edNum.text.toString().toInt()
            // Stops at 24, the same cap the watcher uses. 23 becomes 24, and at 24 no text is set
            // and the flag stays unchanged.
            if (num<24){
                num++
                ignoreNextChange=true
                baseBind.edNum.setText(if (num<10)"0$num" else num.toString())
            }
        }
        baseBind.numDown.setOnClickListener {
            var num= baseBind.edNum.text.toString().toInt()
            // Stops at 00, so 01 becomes 00 and 00 stays as is.
            if (num>0){
                num--
                ignoreNextChange=true
                baseBind.edNum.setText(if (num<10)"0$num" else num.toString())
            }
        }
        baseBind.edNum2.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (ignoreNextChange){
                    ignoreNextChange=false
                }else{
                    ignoreNextChange=true
                    val num=s.toString()
                    if (num.isBlank()){
                        baseBind.edNum2.setText("00")
                    }else{
                        // For example, "75" is capped to 59 and "3" becomes "03".
                        var minute=num.toInt()
                        if (minute>59){
                            minute=59
                        }
                        baseBind.edNum2.setText(if (minute<10)"0$minute" else minute.toString())
                    }
                    baseBind.edNum2.setSelection(baseBind.edNum2.text.length)
                }
            }

        })
        baseBind.numUp2.setOnClickListener {
            var num= baseBind.edNum2.text.toString().toInt()
            // Minutes stop at 59, matching the watcher's cap; 58 becomes 59.
            if (num<59){
                num++
                ignoreNextChange=true
                baseBind.edNum2.setText(if (num<10)"0$num" else num.toString())
            }
        }
        baseBind.numDown2.setOnClickListener {
            var num= baseBind.edNum2.text.toString().toInt()
            // Minutes stop at 00, so 01 becomes 00.
            if (num>0){
                num--
                ignoreNextChange=true
                baseBind.edNum2.setText(if (num<10)"0$num" else num.toString())
            }
        }
    }
}
