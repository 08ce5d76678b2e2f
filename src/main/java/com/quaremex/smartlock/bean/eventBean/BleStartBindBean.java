package com.quaremex.smartlock.bean.eventBean;

/**
 * Bind reply (0x01) as hex, with the lock MAC.
 */
public class BleStartBindBean {
    private String data;
    private String mac;

    public BleStartBindBean() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "BleStartBindBean{" +
                "data='" + data + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
