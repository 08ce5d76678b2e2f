/*
 * Keeps the reply as text, fixed at construction; a check against "00" is a string comparison, so
 * "0" would not match it.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Hex reply of the install-option query (0x48); "00" means the password was rejected.
 */
public class BleInstallOptionBean {
    private String result;

    public BleInstallOptionBean(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleInstallOptionBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
