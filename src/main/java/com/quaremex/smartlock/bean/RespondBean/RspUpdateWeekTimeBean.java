/*
 * Holds one string through a getter and setter; it is null until set, and toString prints it
 * between quotes.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of changing the weekly use time: ctext is the encrypted command to forward to the lock.
 */
public class RspUpdateWeekTimeBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspUpdateWeekTimeBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
