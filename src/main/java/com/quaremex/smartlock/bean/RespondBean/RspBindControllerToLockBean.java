/*
 * Holds a key fob bind reply: the ctext to pass on plus the new lock controller id, a primitive
 * long that reads 0 if absent.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of binding a key fob to a lock: ctext is the encrypted command to forward to the lock.
 */
public class RspBindControllerToLockBean {
    private String ctext;
    private long lockControllerId;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    public long getLockControllerId() {
        return lockControllerId;
    }

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }

    @Override
    public String toString() {
        return "RspBindControllerToLockBean{" +
                "ctext='" + ctext + '\'' +
                ", lockControllerId=" + lockControllerId +
                '}';
    }
}
