/*
 * Holds one int fixed at construction: there is no setter and no no-argument constructor, so the
 * status cannot change once the bean is built.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * App-level connection status (BleManager.BLE_STATUS_*), sent as BLE_CMD_APP_CONNECT_STATUS.
 */
public class BleAppConnectBean {
    private int connectStatus;

    public BleAppConnectBean(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    @Override
    public String toString() {
        return "BleAppConnectBean{" +
                "connectStatus=" + connectStatus +
                '}';
    }
}
