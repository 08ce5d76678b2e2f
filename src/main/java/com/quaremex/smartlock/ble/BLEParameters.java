package com.quaremex.smartlock.ble;

/**
 * GATT identifiers of the lock. The lock offers one characteristic that the app both writes
 * commands to and receives notifications from. Compared with UUID.toString(), so lower case.
 */
public class BLEParameters {
    public static final String RECEIVE_CHAR_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb";
}
