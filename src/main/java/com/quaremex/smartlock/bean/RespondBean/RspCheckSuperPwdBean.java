/*
 * Holds the single ctext string of a super password check reply, unchanged and null until setCtext
 * is called.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of checking the super password: ctext is the encrypted command to forward to the lock.
 */
public class RspCheckSuperPwdBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspCheckSuperPwdBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
