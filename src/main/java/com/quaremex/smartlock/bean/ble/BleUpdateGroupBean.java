/*
 * Keeps the reply hex text from the constructor and parses it on each getResult call, so callers
 * can compare the int with FAIL and SUCCESS.
 */
package com.quaremex.smartlock.bean.ble;

public class BleUpdateGroupBean {
    /**
     * An unexpected reply such as "03" parses to 3 and equals neither constant.
     */
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleUpdateGroupBean(String result) {
        this.result = result;
    }

    public int getResult() {
        // Parses result as hex when read, so "01" gives SUCCESS; null or non-hex text throws.
        return Integer.valueOf(result, 16);
    }

    @Override
    public String toString() {
        return "BleUpdateGroupBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
