// Stand-in for NCalendar, written for this project: one page of dates, a month grid or a week row,
// starting on Sunday. One date is always selected and lies on the page shown; a tap selects a
// date, a horizontal swipe turns the page and selects today or the page's first date.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.utils.Attrs;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a plain View redrawn in place, unlike NCalendar's BaseCalendar, which is a ViewPager;
 * here a page turns at once with no sliding.
 */
public abstract class BaseCalendar extends View implements ICalendar {
    private final Attrs attrs;
    private final int rowHeight;
    private final int touchSlop;
    private final RectF rect = new RectF();
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private LocalDate selectedDate = new LocalDate();
    private boolean weekMode;
    private float downX;
    private float downY;

    public BaseCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        attrs = new Attrs(context);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Runs once the calendar is attached, after the screen has set its listener.
        post(() -> select(selectedDate, DateChangeBehavior.INITIALIZE));
    }

    @Override
    public Attrs getAttrs() {
        return attrs;
    }

    @Override
    public void notifyCalendar() {
        invalidate();
    }

    @Override
    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    @Override
    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    @Override
    public void jumpDate(String formatDate) {
        select(new LocalDate(formatDate), DateChangeBehavior.API);
    }

    @Override
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    /** The selected dates on the page shown. */
    public List<LocalDate> getCurrPagerCheckDateList() {
        // Holds only one date. NCalendar can keep several checked dates or none, as its check
        // model allows.
        List<LocalDate> list = new ArrayList<>();
        list.add(selectedDate);
        return list;
    }

    /** Shows the selected date's week row instead of its month. */
    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    protected void onClickCurrentMonthOrWeekDate(LocalDate localDate) {
        select(localDate, DateChangeBehavior.CLICK);
    }

    /** Selecting a date of another month turns to that month. */
    protected void onClickLastMonthDate(LocalDate localDate) {
        select(localDate, DateChangeBehavior.CLICK);
    }

    protected void onClickNextMonthDate(LocalDate localDate) {
        select(localDate, DateChangeBehavior.CLICK);
    }

    private void select(LocalDate localDate, DateChangeBehavior behavior) {
        selectedDate = localDate;
        requestLayout();
        invalidate();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, localDate.getYear(), localDate.getMonthOfYear(), localDate, behavior);
        }
    }

    private LocalDate firstShownDate() {
        LocalDate first = weekMode ? selectedDate : selectedDate.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    private int rows() {
        if (weekMode) return 1;
        LocalDate first = selectedDate.withDayOfMonth(1);
        return (first.getDayOfWeek() % 7 + first.dayOfMonth().getMaximumValue() + 6) / 7;
    }

    private boolean inShownMonth(LocalDate date) {
        return weekMode || date.getMonthOfYear() == selectedDate.getMonthOfYear();
    }

    private void turnPage(int pages) {
        LocalDate first = weekMode ? firstShownDate().plusWeeks(pages) : selectedDate.withDayOfMonth(1).plusMonths(pages);
        LocalDate today = new LocalDate();
        boolean hasToday = weekMode ? !today.isBefore(first) && today.isBefore(first.plusWeeks(1))
                : today.withDayOfMonth(1).equals(first);
        select(hasToday ? today : first, DateChangeBehavior.PAGE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * rows(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarPainter == null) return;
        List<LocalDate> checkedDateList = getCurrPagerCheckDateList();
        LocalDate today = new LocalDate();
        LocalDate first = firstShownDate();
        int rows = rows();
        float cellWidth = getWidth() / 7f;
        float cellHeight = (float) getHeight() / rows;
        for (int i = 0; i < rows * 7; i++) {
            LocalDate date = first.plusDays(i);
            rect.set(i % 7 * cellWidth, i / 7 * cellHeight, (i % 7 + 1) * cellWidth, (i / 7 + 1) * cellHeight);
            if (!inShownMonth(date)) {
                calendarPainter.onDrawLastOrNextMonth(canvas, rect, date, checkedDateList);
            } else if (date.equals(today)) {
                calendarPainter.onDrawToday(canvas, rect, date, checkedDateList);
            } else {
                calendarPainter.onDrawCurrentMonthOrWeek(canvas, rect, date, checkedDateList);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
                    int row = Math.min(rows() - 1, (int) (event.getY() * rows() / getHeight()));
                    LocalDate date = firstShownDate().plusDays(row * 7 + column);
                    if (inShownMonth(date)) {
                        onClickCurrentMonthOrWeekDate(date);
                    } else if (date.isBefore(selectedDate)) {
                        onClickLastMonthDate(date);
                    } else {
                        onClickNextMonthDate(date);
                    }
                } else if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > getWidth() / 6f) {
                    turnPage(dx < 0 ? 1 : -1);
                }
                break;
        }
        return true;
    }
}
