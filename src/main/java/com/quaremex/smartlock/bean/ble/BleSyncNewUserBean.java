/*
 * Holds one hex string fixed by the constructor, with no setter and no decoding; callers read it
 * back exactly as it was passed in.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Hex payload of the sync-new-user split reply (0x29).
 */
public class BleSyncNewUserBean {
    private String ctext;

    public BleSyncNewUserBean(String ctext) {
        this.ctext = ctext;
    }

    public String getCtext() {
        return ctext;
    }

    @Override
    public String toString() {
        return "BleSyncNewUserBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
