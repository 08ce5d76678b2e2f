/*
 * Has the same single-string shape as the other command responses: one mutable field, no
 * constructor arguments and no validation.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of comparing the lock's users with the server's: ctext is the encrypted command to forward to the lock.
 */
public class RspDiffLockUserBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        // An unset ctext prints as 'null'.
        return "RspDiffLockUserBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
