/*
 * Wraps the delete-card result string, and getResult converts it from hex, for example "00" to
 * FAIL. An empty, null or non-hex string throws NumberFormatException instead of returning FAIL.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * 蓝牙删卡实体
 */
public class BleDelCardBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleDelCardBean(String result) {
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
        return "BleDelCardBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
