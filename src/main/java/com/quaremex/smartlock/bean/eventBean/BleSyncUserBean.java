package com.quaremex.smartlock.bean.eventBean;

/**
 * Hex payload of the sync-user split reply (0x30).
 */
public class BleSyncUserBean {
    private String ctext;

    public BleSyncUserBean(String ctext) {
        this.ctext = ctext;
    }

    public String getCtext() {
        return ctext;
    }

    @Override
    public String toString() {
        return "BleSyncUserBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
