package com.quaremex.smartlock.bean;

/**
 * Describe：指纹模块唤醒MCU成功或者失败回包
 */

public class FingerWakeUpBean {
    /*
    0x01：唤醒成功
    0x02：唤醒失败
    */
    private int result;
}
