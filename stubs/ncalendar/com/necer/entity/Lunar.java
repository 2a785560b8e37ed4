// Stand-in for NCalendar, written for this project.
package com.necer.entity;

public class Lunar {
    /** The lunar day ("初八", "廿三"), or the lunar month ("腊月", "闰四月") on its first day. */
    public String lunarOnDrawStr;
}
