/*
 * Reports the outcome of removing a lock user, repeating the lock and lock user ids with an int
 * result; the token and client timestamp are inherited from the base class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeleteLockUserResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * No meanings for its values are defined here; the setter takes any int, and an unset field
     * reads 0.
     */
    private int result;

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

    @Override
    public String toString() {
        return "ReqDeleteLockUserResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
