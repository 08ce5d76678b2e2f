/*
 * Pairs an int hour with a long time; both values are stored as given, with no range checks.
 */
package com.quaremex.smartlock.bean;

/**
 * One entry of the temporary password list: the hour it stands for and the end time in milliseconds.
 */
public class TempPwdBean {
    private int hour;
    private long time;

    /**
     * Leaves hour and time at 0 until the setters fill them.
     */
    public TempPwdBean() {
    }

    /**
     * Sets both fields in one step.
     */
    public TempPwdBean(int hour, long time) {
        this.hour = hour;
        this.time = time;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TempPwdBean{" +
                "hour=" + hour +
                ", time=" + time +
                '}';
    }
}
