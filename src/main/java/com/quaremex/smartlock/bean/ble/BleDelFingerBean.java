/*
 * Keeps a delete-fingerprint result string and turns it into an int on demand with
 * Integer.valueOf(result, 16). For example, "01" becomes 1, the SUCCESS value.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * 蓝牙删除指纹实体
 */
public class BleDelFingerBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleDelFingerBean(String result) {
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
        return "BleDelFingerBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
