/*
 * Holds one int result set only by the constructor; there is no setter, so the value cannot change
 * afterwards.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * End of binding the fob to the lock (0x45 reply); 1 means success.
 */
public class BleRemoteBindEndBean {
    private int result;

    public BleRemoteBindEndBean(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleRemoteBindEndBean{" +
                "result=" + result +
                '}';
    }
}
