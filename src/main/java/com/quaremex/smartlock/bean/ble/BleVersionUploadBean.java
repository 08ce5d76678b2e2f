package com.quaremex.smartlock.bean.ble;

/**
 * Posted once the lock firmware/hardware version has been uploaded to the server.
 */
public class BleVersionUploadBean {
}
