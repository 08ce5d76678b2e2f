/*
 * Holds one string set only by the constructor; getResult returns it unchanged, so null or empty
 * text is passed on as is.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Hex reply of the sync-setting command (0x28), passed on to the server unparsed.
 */
public class BleSyncSettingBean {
    private String result;

    public BleSyncSettingBean(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleSyncSettingBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
