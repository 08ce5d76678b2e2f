/*
 * Holds one int status set only in the constructor; there is no setter, and values other than 1
 * and 0 are stored without checks.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Result of writing a frame to the lock: 1 written, 0 failed.
 */
public class BleSendCmdStatusBean {
    private int status;

    public BleSendCmdStatusBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BleSendCmdStatusBean{" +
                "status=" + status +
                '}';
    }
}
