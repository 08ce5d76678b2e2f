package com.quaremex.smartlock.bean.eventBean;

/**
 * Hex reply of the get-finger command (0x16).
 */
public class BleFingerNumsBean {
    private String ctext;

    public BleFingerNumsBean(String ctext) {
        this.ctext = ctext;
    }

    public String getCtext() {
        return ctext;
    }

    @Override
    public String toString() {
        return "BleFingerNumsBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
