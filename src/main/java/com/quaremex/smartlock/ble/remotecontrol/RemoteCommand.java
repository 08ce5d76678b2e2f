/*
 * Holds the command bytes used in frames exchanged with the remote-control device.
 */
package com.quaremex.smartlock.ble.remotecontrol;

public class RemoteCommand {
    public static final byte BLE_BIND_REMOTE = (byte) 0x44;
    public static final byte BLE_BIND_LOCK_TO_REMOTE = (byte) 0x45;
    public static final byte BLE_DISCONNECT = (byte) 0x48;

}
