/*
 * Holds a hex string without parsing it. hexStr has package access, so classes in this package can
 * read or replace it without the accessors.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * 不操作表锁时，两次消息之间的时间间隔
 */
public class BleNoSyncBean {
    String hexStr;

    public BleNoSyncBean(String hexStr) {
        this.hexStr = hexStr;
    }

    public String getHexStr() {
        return hexStr;
    }

    public void setHexStr(String hexStr) {
        this.hexStr = hexStr;
    }

    @Override
    public String toString() {
        return "BleNoSyncBean{" +
                "hexStr='" + hexStr + '\'' +
                '}';
    }
}
