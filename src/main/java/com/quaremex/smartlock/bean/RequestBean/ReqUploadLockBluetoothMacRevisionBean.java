/*
 * Pairs a lock id with a Bluetooth revision string for an upload request; the revision is kept as
 * free text exactly as given, so no numeric parsing or comparison happens here.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 上传锁蓝牙版本请求类: the Bluetooth revision the lock reports over BLE.
 */
public class ReqUploadLockBluetoothMacRevisionBean extends BaseReqBean {
    private long lockId;
    /**
     * A String rather than a number, so values with dots or letters are stored unchanged.
     */
    private String bluetoothRevision;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getBluetoothRevision() {
        return bluetoothRevision;
    }

    public void setBluetoothRevision(String bluetoothRevision) {
        this.bluetoothRevision = bluetoothRevision;
    }

    @Override
    public String toString() {
        return "ReqUploadLockBluetoothMacRevisionBean{" +
                "lockId=" + lockId +
                ", bluetoothRevision='" + bluetoothRevision + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
