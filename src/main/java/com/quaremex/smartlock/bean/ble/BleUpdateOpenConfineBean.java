/*
 * Stores the reply as hex text and parses it on every getResult call; because parsing is lazy, a
 * malformed reply throws only when it is read.
 */
package com.quaremex.smartlock.bean.ble;

public class BleUpdateOpenConfineBean {
    /**
     * Expected parsed values; a reply such as "0A" gives 10, which equals neither constant.
     */
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleUpdateOpenConfineBean(String result) {
        this.result = result;
    }

    public int getResult() {
        // Parses result as hex when read, so "01" gives SUCCESS; null or non-hex text throws.
        return Integer.valueOf(result, 16);
    }

    @Override
    public String toString() {
        return "BleUpdateOpenConfineBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
