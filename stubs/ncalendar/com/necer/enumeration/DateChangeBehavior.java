// Stand-in for NCalendar, written for this project: what changed the selected date.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** The first report once the calendar is on screen. */
    INITIALIZE,
    /** A tap on a date. */
    CLICK,
    /** A swipe to the next or previous page. */
    PAGE,
    /** jumpDate. */
    API
}
