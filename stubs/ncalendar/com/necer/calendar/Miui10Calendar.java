// Stand-in for NCalendar, written for this project: a calendar above its one child (the content
// from the layout) that folds from the month to the selected date's week when dragged up, and
// unfolds when dragged down with the content scrolled to its top.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.utils.Attrs;

/**
 * One month view changes its layout at once, with no animation. NCalendar's Miui10Calendar keeps
 * separate month and week calendars and slides between them.
 */
public class Miui10Calendar extends LinearLayout implements ICalendar {
    private final MonthCalendar monthCalendar;
    private final int touchSlop;
    private CalendarState calendarState = CalendarState.MONTH;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;
    private float downX;
    private float downY;

    public Miui10Calendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        monthCalendar = new MonthCalendar(context, null);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Attrs getAttrs() {
        return monthCalendar.getAttrs();
    }

    @Override
    public void notifyCalendar() {
        monthCalendar.notifyCalendar();
    }

    @Override
    public CalendarPainter getCalendarPainter() {
        return monthCalendar.getCalendarPainter();
    }

    @Override
    public void setCalendarPainter(CalendarPainter calendarPainter) {
        monthCalendar.setCalendarPainter(calendarPainter);
    }

    @Override
    public void jumpDate(String formatDate) {
        monthCalendar.jumpDate(formatDate);
    }

    /** The listener is told of the inner month/week calendar. */
    @Override
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        monthCalendar.setOnCalendarChangedListener(onCalendarChangedListener);
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener onCalendarStateChangedListener) {
        this.onCalendarStateChangedListener = onCalendarStateChangedListener;
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void toMonth() {
        setCalendarState(CalendarState.MONTH);
    }

    public void toWeek() {
        setCalendarState(CalendarState.WEEK);
    }

    private void setCalendarState(CalendarState state) {
        calendarState = state;
        monthCalendar.setWeekMode(state == CalendarState.WEEK);
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }

    /** Folds or unfolds on a vertical drag; true once it did. */
    private boolean fold(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                if (dy < 0 && calendarState == CalendarState.MONTH) {
                    toWeek();
                    return true;
                }
                if (dy > 0 && calendarState == CalendarState.WEEK && !canScrollUp(getChildAt(1))) {
                    toMonth();
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return fold(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fold(event);
        return true;
    }
}
