/*
 * Date helpers built on SimpleDateFormat and the default-zone Calendar: comparing "yyyy-MM-dd"
 * strings, formatting a date, and reading today's year, month and day.
 */
package com.ralnolor.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 比较两个 "yyyy-MM-dd" 日期: 1 when date1 is before date2, 0 when they are the same day,
     * -1 when date1 is after date2. Unparsable dates compare as the same day.
     */
    public static int compare_date(String date1, String date2) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. It is lenient
        // by default, so a month of 13 rolls into January of the next year.
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // The 2nd and the 3rd of the same month give 1; swapped, they give -1.
            if (dt1.getTime() < dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() > dt2.getTime()) {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String date2Str(Date date, String format) {
        // A bad pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format).format(date);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    // 当前月份, 1 到 12
    public static int getMonth() {
        // Calendar.MONTH counts from 0.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 今天是几号, within the given year and month (1 to 12): today's day, capped at that month's
     * last day.
     */
    public static int getDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 keeps the month from rolling over when today's day does not fit it;
        // the capped result is then today's day or the month's last day. For a 28-day February,
        // the 31st gives 28.
        calendar.set(year, month - 1, 1);
        return Math.min(today, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
