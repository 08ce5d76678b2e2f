/*
 * Names one fingerprint to delete by its id, along with the lock and lock user it belongs to; the
 * token and client timestamp printed by toString are inherited.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端删除指纹
 */

public class ReqDeleteFingerprintBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * A long id with no check; if it is never set it stays 0, which toString then shows as
     * fingerprintId=0.
     */
    private long fingerprintId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public long getFingerprintId() {
        return fingerprintId;
    }

    public void setFingerprintId(long fingerprintId) {
        this.fingerprintId = fingerprintId;
    }

    @Override
    public String toString() {
        return "ReqDeleteFingerprintBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", fingerprintId=" + fingerprintId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
