/*
 * One string field behind a getter and setter that starts null; nothing is checked, so empty text
 * passes through as is.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of changing a user's group: ctext is the encrypted command to forward to the lock.
 */
public class RspUpdateGroupBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspUpdateGroupBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
