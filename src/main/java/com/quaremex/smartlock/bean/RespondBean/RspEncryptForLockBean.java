/*
 * One mutable string with a getter and setter; it starts null and only setCtext changes it.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of encryptForLock: ctext is the encrypted command to forward to the lock.
 */
public class RspEncryptForLockBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        // Wraps ctext in quotes in the printed form.
        return "RspEncryptForLockBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
