/*
 * Stand-in for the system calendar provider (com.android.providers.calendar), written for this
 * project: the host's calendar isn't here. It keeps calendars, events and reminders in an
 * in-memory SQLite database under CalendarContract's column names and answers insert, query,
 * update and delete on content://com.android.calendar/{calendars,events,reminders}[/id].
 * Tests and the start register it under CalendarContract.AUTHORITY.
 */
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

public class CalendarProvider2 extends ContentProvider {

    private static final String[] TABLES = {"Calendars", "Events", "Reminders"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String[] paths = {"calendars", "events", "reminders"};
        for (int i = 0; i < paths.length; i++) {
            MATCHER.addURI(CalendarContract.AUTHORITY, paths[i], 2 * i);
            MATCHER.addURI(CalendarContract.AUTHORITY, paths[i] + "/#", 2 * i + 1);
        }
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database is in memory, so calendars, events and reminders last only as long as this
        // provider object, unlike the system provider, which keeps them on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, account_name TEXT,"
                + " account_type TEXT, calendar_displayName TEXT, visible INTEGER, calendar_color INTEGER,"
                + " calendar_access_level INTEGER, sync_events INTEGER, calendar_timezone TEXT, ownerAccount TEXT)");
        db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT,"
                + " description TEXT, dtstart INTEGER, dtend INTEGER, duration TEXT, rrule TEXT, hasAlarm INTEGER,"
                + " eventTimezone TEXT)");
        db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                + " minutes INTEGER, method INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return TABLES[match / 2];
    }

    /** The selection, narrowed to the row named by a trailing id. */
    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) % 2 == 0) return selection;
        String byId = "_id=" + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the columns created above exist, so values with any other CalendarContract column,
        // such as eventLocation, make the insert fail and return null, where the system provider
        // stores them.
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = db.delete(table(uri), where(uri, selection), selectionArgs);
        // As the system provider does, an event takes its reminders with it.
        db.delete("Reminders", "event_id NOT IN (SELECT _id FROM Events)", null);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public void shutdown() {
        db.close();
    }
}
