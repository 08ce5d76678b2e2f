/*
 * Stores a close-door-check result string. getResult reads it as hexadecimal, so "1" or "01" gives
 * SUCCESS, while "0A" gives 10, which matches neither constant.
 */
package com.quaremex.smartlock.bean.ble;

public class BleCloseDoorCheckBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleCloseDoorCheckBean(String result) {
        this.result = result;
    }

    public int getResult() {
        return Integer.valueOf(result, 16);
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BleCloseDoorCheckBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
