/*
 * Carries the door-bell-volume result as hex text, and getResult parses it on every call. It
 * returns 1 for "01" and throws NumberFormatException on null or non-hex input.
 */
package com.quaremex.smartlock.bean.ble;

public class BleDoorBellVolumeBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleDoorBellVolumeBean(String result) {
        this.result = result;
    }

    public int getResult() {
        return Integer.valueOf(result,16);
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BleDoorBellVolumeBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
