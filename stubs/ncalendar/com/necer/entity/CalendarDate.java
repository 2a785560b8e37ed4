// Stand-in for NCalendar, written for this project: what a date is in the Chinese calendar.
// Texts are empty when the date has none.
package com.necer.entity;

public class CalendarDate {
    public String lunarHoliday;
    public String solarTerm;
    public String solarHoliday;
    public Lunar lunar;
}
