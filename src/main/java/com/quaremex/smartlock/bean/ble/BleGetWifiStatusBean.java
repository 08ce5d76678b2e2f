/*
 * Stores the reply hex string as given; nothing here splits or decodes it, so callers must
 * separate the status bytes from the SSID.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Hex reply of the get-wifi-status command (0x34): two status bytes then the UTF-8 SSID.
 */
public class BleGetWifiStatusBean {
    private String ctext;

    public BleGetWifiStatusBean(String ctext) {
        this.ctext = ctext;
    }

    public String getCtext() {
        return ctext;
    }

    @Override
    public String toString() {
        return "BleGetWifiStatusBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
