// Stand-in for NCalendar, written for this project: lunar dates from ICU's ChineseCalendar, solar
// terms from the 21st-century formula day = [Y*0.2422 + C] - L, and fixed holiday tables.
package com.necer.utils;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;

import org.joda.time.LocalDate;

public class CalendarUtil {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** From 小寒 (early January) to 冬至 (late December), two a month. */
    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final double[] SOLAR_TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};

    public static CalendarDate getCalendarDate(LocalDate localDate) {
        ChineseCalendar chinese = new ChineseCalendar(localDate.toDate());
        int month = chinese.get(Calendar.MONTH) + 1;
        int day = chinese.get(Calendar.DAY_OF_MONTH);
        boolean leap = chinese.get(Calendar.IS_LEAP_MONTH) == 1;

        CalendarDate calendarDate = new CalendarDate();
        calendarDate.lunar = new Lunar();
        calendarDate.lunar.lunarOnDrawStr = day == 1 ? (leap ? "闰" : "") + LUNAR_MONTHS[month - 1] : lunarDay(day);
        calendarDate.lunarHoliday = leap ? "" : lunarHoliday(month * 100 + day);
        if (!leap && month == 12 && day >= 29) {
            ChineseCalendar tomorrow = new ChineseCalendar(localDate.plusDays(1).toDate());
            if (tomorrow.get(Calendar.MONTH) == 0 && tomorrow.get(Calendar.DAY_OF_MONTH) == 1) {
                calendarDate.lunarHoliday = "除夕";
            }
        }
        calendarDate.solarHoliday = solarHoliday(localDate.getMonthOfYear() * 100 + localDate.getDayOfMonth());
        calendarDate.solarTerm = solarTerm(localDate);
        return calendarDate;
    }

    private static String lunarDay(int day) {
        if (day % 10 == 0) {
            return day == 10 ? "初十" : day == 20 ? "二十" : "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    private static String solarTerm(LocalDate date) {
        int year = date.getYear() % 100;
        // The first term of a month falls before the 15th, the second after it.
        int index = (date.getMonthOfYear() - 1) * 2 + (date.getDayOfMonth() < 15 ? 0 : 1);
        // L counts leap years up to the term; the January and February terms come before this
        // year's 29 February.
        int leapYears = (index < 4 ? year - 1 : year) / 4;
        int day = (int) (year * 0.2422 + SOLAR_TERM_C[index]) - leapYears;
        return day == date.getDayOfMonth() ? SOLAR_TERMS[index] : "";
    }

    private static String solarHoliday(int monthDay) {
        switch (monthDay) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1225: return "圣诞节";
            default: return "";
        }
    }

    private static String lunarHoliday(int monthDay) {
        switch (monthDay) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 505: return "端午节";
            case 707: return "七夕";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            default: return "";
        }
    }
}
