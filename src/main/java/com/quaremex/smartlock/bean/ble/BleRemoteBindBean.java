/*
 * Unlike the other reply beans it is built empty and filled afterwards: data stays null until
 * setData runs.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Bind random code pushed by the remote fob (0x44 split reply), as hex.
 */
public class BleRemoteBindBean {
    private String data;

    public BleRemoteBindBean() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BleRemoteBindBean{" +
                "data='" + data + '\'' +
                '}';
    }
}
