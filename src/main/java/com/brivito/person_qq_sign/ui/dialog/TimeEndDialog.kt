/*
 * Shows a bottom-sheet dialog where the user picks an end date, either from four preset durations
 * counted from startTime or from three wheels for year, month and day. initView wires the preset
 * grid, the confirm button and the wheels, and `type` (0, 1 or 2) decides which years, months and
 * days the wheels offer relative to today. The lists mList1, mList2 and mList3 are shared by
 * initView, the wheel listeners and both updateDate overloads, which clear, refill and reassign
 * them to the wheels. On confirm, the chosen date goes to onClick as yyyy-MM-dd together with the
 * selected preset index.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.databinding.DialogTimeEndBinding
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView
import java.util.ArrayList
import java.util.Calendar

//结束时间选择
class TimeEndDialog() : BaseBottomDialogFragment<DialogTimeEndBinding>() {

    /**
     * Parsed as yyyy-MM-dd when a preset is clicked, so the preset end dates are counted from this
     * day. Only the secondary constructor sets it.
     */
    private var startTime: String = ""//开始时间
    /**
     * First year in the year lists for types 0 and 1, so a year's wheel position is year minus
     * startYear, e.g. 2025 → position 3.
     */
    private var startYear: Int = 2022//开始年份
    /**
     * Recomputed before use: getYear sets it to the current year + 10, and type 2 sets it to the
     * current year + 5.
     */
    private var endYear: Int = 2100//结束年份
    /**
     * mList1 holds the years, and mList2 and mList3 hold the months and days as two-digit strings
     * ("01".."12", "01".."31").
     */
    private var mList1: MutableList<String> = ArrayList()
    private var mList2: MutableList<String> = ArrayList()
    private var mList3: java.util.ArrayList<String> = ArrayList()
    private val endAdapter: EndAdapter by lazy {
        EndAdapter()
    }
    private lateinit var wheel1: WheelView<String>
    private lateinit var wheel2: WheelView<String>
    private lateinit var wheel3: WheelView<String>
    /**
     * Position of the chosen preset, or -1 when none is chosen; the last position (4) is the
     * custom wheel entry. The value is also passed back through onClick.
     */
    private var index = -1
    /**
     * Preselected end date in yyyy-MM-dd; null or blank means the wheels start from today.
     */
    private var data: String? = null
    private var onClick: ((String, Int) -> Unit)? = null
    /**
     * The wheel listeners handle 0 and 1 explicitly; wheel2 treats every other type like 2.
     */
    private var type = 0 // 0 固定  1 开始  2结束


    /**
     * Only this constructor fills the fields; the no-argument primary constructor leaves startTime
     * empty, index at -1 and onClick null.
     */
    constructor(
        startTime: String,
        index: Int,
        data: String?,
        type: Int,
        onClick: ((String, Int) -> Unit)
    ) : this() {
        this.startTime = startTime
        this.data = data
        this.onClick = onClick
        this.type = type
        this.index = index
    }

    override fun initView(view: View) {
        baseBind.close.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed first, then the result is read from the views, which are still
        // reachable in this listener.
        baseBind.commit.setOnClickListener {
            dismiss()
            //将2024年01月06日格式转换成2024-01-06
            var select = DateUtils.dateFormat(baseBind.endTime.text.toString(), "yyyy年MM月dd日", "yyyy-MM-dd")
            // With a preset (or no selection), the result is the displayed endTime text converted
            // back to yyyy-MM-dd. With the custom entry, it is joined from the wheel items, which
            // are already zero-padded, e.g. "2024", "03", "07" → "2024-03-07".
            if (endAdapter.index == endAdapter.data.size - 1) {
                //自定义
                select = "${wheel1.selectionItem}-${wheel2.selectionItem}-${wheel3.selectionItem}"
            }
            onClick?.invoke(select, index)
        }
        baseBind.recDay.layoutManager = GridLayoutManager(context, 3)
        baseBind.recDay.adapter = endAdapter
        // The custom entry swaps the text view for the wheels. Presets 0–3 compute the end date
        // from startTime and show it in the text view.
        endAdapter.setOnItemClickListener { adapter, view, position ->
            index = position
            endAdapter.index = position
            if (position == endAdapter.data.size - 1) {
                baseBind.layWheel.visibility = View.VISIBLE
                baseBind.layTime.visibility = View.GONE
            } else {
                baseBind.layWheel.visibility = View.GONE
                baseBind.layTime.visibility = View.VISIBLE
                //startTime
                val cal = Calendar.getInstance()
                cal.timeInMillis = DateUtils.getStringToDate(startTime, "yyyy-MM-dd")
                // The end day counts as part of the span. Example with startTime 2024-01-31 and
                // preset 2: +1 month becomes 2024-02-29 (Calendar clamps to the month's last day),
                // and -1 day gives 2024-02-28. Preset 0 on 2024-01-06 gives 2024-01-08, covering
                // three days.
                when (position) {
                    0 -> {
                        //3天,后+2天
                        cal.add(Calendar.DATE, 2)
                    }

                    1 -> {
                        //一周后,后+6天
                        cal.add(Calendar.DATE, 6)
                    }

                    2 -> {
                        //一个月后,开始时间加一个月再-1天
                        cal.add(Calendar.MONTH, 1)
                        cal.add(Calendar.DATE, -1)
                    }

                    3 -> {
                        //3个月后,开始时间加3个月再-1天
                        cal.add(Calendar.MONTH, 3)
                        cal.add(Calendar.DATE, -1)
                    }
                }
                baseBind.endTime.text = DateUtils.dateFormat(cal.timeInMillis, "yyyy年MM月dd日")
            }
        }
        // Assigning through the adapter's setter redraws the grid, so the restored preset is
        // highlighted.
        endAdapter.index = index
        baseBind.endTime.text = DateUtils.dateFormat(data, "yyyy-MM-dd", "yyyy年MM月dd日")
        // The current* values are read before `calendar` may be moved to `data`, so they always
        // describe today. From here on, `calendar` means the preselected date, or today when
        // `data` is blank.
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        if (!this.data.isNullOrBlank()) {
            calendar.timeInMillis = DateUtils.getStringToDate(this.data.toString(), "yyyy-MM-dd")
        }

        // All three wheels get the same look, with five visible rows each; each style getter call
        // builds a fresh style object.
        wheel1 = view.findViewById(R.id.wheel1)
        wheel1.wheelAdapter = ArrayWheelAdapter<String>(context)
        wheel1.skin = WheelView.Skin.None
        wheel1.style = style
        wheel1.wheelSize = 5

        wheel2 = view.findViewById(R.id.wheel2)
        wheel2.wheelAdapter = ArrayWheelAdapter<String>(context) // 文本数据源
        wheel2.skin = WheelView.Skin.None
        wheel2.style = style
        wheel2.wheelSize = 5

        wheel3 = view.findViewById(R.id.wheel3)
        wheel3.wheelAdapter = ArrayWheelAdapter<String>(context) // 文本数据源
        wheel3.skin = WheelView.Skin.None
        wheel3.style = style
        wheel3.wheelSize = 5

        when (type) {
            // Type 0 offers years from startYear to the current year + 10, all twelve months, and
            // the days of calendar's month. Both selection branches are identical because
            // `calendar` already holds either `data` or today. The month position is
            // Calendar.MONTH, since the list starts at "01".
            0 -> {
                //当前年份+10年
                wheel1.wheelData = getYear()
                wheel2.wheelData = getMonth()
                wheel3.wheelData = getdays(calendar)
                if (!this.data.isNullOrBlank()) {
                    wheel1.setSelection(calendar.get(Calendar.YEAR) - startYear)
                    wheel2.setSelection(calendar.get(Calendar.MONTH))
                    wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                } else {
                    //选择当前年份
                    wheel1.setSelection(calendar.get(Calendar.YEAR) - startYear)
                    wheel2.setSelection(calendar.get(Calendar.MONTH))
                    wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                }
            }

            // Type 1 excludes future dates. Years run up to the current year; if calendar's year
            // is this year, months stop at the current month; if its month is also this month,
            // days stop at today. Example: today 2024-05-20 with no data → months 01..05, days
            // 01..20.
            1 -> {
                //开始年份到当前年份
                //输入年份，设置月份
                //输入月份，设置天数
                if (startYear <= currentYear) {
                    for (i in startYear..currentYear) {
                        mList1.add(i.toString())
                    }
                }
                if (currentYear == calendar.get(Calendar.YEAR)) {
                    //当前年份，设置月份
                    if (1 <= currentMonth) {
                        for (i in 1..currentMonth) {
                            mList2.add(if (i < 10) "0$i" else i.toString())
                        }
                    }
                    if (currentMonth - 1 == calendar.get(Calendar.MONTH)) {
                        //同一时间，设置天数
                        mList3.clear()
                        if (1 <= currentDay) {
                            for (i in 1..currentDay) {
                                mList3.add(if (i < 10) "0$i" else i.toString())
                            }
                        }
                    } else {
                        //设置天数,根据月份获取天数
                        val actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        if (1 <= actualMaximum) {
                            for (i in 1..actualMaximum) {
                                mList3.add(if (i < 10) "0$i" else i.toString())
                            }
                        }
                    }
                } else {
                    for (i in 1..12) {
                        mList2.add(if (i < 10) "0$i" else i.toString())
                    }
                    val actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    if (1 <= actualMaximum) {
                        for (i in 1..actualMaximum) {
                            mList3.add(if (i < 10) "0$i" else i.toString())
                        }
                    }
                }
                wheel1.wheelData = mList1
                wheel2.wheelData = mList2
                wheel3.wheelData = mList3
                // Without data, the last year (the current one) is selected. The month and day
                // positions come from `calendar`, which is today here.
                if (this.data.isNullOrBlank()) {
                    //选择当前年份
                    wheel1.setSelection(mList1.size - 1)
                    wheel2.setSelection(calendar.get(Calendar.MONTH))
                    wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                } else {
                    calendar.timeInMillis = DateUtils.getStringToDate(this.data.toString(), "yyyy-MM-dd")
                    wheel1.setSelection(calendar.get(Calendar.YEAR) - startYear)
                    wheel2.setSelection(calendar.get(Calendar.MONTH))
                    wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                }
            }

            // Type 2 excludes past dates. Years run from the current year to five years later, so
            // a year's position is year minus currentYear. In the current year, months start at
            // the current month; in the current month, days start at today.
            2 -> {
                //当前年份+5年
                //输入年份，设置月份
                //输入月份，设置天数
                endYear = currentYear + 5
                if (currentYear <= endYear) {
                    for (i in currentYear..endYear) {
                        mList1.add(i.toString())
                    }
                }
                for (i in 1..12) {
                    mList2.add(if (i < 10) "0$i" else i.toString())
                }
                val actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (1 <= actualMaximum) {
                    for (i in 1..actualMaximum) {
                        mList3.add(if (i < 10) "0$i" else i.toString())
                    }
                }
                if (currentYear == calendar.get(Calendar.YEAR)) {
                    //当前年份，设置月份
                    mList2.clear()
                    for (i in currentMonth..12) {
                        mList2.add(if (i < 10) "0$i" else i.toString())
                    }
                    if (currentMonth - 1 == calendar.get(Calendar.MONTH)) {
                        //同一时间，设置天数
                        mList3.clear()
                        val actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        if (currentDay <= actualMaximum) {
                            for (i in currentDay..actualMaximum) {
                                mList3.add(if (i < 10) "0$i" else i.toString())
                            }
                        }
                    }
                }
                wheel1.wheelData = mList1
                wheel2.wheelData = mList2
                wheel3.wheelData = mList3
                if (this.data == null) {
                    //选择当前年份
                    wheel1.setSelection(0)
                    wheel2.setSelection(0)
                    // The day list starts at today.
                    wheel3.setSelection(0)
                } else {
                    // Positions are offsets into the trimmed lists. Example: today 2024-05-20 and
                    // data 2024-07-03 → months 05..12, position 7+1-5... that is, 6+1-5 = 2
                    // ("07"); the day list is full, so position 2 ("03"). With data 2024-05-25,
                    // days run 20..31 and the position is 25-20 = 5.
                    wheel1.setSelection(calendar.get(Calendar.YEAR) - currentYear)
                    if (currentYear == calendar.get(Calendar.YEAR)) {
                        wheel2.setSelection(calendar.get(Calendar.MONTH) + 1 - currentMonth)
                        if (currentMonth - 1 == calendar.get(Calendar.MONTH)) {
                            wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - currentDay)
                        } else {
                            wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                        }
                    } else {
                        wheel2.setSelection(calendar.get(Calendar.MONTH))
                        wheel3.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                    }
                }

            }
        }
        // Changing the year rebuilds the later lists. Type 0 only needs new day counts. Types 1
        // and 2 first trim or restore the month list around today's month, then rebuild the days.
        wheel1.setOnWheelItemSelectedListener { _, _ ->
            when (type) {
                0 -> {
                    updateDate()
                }

                1 -> {
                    val calendar = Calendar.getInstance()
                    mList2.clear()
                    // For type 1 in the current year, months run 01 up to today's month; otherwise
                    // all twelve are listed.
                    val mMonth = if (wheel1.selectionItem.equals(calendar[Calendar.YEAR].toString())) {
                        calendar[Calendar.MONTH] + 1
                    } else {
                        12
                    }
                    if (1 <= mMonth) {
                        for (i in 1..mMonth) {
                            mList2.add(if (i < 10) "0$i" else i.toString())
                        }
                    }
                    wheel2.wheelData = mList2
                    // View.post queues the day rebuild to run after this listener returns, so it
                    // reads wheel2's position after the new month list is set.
                    wheel2.post { updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar) }
                }

                2 -> {
                    val calendar = Calendar.getInstance()
                    mList2.clear()
                    if (wheel1.selectionItem.equals(calendar[Calendar.YEAR].toString())) {
                        for (i in calendar[Calendar.MONTH] + 1..12) {
                            mList2.add(if (i < 10) "0$i" else i.toString())
                        }
                    } else {
                        for (i in 1..12) {
                            mList2.add(if (i < 10) "0$i" else i.toString())
                        }
                    }
                    wheel2.wheelData = mList2
                    wheel2.post { updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar) }
                }
            }
        }


        // Changing the month only rebuilds the day list. Types 1 and 2 pass today's year and month
        // so updateDate can cap or start the days at today.
        wheel2.setOnWheelItemSelectedListener { _, _ ->
            when (type) {
                0 -> {
                    updateDate()
                }

                1 -> {
                    val calendar = Calendar.getInstance()
                    val year = calendar[Calendar.YEAR]
                    val month = calendar[Calendar.MONTH] + 1
                    updateDate(year, month, calendar)
                }

                else -> {
                    val calendar = Calendar.getInstance()
                    val year = calendar[Calendar.YEAR]
                    val month = calendar[Calendar.MONTH] + 1
                    updateDate(year, month, calendar)
                }
            }

        }
        // Posted so it runs after the views are attached. It hides whichever panel does not match
        // the restored preset: the wheels for a preset, the text view for the custom entry.
        wheel1.post {
            if (index != endAdapter.data.size - 1) {
                baseBind.layWheel.visibility = View.GONE
            } else {
                baseBind.layTime.visibility = View.GONE
            }
        }

    }


    /**
     * Type 0 day list: the month is wheel2's position + 1, which works because type 0 always lists
     * all twelve months. February gets 29 days when the year is divisible by 4, e.g. 2024 → 29,
     * 2023 → 28.
     */
    private fun updateDate() {
        mList3.clear()
        var mDay = 0
        when (wheel2.currentPosition + 1) {
            1, 3, 5, 7, 8, 10, 12 -> {
                mDay = 31
            }

            2 -> {
                mDay = if (mList1[wheel1.currentPosition].replace("年", "").toInt() % 4 == 0) {
                    //闰年2月29天
                    29
                } else {
                    28
                }
            }

            4, 6, 9, 11 -> {
                mDay = 30
            }
        }
        if (1 <= mDay) {
            for (i in 1..mDay) {
                mList3.add(if (i < 10) "0$i" else i.toString())
            }
        }
        wheel3.wheelData = mList3
    }

    /**
     * `year` and `month` are today's. If wheel2 still points past the end of a shorter, refreshed
     * month list, the selected item is logged and the day list is left as it is.
     */
    private fun updateDate(year: Int, month: Int, calendar: Calendar) {
        if (wheel2.currentPosition >= mList2.size) {
            HnLogUtils.d("测试2", wheel2.selectionItem.toString())
            return
        }
        mList3.clear()
        var mDay = 0
        // For type 1, in the current year and month, days run 01..today. Otherwise the month is
        // wheel2's position + 1, which is valid because type 1 month lists always start at "01".
        if (type == 1) {
            //只到当前月和天
            if (wheel1.selectionItem.equals(year.toString()) && mList2[wheel2.currentPosition].replace("月", "").toInt() == month) {
                //如果是当前月,截止到当前天
                mDay = calendar[Calendar.DAY_OF_MONTH]
            } else {
                //其他
                when (wheel2.currentPosition + 1) {
                    1, 3, 5, 7, 8, 10, 12 -> {
                        mDay = 31
                    }

                    2 -> {
                        mDay = if (mList1[wheel1.currentPosition].replace("年", "").toInt() % 4 == 0) {
                            29
                        } else {
                            28
                        }
                    }

                    4, 6, 9, 11 -> {
                        mDay = 30
                    }
                }
            }
            if (1 <= mDay) {
                for (i in 1..mDay) {
                    mList3.add(if (i < 10) "0$i" else i.toString())
                }
            }

        } else {
            //当前年月时天数从今天开始
            when (mList2[wheel2.currentPosition].replace("月", "").toInt()) {
                // Type 2 reads the month from the item text, not the position, because the list
                // may start at the current month. Example: list 05..12 at position 2 → "07" → 31
                // days. type 4 forces 29 days in February.
                1, 3, 5, 7, 8, 10, 12 -> {
                    mDay = 31
                }

                2 -> {
                    //闰年或type为4时2月29天
                    mDay = if (type == 4 || mList1[wheel1.currentPosition].replace("年", "").toInt() % 4 == 0) {
                        29
                    } else {
                        28
                    }
                }

                4, 6, 9, 11 -> {
                    mDay = 30
                }
            }
            if (1 <= mDay) {
                for (i in 1..mDay) {
                    mList3.add(if (i < 10) "0$i" else i.toString())
                }
            }
            //如果是当前年份且为当前月
            if (wheel1.selectionItem.equals(year.toString())) {
                // In the current year and month, the day list is replaced by today..the last day
                // of this month, e.g. 20..31 in May.
                if (mList2[wheel2.currentPosition].replace("月", "").toInt() == month) {
                    mList3.clear()
                    for (i in calendar.get(Calendar.DAY_OF_MONTH)..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        mList3.add(if (i < 10) "0$i" else i.toString())
                    }
                }
            }
        }
        // The day data is assigned in a post, after the current selection callback has finished.
        wheel3.post {
            wheel3.wheelData = mList3
        }
    }

    /**
     * Appends without clearing, so it relies on mList3 being empty. That holds in type 0 setup,
     * its only caller, where nothing has filled the list yet.
     */
    private fun getdays(calendar: Calendar): MutableList<String> {
        val mDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (1 <= mDay) {
            for (i in 1..mDay) {
                mList3.add(if (i < 10) "0$i" else i.toString())
            }
        }
        return mList3
    }

    /**
     * Always returns the full list "01".."12" and replaces anything already in mList2.
     */
    private fun getMonth(): MutableList<String> {
        mList2.clear()
        for (i in 1..12) {
            mList2.add(if (i < 10) "0$i" else i.toString())
        }
        return mList2
    }

    /**
     * Years run from startYear to the current year + 10 inclusive, e.g. 2022..2034 when the
     * current year is 2024.
     */
    private fun getYear(): MutableList<String> {
        mList1.clear()
        //当前年份+10年
        endYear = Calendar.getInstance().get(Calendar.YEAR) + 10
        if (startYear <= endYear) {
            for (i in startYear..endYear) {
                mList1.add(i.toString())
            }
        }
        return mList1
    }

    /**
     * Builds a new style on each read: gray 14 sp text for items and primary-colored 18 sp text
     * for the selection, on a transparent background.
     */
    private val style: WheelView.WheelViewStyle
        get() {
            val style = WheelView.WheelViewStyle()
            style.textColor = ContextCompat.getColor(context, R.color.Color_Gray) // 可自定义
            style.selectedTextColor = ContextCompat.getColor(context, R.color.colorPrimary) // 可自定义
            style.textSize = 14
            style.selectedTextSize = 18
            style.textAlpha = 1.0f //（范围：0-1）
            style.backgroundColor = Color.TRANSPARENT
            return style
        }

    override fun getLayoutId() = R.layout.dialog_time_end

    /**
     * Fixed grid of five labels: 3 days, 7 days, 1 month, 3 months and custom, which is always
     * last. Setting `index` redraws every item so the highlight follows the selection.
     */
    private class EndAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_end_time) {
        var index: Int = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        init {
            addData("打卡3天")
            addData("打卡7天")
            addData("打卡1个月")
            addData("打卡3个月")
            addData("自定义")
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.name, item)
            // bk1 is shown only on the custom item, and only while custom is the selected entry.
            // bk and name on the selected position are marked selected so their selector drawables
            // change.
            holder.setVisible(R.id.bk1, data.size - 1 == index && holder.layoutPosition == data.size - 1)
            holder.getView<View>(R.id.bk).isSelected = holder.layoutPosition == index
            holder.getView<View>(R.id.name).isSelected = holder.layoutPosition == index
        }

    }
}
