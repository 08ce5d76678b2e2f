/*
 * Request for the Bluetooth open keys of one lock.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 获取蓝牙开门密钥请求类
 */
public class ReqGetBluetoothOpenKeysBean extends BaseReqBean {
    /**
     * A primitive long, so it is 0 until setLockId is called.
     */
    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqGetBluetoothOpenKeysBean{" +
                "lockId=" + lockId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
