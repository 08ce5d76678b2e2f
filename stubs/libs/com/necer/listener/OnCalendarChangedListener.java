// Stand-in for com.necer.ncalendar:ncalendar (JitPack): told when the calendar's month or selected date changes;
// month is 1..12, localDate the selected date.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
