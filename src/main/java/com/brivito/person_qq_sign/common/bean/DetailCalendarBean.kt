/*
 * Calendar model: start and end stay null until set, and both date lists start empty and can be
 * changed.
 */
package com.brivito.person_qq_sign.common.bean

import org.joda.time.LocalDate

/**
 * 目标详情日历：周期起止、需要打卡的日期和已完成的日期
 */
class DetailCalendarBean {
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    val dateList: MutableList<LocalDate> = ArrayList()
    val signList: MutableList<LocalDate> = ArrayList()
}
