/*
 * Stores one string reference; setCtext overwrites any earlier value and getCtext returns the
 * latest, or null if it was never set.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of remote networking: ctext is the encrypted command to forward to the lock.
 */
public class RspRemoteNetworkingBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspRemoteNetworkingBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
