/*
 * Pairs a lock id with its Bluetooth MAC string for a MAC sync request; the MAC text is stored
 * exactly as given, with no format check or case change.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 更新设备MAC地址请求类
 */
public class ReqSyncMacBean extends BaseReqBean {
    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long lockId;
    private String lockBluetoothMac;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getLockBluetoothMac() {
        return lockBluetoothMac;
    }

    public void setLockBluetoothMac(String lockBluetoothMac) {
        this.lockBluetoothMac = lockBluetoothMac;
    }

    @Override
    public String toString() {
        return "ReqSyncMacBean{" +
                "lockId=" + lockId +
                ", lockBluetoothMac='" + lockBluetoothMac + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
