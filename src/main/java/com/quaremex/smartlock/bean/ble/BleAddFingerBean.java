/*
 * Wraps the add-fingerprint result as a hex string. getResult parses it in base 16, so "01" gives
 * 1 (SUCCESS), while null or non-hex text throws NumberFormatException.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * 蓝牙添加指纹
 */
public class BleAddFingerBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleAddFingerBean(String result) {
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
        return "BleAddFingerBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
