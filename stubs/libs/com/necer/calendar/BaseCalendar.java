// Stand-in for com.necer.ncalendar:ncalendar (JitPack). The calendar's state: the allowed date interval, the selected
// date (whose month is the one shown) and the OnCalendarChangedListener, told on every change of selection.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * Draws nothing and handles no touches, unlike ncalendar's calendar, where the user pages months
 * and taps a date; here the selection changes only through setDateInterval and jumpDate.
 */
public abstract class BaseCalendar extends View {

    private LocalDate mStart = new LocalDate(1901, 1, 1);
    private LocalDate mEnd = new LocalDate(2099, 12, 31);
    private LocalDate mSelected = new LocalDate();
    private OnCalendarChangedListener mListener;

    public BaseCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Dates are "yyyy-MM-dd"; only dates from startDate to endDate can be selected; initDate is selected. */
    public void setDateInterval(String startDate, String endDate, String initDate) {
        mStart = LocalDate.parse(startDate);
        mEnd = LocalDate.parse(endDate);
        if (mEnd.isBefore(mStart)) {
            throw new IllegalArgumentException("endDate before startDate: " + startDate + " " + endDate);
        }
        select(LocalDate.parse(initDate));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    /** Shows the month of date ("yyyy-MM-dd") and selects date, kept inside the interval. */
    public void jumpDate(String date) {
        select(LocalDate.parse(date));
    }

    protected LocalDate getSelectedDate() {
        return mSelected;
    }

    protected boolean isInInterval(LocalDate date) {
        return !date.isBefore(mStart) && !date.isAfter(mEnd);
    }

    protected void select(LocalDate date) {
        if (date.isBefore(mStart)) {
            date = mStart;
        } else if (date.isAfter(mEnd)) {
            date = mEnd;
        }
        mSelected = date;
        invalidate();
        if (mListener != null) {
            mListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date);
        }
    }
}
