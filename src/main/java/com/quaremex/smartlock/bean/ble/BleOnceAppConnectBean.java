/*
 * Holds one int status fixed at construction, with no setter; it has the same shape as
 * BleAppConnectBean but is a separate type, so the two events stay distinct.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * One-off app connection status (BleManager.BLE_STATUS_*), sent as BLE_CMD_ONCE_APP_CONNECT_STATUS after user verification.
 */
public class BleOnceAppConnectBean {
    private int connectStatus;

    public BleOnceAppConnectBean(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    @Override
    public String toString() {
        return "BleOnceAppConnectBean{" +
                "connectStatus=" + connectStatus +
                '}';
    }
}
