/*
 * Converts between epoch milliseconds and date strings with SimpleDateFormat, using the default
 * locale and time zone and a new formatter on each call. A parse failure gives 0, and the
 * three-string dateFormat turns 0 into "". A date that parses to exactly 0 ms also gives "".
 */
package com.brivito.person_qq_sign.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String dateFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 日期字符串从 from 格式转为 to 格式（"2024-3-1" 也能按 yyyy-MM-dd 解析），无法解析时返回 ""
     */
    public static String dateFormat(String date, String from, String to) {
        long millis = getStringToDate(date, from);
        return millis == 0 ? "" : dateFormat(millis, to);
    }

    /**
     * 无法解析时返回 0
     */
    public static long getStringToDate(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
