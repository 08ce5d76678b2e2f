/*
 * Stores a delete-user result string, and getResult decodes it as hexadecimal. "00" gives FAIL and
 * "01" gives SUCCESS, with no check for other values.
 */
package com.quaremex.smartlock.bean.ble;

public class BleDelUserBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleDelUserBean(String result) {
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
        return "BleDelUserBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
