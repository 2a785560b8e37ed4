/*
 * A month calendar that ignores taps on dates from the previous or next month. A tap on a
 * current-month date reaches the base handling only if that date is in the list given to
 * setCanClickList. Until the list is set, no date responds.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.util.AttributeSet
import com.necer.calendar.MonthCalendar
import org.joda.time.LocalDate

class MyDetailCalendar(context: Context, attributeSet: AttributeSet?) : MonthCalendar(context,attributeSet) {
    private var canClickList: List<LocalDate> = ArrayList()

    /**
     * The list reference is stored, not copied, so later changes to a mutable list passed in here
     * take effect.
     */
    fun setCanClickList(list: List<LocalDate>) {
        this.canClickList = list
    }

    override fun onClickCurrentMonthOrWeekDate(localDate: LocalDate) {
        if (canClickList.contains(localDate)) {
            super.onClickCurrentMonthOrWeekDate(localDate)
        }
    }

    override fun onClickLastMonthDate(localDate: LocalDate?) {
    }

    override fun onClickNextMonthDate(localDate: LocalDate?) {
    }

}
