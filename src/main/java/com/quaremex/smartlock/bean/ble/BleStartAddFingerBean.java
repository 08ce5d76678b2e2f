package com.quaremex.smartlock.bean.ble;

/**
 * Posted when the lock signals (AB05) that finger enrolment has started.
 */
public class BleStartAddFingerBean {
}
