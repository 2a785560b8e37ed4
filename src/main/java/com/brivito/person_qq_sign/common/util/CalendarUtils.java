/*
 * Manages reminders through the Android CalendarContract provider. An add first finds or creates
 * the app's local calendar by account name, then inserts a recurring event, then attaches an alert
 * reminder to that event. If a step fails, it stops there and reports that step to the listener as
 * a Status. A delete matches events on title and start time only, so it must get the same values
 * that were used when adding. The listener may be null.
 */
package com.brivito.person_qq_sign.common.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import androidx.core.content.ContextCompat;

import com.brivito.person_qq_sign.R;

import java.util.TimeZone;

/**
 * 系统日历提醒：事件写在应用自己的本地日历账户下
 */
public class CalendarUtils {

    /**
     * Used as the calendar's name, account name and owner, and as the key that getCalendarAccount
     * searches for. Changing it makes the lookup miss calendars that were created under the old
     * value.
     */
    private static final String ACCOUNT_NAME = "person_qq_sign";

    /**
     * When a listener is given and no exception is thrown, an add or a delete ends with exactly
     * one call to onFailed or onSuccess.
     */
    public interface onCalendarRemindListener {

        /**
         * Names the step that failed: calendar lookup or creation, event insert or delete, or
         * reminder insert.
         */
        enum Status {
            CALENDAR_ERROR,
            EVENT_ERROR,
            REMIND_ERROR
        }

        void onFailed(Status error_code);

        void onSuccess();
    }

    /**
     * Returns the id of the first calendar with this account name. If none exists, it creates one
     * and returns its new id, or -1 when the insert returns null.
     */
    private static long getCalendarAccount(Context context) {
        try (Cursor cursor = context.getContentResolver().query(Calendars.CONTENT_URI,
                new String[]{Calendars._ID}, Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT_NAME}, null)) {
            // try-with-resources closes the cursor even on this early return.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name));
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.CALENDAR_COLOR, ContextCompat.getColor(context, R.color.colorPrimary));
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // A plain app insert into Calendars is not allowed. The provider needs the sync-adapter
        // caller flag, plus the account name and type in the URI, to accept it.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // addCalendarEventRemind treats -1 as failure through its calendarId < 0 check.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加重复提醒事件
     *
     * @param startMillis     第一次提醒的时间
     * @param rRule           重复规则，如 FREQ=WEEKLY;UNTIL=20240301T235959Z;WKST=SU;BYDAY=MO,WE
     * @param previousMinutes 提前几分钟提醒
     */
    public static void addCalendarEventRemind(Context context, String title, String description, long startMillis,
                                              String rRule, int previousMinutes, onCalendarRemindListener listener) {
        long calendarId = getCalendarAccount(context);
        if (calendarId < 0) {
            failed(listener, onCalendarRemindListener.Status.CALENDAR_ERROR);
            return;
        }
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        event.put(Events.DTSTART, startMillis);
        // A recurring event takes DURATION instead of DTEND; PT10M gives each occurrence ten
        // minutes.
        event.put(Events.DURATION, "PT10M");
        event.put(Events.RRULE, rRule);
        event.put(Events.HAS_ALARM, 1);
        // The provider requires EVENT_TIMEZONE on insert; the device's current zone is used.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(Events.CONTENT_URI, event);
        if (eventUri == null) {
            failed(listener, onCalendarRemindListener.Status.EVENT_ERROR);
            return;
        }
        ContentValues reminder = new ContentValues();
        // Links the reminder to the new event by the id parsed from the event's URI.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // The alert fires this many minutes before each occurrence; for example, 5 fires at 07:55
        // for an 08:00 start.
        reminder.put(Reminders.MINUTES, previousMinutes);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        if (context.getContentResolver().insert(Reminders.CONTENT_URI, reminder) == null) {
            failed(listener, onCalendarRemindListener.Status.REMIND_ERROR);
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * 按标题和开始时间删除事件（description 不参与匹配）
     */
    public static void deleteCalendarEventRemind(Context context, String title, String description, long startMillis,
                                                 onCalendarRemindListener listener) {
        // startMillis must equal the stored DTSTART to the millisecond. Every event with that
        // title and start is removed, and a match count of 0 is reported as EVENT_ERROR.
        int rows = context.getContentResolver().delete(Events.CONTENT_URI,
                Events.TITLE + "=? AND " + Events.DTSTART + "=?",
                new String[]{title, String.valueOf(startMillis)});
        if (rows > 0) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            failed(listener, onCalendarRemindListener.Status.EVENT_ERROR);
        }
    }

    /**
     * Passes the code on only when a listener exists.
     */
    private static void failed(onCalendarRemindListener listener, onCalendarRemindListener.Status status) {
        if (listener != null) {
            listener.onFailed(status);
        }
    }
}
