/*
 * Holds only the ctext string of a lock-to-key-fob bind reply; unlike RspBindControllerToLockBean
 * it carries no controller id.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of binding a lock to a key fob: ctext is the encrypted command to forward to the lock.
 */
public class RspBindLockToControllerBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspBindLockToControllerBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
