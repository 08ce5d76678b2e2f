/*
 * Request payload that sets an on/off value for one user on one lock. The ids and the value are
 * set independently, and toString prints them with the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateReceiveVideoBean extends BaseReqBean {
    private long lockId; // 门锁id
    private long lockUserId; // 门锁用户id
    /**
     * Stored as a raw int with no check, so values other than on or off are passed through
     * unchanged. An unset bean carries 0.
     */
    private int value; // 开关状态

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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ReqUpdateReceiveVideoBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", value=" + value +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
