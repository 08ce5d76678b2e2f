/*
 * Carries two long identifiers, a lock id and a lock user id, with getters, setters and a toString
 * that prints both.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspAddGatewayAndBindOldLockBean {
    /**
     * Both fields default to 0 when never set.
     */
    private long lockId;
    private long lockUserId;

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

    @Override
    public String toString() {
        return "RspAddGatewayAndBindOldLockBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                '}';
    }
}
