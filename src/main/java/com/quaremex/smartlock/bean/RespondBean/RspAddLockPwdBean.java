/*
 * Holds the single ctext string of an add-lock-password reply, unchanged and null until setCtext
 * is called.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of adding a lock password: ctext is the encrypted command to forward to the lock.
 */
public class RspAddLockPwdBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspAddLockPwdBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
