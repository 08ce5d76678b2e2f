/*
 * Declares BleRemoteTestBean, an empty class with no fields or methods.
 */
package com.quaremex.smartlock.ble.remotecontrol;

public class BleRemoteTestBean {
}
