package com.quaremex.smartlock.bean.ble;

/**
 * Hex reply (0x38): first byte the network status, the rest the server status.
 */
public class BleWifiInternetAndServiceStatusBean {
    private String result;

    public BleWifiInternetAndServiceStatusBean(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleWifiInternetAndServiceStatusBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
