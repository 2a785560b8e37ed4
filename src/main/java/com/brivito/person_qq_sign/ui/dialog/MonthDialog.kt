/*
 * Bottom-sheet picker with a year wheel and a month wheel that returns the pick as a "year-MM"
 * string through onClick when commit is tapped. If an initial value is passed as a yyyy-MM-dd
 * string, it is parsed to preselect both wheels. Otherwise the first year and the current month
 * are selected. The year list always starts at startYear and ends five years after the current
 * year.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.databinding.DialogMonthBinding
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

import java.util.Calendar

class MonthDialog constructor(private var data: String? = null, private var onClick: ((String) -> Unit)? = null) : BaseBottomDialogFragment<DialogMonthBinding>() {

    private var mList1: MutableList<String> = ArrayList()
    private var mList2: MutableList<String> = ArrayList()
    /**
     * startYear is the first wheel entry, and a wheel index is a year's offset from it.
     */
    private var startYear = 2022
    /**
     * This starting value is overwritten by getYear before it is ever used to build the list.
     */
    private var endYear = 2100
    private lateinit var wheel1: WheelView<String>
    private lateinit var wheel2: WheelView<String>
    override fun getLayoutId(): Int {
        return R.layout.dialog_month
    }

    override fun initView(view: View) {
        baseBind?.close?.setOnClickListener {
            dismiss()
        }
        baseBind?.commit?.setOnClickListener {
            dismiss()
            // Months are zero-padded, so the callback always gets a two-digit month after the
            // dash.
            onClick?.invoke("${wheel1.selectionItem}-${wheel2.selectionItem}")
        }
        val calendar = Calendar.getInstance()
        if (!data.isNullOrBlank()) {
            calendar.timeInMillis = DateUtils.getStringToDate(data.toString(), "yyyy-MM-dd")
        }

        wheel1 = view.findViewById(R.id.wheel1)
        wheel1.wheelAdapter = ArrayWheelAdapter(context)
        wheel1.skin = WheelView.Skin.None
        wheel1.style = getStyle()
        wheel1.wheelSize = 5

        wheel2 = view.findViewById(R.id.wheel2)
        wheel2.wheelAdapter = ArrayWheelAdapter(context)
        wheel2.skin = WheelView.Skin.None
        wheel2.style = getStyle()
        wheel2.wheelSize = 5

        wheel1.wheelData = getYear()
        wheel2.wheelData = getMonth()
        if (!data.isNullOrBlank()) {
            // Year selection is the offset from startYear. A year two after startYear gives index
            // 2. Calendar.MONTH is zero-based, so March is 2, which lines up with the "03" entry.
            wheel1.selection = calendar.get(Calendar.YEAR) - startYear
            wheel2.selection = calendar.get(Calendar.MONTH)
        } else {
            // With no initial value, the wheel starts at startYear, not the current year.
            wheel1.selection = 0
            wheel2.selection = calendar.get(Calendar.MONTH)
        }
    }

    private fun getMonth(): List<String> {
        // The list is cleared first so that a repeated call does not append a second set of
        // months.
        mList2.clear()
        for (i in 1..12) {
            // Months below 10 get a leading zero, so the entries run "01" through "12".
            val month: String = if (i < 10) {
                "0$i"
            } else {
                "$i"
            }
            mList2.add(month)
        }
        return mList2
    }

    private fun getYear(): List<String> {
        mList1.clear()
        val c = Calendar.getInstance()
        // The end is recomputed from the current year. A current year of 2030 gives the range 2022
        // to 2035, which is 14 entries.
        endYear = c[Calendar.YEAR] + 5
        var i = startYear
        while (i <= endYear) {
            mList1.add(i.toString())
            i++
        }
        return mList1
    }

    private fun getStyle(): WheelView.WheelViewStyle {
        val style = WheelView.WheelViewStyle()
        style.textColor = ContextCompat.getColor(context!!, R.color.Color_Gray)
        style.selectedTextColor = ContextCompat.getColor(context!!, R.color.colorPrimary)
        style.textSize = 14
        style.selectedTextSize = 18
        style.textAlpha = 1f
        style.backgroundColor = Color.TRANSPARENT
        return style
    }
}
