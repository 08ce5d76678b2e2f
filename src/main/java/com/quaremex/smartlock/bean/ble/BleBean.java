/*
 * Immutable generic wrapper: all three values are set in the constructor and only getters follow,
 * so each instance carries exactly one event.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * BLE event posted on EventBus by BleManager: code (0 ok, 1 failed, 2 timed out), the command
 * name (e.g. "BLE_OPEN_DOOR") and the reply bean t (may be null).
 */
public class BleBean<T> {
    private int code;
    private String cmd;
    private T t;

    public BleBean(int code, String cmd, T t) {
        this.code = code;
        this.cmd = cmd;
        this.t = t;
    }

    public int getCode() {
        return code;
    }

    public String getCmd() {
        return cmd;
    }

    public T getT() {
        return t;
    }

    @Override
    public String toString() {
        // Prints t through its own toString, or as null when no reply bean was given.
        return "BleBean{" +
                "code=" + code +
                ", cmd='" + cmd + '\'' +
                ", t=" + t +
                '}';
    }
}
