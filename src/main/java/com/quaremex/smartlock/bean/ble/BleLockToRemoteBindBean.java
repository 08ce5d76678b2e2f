/*
 * Immutable pair of strings set once in the constructor; neither the MAC nor the data is
 * validated, so null or malformed values pass through unchanged.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Remote-bind code returned by the lock (0x39 split reply) with the lock MAC.
 */
public class BleLockToRemoteBindBean {
    private String mac;
    private String data;

    public BleLockToRemoteBindBean(String mac, String data) {
        this.mac = mac;
        this.data = data;
    }

    public String getMac() {
        return mac;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleLockToRemoteBindBean{" +
                "mac='" + mac + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
