/*
 * Request that reports the result of enrolling a fingerprint for one user of one lock, together
 * with the finger's name.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 添加指纹结果请求类: the lock's outcome of adding a fingerprint (0 failed, 1 succeeded).
 */
public class ReqAddFingerprintResultBean extends BaseReqBean {
    private long lockId;
    /**
     * The lock user who was enrolled, within the lock given by lockId.
     */
    private long lockUserId;
    private int result;
    /**
     * The label for the new fingerprint, as picked in the finger picker.
     */
    private String name;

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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ReqAddFingerprintResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
