/*
 * Holds the single ctext string of an add-ID-card reply, unchanged and null until setCtext is
 * called.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of adding an ID card: ctext is the encrypted command to forward to the lock.
 */
public class RspAddIDCardBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspAddIDCardBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
