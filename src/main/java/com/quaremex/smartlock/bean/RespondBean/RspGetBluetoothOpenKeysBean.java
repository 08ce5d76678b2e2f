/*
 * Wraps one list of key strings; the setter stores the list it is given and the getter returns
 * that same list, so both sides share it.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

/**
 * Keys for opening the lock over Bluetooth.
 */
public class RspGetBluetoothOpenKeysBean {
    private List<String> keys;

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public String toString() {
        return "RspGetBluetoothOpenKeysBean{" +
                "keys=" + keys +
                '}';
    }
}
