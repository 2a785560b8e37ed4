// Stand-in for NCalendar, written for this project: what painters and screens use of a calendar.
package com.necer.calendar;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.utils.Attrs;

public interface ICalendar {
    Attrs getAttrs();

    /** Redraws the dates, e.g. after the painter's data changed. */
    void notifyCalendar();

    void setCalendarPainter(CalendarPainter calendarPainter);

    CalendarPainter getCalendarPainter();

    /** Selects the date (any form LocalDate parses, e.g. "2024-3-01" or "2024-03") and shows its page. */
    void jumpDate(String formatDate);

    void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener);
}
