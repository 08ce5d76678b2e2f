/*
 * Stores the reply hex text unchanged and parses it on each getData call, so the getter returns an
 * int while the field stays a string.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Reply of the super-password check (0x0A).
 */
public class BleSuperPwdBean {
    /**
     * Constants to compare with getData; a reply such as "FF" parses to 255 and matches neither.
     */
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String data;

    public BleSuperPwdBean(String data) {
        this.data = data;
    }

    public int getData() {
        // Parses data as hex, so "01" gives 1 (accepted) and "00" gives 0; null throws.
        return Integer.valueOf(data, 16);
    }

    @Override
    public String toString() {
        return "BleSuperPwdBean{" +
                "data='" + data + '\'' +
                '}';
    }
}
