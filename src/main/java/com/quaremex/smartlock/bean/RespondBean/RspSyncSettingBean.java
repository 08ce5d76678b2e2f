/*
 * Single mutable string field with a getter and setter; toString quotes the value and prints
 * 'null' when it was never set.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of syncing the settings: ctext is the encrypted command to forward to the lock.
 */
public class RspSyncSettingBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspSyncSettingBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
