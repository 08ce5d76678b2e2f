/*
 * Single-field holder; the implicit no-argument constructor leaves ctext null, so getCtext returns
 * null until setCtext is called.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of deleting a key fob: ctext is the encrypted command to forward to the lock.
 */
public class RspDeleteLockControllerBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        // Wraps ctext in single quotes, so null prints as 'null'.
        return "RspDeleteLockControllerBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
