// Stand-in for NCalendar, written for this project: whether a folding calendar shows a month or a week.
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH
}
