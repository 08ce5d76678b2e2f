/*
 * Keeps an open-door-mode result string and decodes it in base 16 on each getResult call. "01"
 * returns SUCCESS, while null or non-hex text throws NumberFormatException.
 */
package com.quaremex.smartlock.bean.ble;

public class BleOpenDoorModeBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleOpenDoorModeBean(String result) {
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
        return "BleOpenDoorModeBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
