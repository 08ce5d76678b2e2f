package com.quaremex.smartlock.ble.remotecontrol;

/**
 * GATT identifiers of the remote control (key fob). One characteristic is used both for writes and
 * for notifications. Compared with UUID.toString(), so lower case.
 */
public class BLERemoteParameters {
    public static final String RECEIVE_CHAR_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
}
