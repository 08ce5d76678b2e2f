package com.quaremex.smartlock.bean.eventBean;

/**
 * Link state: 16 connected, 32 disconnected.
 */
public class BleConnectBean {
    private int connectState;

    public BleConnectBean(int connectState) {
        this.connectState = connectState;
    }

    public int getConnectState() {
        return connectState;
    }

    @Override
    public String toString() {
        return "BleConnectBean{" +
                "connectState=" + connectState +
                '}';
    }
}
