// Stand-in for NCalendar, written for this project: a calendar showing one month at a time.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
