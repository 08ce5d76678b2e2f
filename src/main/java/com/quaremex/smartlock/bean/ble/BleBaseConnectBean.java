/*
 * Holds one int status; unlike BleAppConnectBean it also has a setter and a no-argument
 * constructor, so its value can change after construction.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Base Bluetooth link status (BleManager.BLE_STATUS_*), sent as BLE_CMD_BASE_CONNECT_STATUS.
 */
public class BleBaseConnectBean {
    private int connectStatus;

    /**
     * Leaves connectStatus at 0 until setConnectStatus is called.
     */
    public BleBaseConnectBean() {
    }

    public BleBaseConnectBean(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    @Override
    public String toString() {
        return "BleBaseConnectBean{" +
                "connectStatus=" + connectStatus +
                '}';
    }
}
