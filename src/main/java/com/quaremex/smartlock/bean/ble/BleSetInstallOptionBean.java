/*
 * Stores the reply as hex text from the constructor and converts it on every getResult call, so a
 * bad value shows up only when it is read.
 */
package com.quaremex.smartlock.bean.ble;

public class BleSetInstallOptionBean {
    /**
     * These equal the parsed values of "00" and "01"; any other reply equals neither.
     */
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleSetInstallOptionBean(String result) {
        this.result = result;
    }

    public int getResult() {
        // Parses result as hex when read, so "01" gives SUCCESS; null or non-hex text throws.
        return Integer.valueOf(result, 16);
    }

    @Override
    public String toString() {
        return "BleSetInstallOptionBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
