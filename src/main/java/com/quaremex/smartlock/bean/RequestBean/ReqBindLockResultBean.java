/*
 * Reports the result of binding a lock, naming the lock and lock user and carrying the lock's MAC
 * value as text; toString adds the inherited token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 绑定门锁结果反馈类
 */

public class ReqBindLockResultBean extends BaseReqBean {

    /**
     *  lockId : 2
     lockUserId : 1
     result : 1
     lockMac : 1485100847243
     */

    private long lockId;
    /**
     * Like lockId above, a primitive that reads 0 until it is set.
     */
    private long lockUserId;
    private int result;
    /**
     * Held as a String, so the value is stored exactly as received, digits or otherwise, with no
     * numeric parsing.
     */
    private String lockMac;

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

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    @Override
    public String toString() {
        return "ReqBindLockResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", lockMac='" + lockMac + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
