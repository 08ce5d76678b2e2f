/*
 * Reports the outcome of deleting one fingerprint, repeating the lock, lock user and fingerprint
 * ids with a result code; the token and client timestamp come from the base class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端删除指纹结果反馈请求类
 */

public class ReqDeleteFingerprintResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private long fingerprintId;
    /**
     * An int field starts at 0, so a bean whose result was never set reports a failed deletion;
     * reporting success needs an explicit setResult(1).
     */
    private int result; // 0)删除失败 1)删除成功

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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The output ends with the inherited token, in quotes, and then clientTs.
     */
    @Override
    public String toString() {
        return "ReqDeleteFingerprintResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", fingerprintId=" + fingerprintId +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
