/*
 * Shows a bottom-sheet date picker built from three wheels for year, month and day, and hands the
 * chosen date back as a "year-month-day" string of zero-padded parts. initView fills the wheels
 * according to a type code: 0 is a free range starting in 2022, 1 is limited to dates up to today,
 * and 2 is limited to today through five years ahead. It preselects either today or the date
 * passed in. Selection listeners on the year and month wheels rebuild the month and day lists
 * through the two updateDate overloads. The three ArrayLists are shared between the initial fill
 * and those listeners.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.databinding.DialogTimeBinding
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView
import java.util.Calendar

class TimeDialog() : BaseBottomDialogFragment<DialogTimeBinding>() {

    /**
     * Year, month and day wheels, in that order. They are assigned only in initView, so the commit
     * handler and both updateDate overloads depend on initView having run first.
     */
    private lateinit var wheel1: WheelView<String>
    private lateinit var wheel2: WheelView<String>
    private lateinit var wheel3: WheelView<String>
    /**
     * Lower bound of the year list for types 0 and 1. Year selection indexes are computed as year
     * minus startYear, so 2025 maps to index 3.
     */
    private var startYear = 2022
    /**
     * Upper year bound; getYear resets it to the current year plus 10, and type 2 resets it to the
     * current year plus 5.
     */
    private var endYear = 2100

    /**
     * Backing lists for the year, month and day wheels. The same instances are passed to
     * setWheelData, then cleared and refilled whenever a selection changes, so list positions
     * match wheel positions.
     */
    private val mList1 = ArrayList<String>()
    private val mList2 = ArrayList<String>()
    private val mList3 = ArrayList<String>()

    /**
     * Receives the committed date built from the three selected items, for example "2025-06-09".
     */
    private var onClick: ((String) -> Unit)? = null
    /**
     * Initial date text, parsed with the pattern "yyyy-MM-dd". When it is null or blank, the
     * wheels start at today.
     */
    private var data: String? = null

    private var type: Int = 0 //选择类型

    //样式 0：年 月 日，1：开始年 开始月 开始日，2：截至 年 月 日
    constructor(data: String?, type: Int, onClick: (String) -> Unit) : this() {
        this.data = data
        this.onClick = onClick
        this.type = type
    }

    /**
     * Optional title; when set, initView shows it in the layout's name view.
     */
    private var name: String? = null

    constructor(name: String?, data: String?, type: Int, onClick: (String) -> Unit) : this() {
        this.name = name
        this.data = data
        this.onClick = onClick
        this.type = type
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_time
    }

    override fun initView(view: View) {

        name?.also {
            baseBind.name.text = it
        }

        baseBind.close.setOnClickListener { dismiss() }

        // Joins the selected items in year, month, day order. Because every month and day item is
        // padded to two digits, the result always has the shape yyyy-MM-dd.
        baseBind.commit.setOnClickListener {
            dismiss()
            val s =
                wheel1.getSelectionItem().toString() + "-" + wheel2.getSelectionItem()
                    .toString() + "-" + wheel3.getSelectionItem().toString()
            onClick?.invoke(s)
        }

        // onYear, onMonth (1-based) and onDay capture today before the calendar may be moved to
        // the data date, so they keep meaning "now" throughout the rest of initView.
        val calendar: Calendar = Calendar.getInstance()
        val onYear = calendar.get(Calendar.YEAR)
        val onMonth = calendar.get(Calendar.MONTH) + 1
        val onDay = calendar.get(Calendar.DAY_OF_MONTH)

        if (!data.isNullOrBlank()) {
            calendar.setTimeInMillis(DateUtils.getStringToDate(data.toString(), "yyyy-MM-dd"))
        }

        wheel1 = view.findViewById(R.id.wheel1)
        wheel1.wheelAdapter = ArrayWheelAdapter(context)
        wheel1.skin = WheelView.Skin.None
        wheel1.style = style
        wheel1.setWheelSize(5)

        wheel2 = view.findViewById(R.id.wheel2)
        wheel2.wheelAdapter = ArrayWheelAdapter(context)
        wheel2.skin = WheelView.Skin.None
        wheel2.style = style
        wheel2.setWheelSize(5)

        wheel3 = view.findViewById(R.id.wheel3)
        wheel3.wheelAdapter = ArrayWheelAdapter(context)
        wheel3.skin = WheelView.Skin.None
        wheel3.style = style
        wheel3.setWheelSize(5)

        // In type 0 the calendar holds either today or the parsed data date, and the selection is
        // taken from it directly. For example, "2024-03-07" gives year index 2, month index 2 and
        // day index 6.
        when (type) {
            0 -> { //年 月 日
                wheel1.setWheelData(getYear())
                wheel2.setWheelData(getMonth())
                wheel3.setWheelData(getdays(calendar))
                if (data.isNullOrBlank()) {
                    1.also {
                        wheel1.setSelection(calendar.get(Calendar.YEAR) - startYear)
                        wheel2.setSelection(calendar.get(Calendar.MONTH))
                        wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                    }
                } else {
                    1.also {
                        wheel1.setSelection(calendar.get(Calendar.YEAR) - startYear)
                        wheel2.setSelection(calendar.get(Calendar.MONTH))
                        wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                    }
                }
            }
            1 -> { //自定义年 月 日
                // Type 1 offers no years after the current one.
                for (i in startYear..onYear) mList1.add(i.toString())

                // When the calendar's year is the current year, months stop at the current month.
                // When the calendar's month is also the current month, days stop at today. For
                // example, with today 2025-06-15, the months run 01–06 and the days 01–15.
                if (onYear == calendar.get(Calendar.YEAR)) {
                    for (i in 1..onMonth) { //月份
                        mList2.add(if (i < 10) "0$i" else i.toString())
                    }

                    if (onMonth - 1 == calendar.get(Calendar.MONTH)) {
                        mList3.clear()
                        for (j in 1..onDay) { //天数
                            mList3.add(if (j < 10) "0$j" else j.toString())
                        }
                    } else {
                        //月数，当前月天数
                        val days = //获取该月一共多少天
                            calendar.getActualMaximum(Calendar.DATE)
                        for (j in 1..days) { //天数
                            mList3.add(if (j < 10) "0$j" else j.toString())
                        }
                    }
                } else {
                    for (i in 1..12) { //月份
                        mList2.add(if (i < 10) "0$i" else i.toString())
                    }

                    //月数，当前月天数
                    val days = //获取该月一共多少天
                        calendar.getActualMaximum(Calendar.DATE)
                    for (j in 1..days) { //天数
                        mList3.add(if (j < 10) "0$j" else j.toString())
                    }
                }

                wheel1.setWheelData(mList1)
                wheel2.setWheelData(mList2)
                wheel3.setWheelData(mList3)
                // With no data, the last year and today's month and day are selected; these are
                // the final entries of the truncated lists.
                if (data.isNullOrBlank()) {
                    1.also {
                        wheel1.setSelection(mList1.size - 1)
                        wheel2.setSelection(calendar.get(Calendar.MONTH))
                        wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                    }
                } else {
                    calendar.setTimeInMillis(
                        DateUtils.getStringToDate(
                            data.toString(),
                            "yyyy-MM-dd"
                        )
                    )
                    1.also {
                        wheel1.setSelection(calendar.get(Calendar.YEAR) - startYear)
                        wheel2.setSelection(calendar.get(Calendar.MONTH))
                        wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                    }
                }
            }
            // Type 2 offers years from the current year up to five years ahead.
            2 -> { //自定义截至时间可选范围（当前时间 至 当前时间+5年）
                endYear = onYear + 5
                if (onYear <= endYear) {
                    for (i in onYear..endYear) mList1.add(i.toString())
                }

                for (i in 1..12) { //月份
                    mList2.add(if (i < 10) "0$i" else i.toString())
                }

                // The day count comes from the calendar's month, which is either the data month or
                // the current month.
                val days = //获取该月一共多少天
                    calendar.getActualMaximum(Calendar.DATE)
                for (j in 1..days) { //天数
                    mList3.add(if (j < 10) "0$j" else j.toString())
                }

                // In the current year, the months start at the current month. In the current
                // month, the days start at today. With today 2025-06-15, the months run 06–12 and
                // the days 15–30.
                if (onYear == calendar.get(Calendar.YEAR)) {
                    mList2.clear()
                    for (i in onMonth..12) mList2.add(if (i < 10) "0$i" else i.toString())

                    if (onMonth - 1 == calendar.get(Calendar.MONTH)) {
                        mList3.clear()
                        val days = calendar.getActualMaximum(Calendar.DATE)
                        for (j in onDay..days) { //天数
                            mList3.add(if (j < 10) "0$j" else j.toString())
                        }
                    }
                }

                wheel1.setWheelData(mList1)
                wheel2.setWheelData(mList2)
                wheel3.setWheelData(mList3)
                // Index 0 in each wheel is today's year, month and day, because the lists were
                // started at those values.
                if (data == null) {
                    1.also {
                        wheel1.setSelection(0)
                        wheel2.setSelection(0)
                        // The day list starts at today.
                        wheel3.setSelection(0)
                    }
                } else {
                    // The offsets are taken from the first list entry rather than from 1. For
                    // example, data 2025-08-03 with today 2025-06-15 gives year index 0 and month
                    // index 8 − 6 = 2. The day list for August is full, so the day index is 2.
                    wheel1.setSelection(calendar.get(Calendar.YEAR) - onYear)
                    if (onYear == calendar.get(Calendar.YEAR)) {
                        1.also {
                            wheel2.setSelection(calendar.get(Calendar.MONTH) + 1 - onMonth)
                        }
                        if (onMonth - 1 == calendar.get(Calendar.MONTH))
                            1.also {
                                wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - onDay)
                            }
                        else
                            1.also {
                                wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                            }
                    } else {
                        1.also {
                            wheel2.setSelection(calendar.get(Calendar.MONTH))
                            wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                        }
                    }
                }
            }
        }

        // When a new year is picked, type 0 only refreshes the days. Types 1 and 2 rebuild the
        // month list around the current month first. The day refresh is posted so that it runs
        // after wheel2 has taken its new data.
        wheel1.setOnWheelItemSelectedListener { position: Int, s: String? ->

            when (type) {
                0 -> updateDate()
                1 -> {
                    val ca = Calendar.getInstance()
                    mList2.clear()
                    val month =
                        if (wheel1.getSelectionItem() == ca.get(Calendar.YEAR).toString()) {
                            ca.get(Calendar.MONTH) + 1
                        } else 12
                    for (i in 1..month)
                        mList2.add(if (i < 10) "0$i" else i.toString())
                    wheel2.setWheelData(mList2)
                    wheel2.post { updateDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca) }
                }
                2 -> {
                    val ca = Calendar.getInstance()
                    mList2.clear()
                    // In type 2, the current year starts the months at the current month. Later
                    // years start at 01.
                    if (wheel1.getSelectionItem() == ca.get(Calendar.YEAR).toString()) {
                        for (i in (ca.get(Calendar.MONTH) + 1)..12) mList2.add(
                            if (i < 10) "0$i" else "$i"
                        )
                    } else {
                        for (i in 1..12) mList2.add(if (i < 10) "0$i" else "$i")
                    }
                    wheel2.setWheelData(mList2)
                    wheel2.post { updateDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca) }
                }
            }
        }

        // Types 1 and 2 pass today's year, 1-based month and calendar, so updateDate can clip the
        // day list at today.
        wheel2.setOnWheelItemSelectedListener { position2: Int, s2: String? ->
            if (type == 0) updateDate()
            else {
                val ca = Calendar.getInstance()
                val year = ca.get(Calendar.YEAR)
                val month = ca.get(Calendar.MONTH) + 1
                updateDate(year, month, ca)
            }
        }
    }

    /**
     * Derives the day count from the month wheel's position plus 1, which matches the month number
     * because type 0 months always start at 01. February gets 29 days when the selected year is
     * divisible by 4, and any "年" is stripped before parsing.
     */
    private fun updateDate() {

        mList3.clear()
        val month = wheel2.getCurrentPosition() + 1
        val days = when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> {
                val yearString = mList1[wheel1.getCurrentPosition()]
                val year = yearString.replace("年", "").toInt()
                if ((year % 4) == 0) 29 else 28
            }
            else -> 0
        }

        // An unknown month gives 0 days, which leaves the day list empty.
        for (i in 1..days) {
            mList3.add(if (i < 10) "0$i" else i.toString())
        }
        wheel3.setWheelData(mList3)
    }

    /**
     * The days are rebuilt for types 1 and 2; year, month and ca describe today. It returns early
     * when the month position lies outside the freshly rebuilt month list, which can happen while
     * the list is shrinking after a year change.
     */
    private fun updateDate(year: Int, month: Int, ca: Calendar) {
        if (wheel2.currentPosition >= mList2.size) {
            HnLogUtils.d("测试2", wheel2.getSelectionItem().toString())
            return
        }
        mList3.clear()
        val days: Int
        if (type == 1) {
            // In type 1, picking the current year and the current month limits the days to today,
            // so on the 15th the list is 01–15.
            days = if (wheel1.getSelectionItem() == year.toString()) {
                val monthString = mList2[wheel2.currentPosition].replace("月", "")
                if (Integer.parseInt(monthString) == month) {
                    ca.get(Calendar.DAY_OF_MONTH)
                } else {
                    // Here the month is taken as position plus 1, which holds because type 1 month
                    // lists always begin at 01.
                    when (wheel2.currentPosition + 1) {
                        1, 3, 5, 7, 8, 10, 12 -> 31
                        4, 6, 9, 11 -> 30
                        2 -> {
                            val yearString = mList1[wheel1.currentPosition]
                            val y = yearString.replace("年", "").toInt()
                            if ((y % 4) == 0) 29 else 28
                        }
                        else -> 0
                    }
                }
            } else {
                when (wheel2.currentPosition + 1) {
                    1, 3, 5, 7, 8, 10, 12 -> 31
                    4, 6, 9, 11 -> 30
                    2 -> {
                        val yearString = mList1[wheel1.currentPosition]
                        val y = yearString.replace("年", "").toInt()
                        if ((y % 4) == 0) 29 else 28
                    }
                    else -> 0
                }
            }
            for (i in 1..days) {
                mList3.add(if (i < 10) "0$i" else i.toString())
            }
        } else {
            // Type 2 month lists may begin mid-year, so the month number is parsed from the item
            // text instead of the position. For example, position 0 may be "06".
            val monthString = mList2[wheel2.currentPosition].replace("月", "")
            days = when (Integer.parseInt(monthString)) {
                1, 3, 5, 7, 8, 10, 12 -> 31
                4, 6, 9, 11 -> 30
                2 -> {
                    if (type == 4 || mList1[wheel1.currentPosition].replace("年", "").toInt() % 4 == 0) 29 else 28
                }
                else -> 0
            }
            for (i in 1..days) {
                mList3.add(if (i < 10) "0$i" else i.toString())
            }

            // For the current year and current month, the days are replaced with today through the
            // end of this month, so on June 15 the list is 15–30.
            if (wheel1.getSelectionItem() == year.toString()) {
                val monthString = mList2[wheel2.currentPosition].replace("月", "")
                if (Integer.parseInt(monthString) == month) {
                    mList3.clear()
                    for (i in ca.get(Calendar.DAY_OF_MONTH)..ca.getActualMaximum(Calendar.DATE))
                        mList3.add(if (i < 10) "0$i" else i.toString())
                }
            }
        }
        // The new day data is posted to the day wheel's message queue, so it is applied after the
        // current selection callback returns.
        wheel3.post {
            wheel3.setWheelData(mList3)
        }
    }

    /**
     * Appends to mList3 without clearing it first. It is used only for the initial type 0 fill,
     * when the list is still empty.
     */
    private fun getdays(calendar: Calendar): List<String> {
        val days = calendar.getActualMaximum(Calendar.DATE)
        for (x in 1..days) { //天数
            mList3.add(if (x < 10) "0$x" else x.toString())
        }
        return mList3
    }

    private fun getMonth(): List<String> {
        mList2.clear()
        for (i in 1..12) { //月份
            mList2.add(if (i < 10) "0$i" else i.toString())
        }
        return mList2
    }

    /**
     * Also moves endYear to the current year plus 10, so type 0 offers years from 2022 to ten
     * years ahead.
     */
    private fun getYear(): List<String> {
        mList1.clear()
        val onYear = Calendar.getInstance()[Calendar.YEAR]
        endYear = onYear + 10
        for (i in startYear..endYear) mList1.add(i.toString())
        return mList1
    }

    /**
     * Builds a new style object on each access: gray 14 sp items, a primary-colored 18 sp selected
     * item, full alpha and a transparent background.
     */
    private val style: WheelView.WheelViewStyle
        get() {
            val style = WheelView.WheelViewStyle()
            style.textColor = ContextCompat.getColor(context, R.color.Color_Gray)
            style.selectedTextColor =
                ContextCompat.getColor(context, R.color.colorPrimary)
            style.textSize = 14
            style.selectedTextSize = 18
            style.textAlpha = 1f
            style.backgroundColor = Color.TRANSPARENT
            return style
        }
}
