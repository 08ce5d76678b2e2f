/*
 * Request payload carrying an int value for one user on one lock. Both ids are boxed Longs set
 * through plain setters, and toString prints them with the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateShareMsgBean extends BaseReqBean {
    /**
     * Both ids here are Long, so either one can be null. toString prints null as the text null,
     * and unboxing a null getter result into a long throws NullPointerException.
     */
    private Long lockId;
    private Long lockUserId;
    private int value;

    public Long getLockId() {
        return lockId;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public Long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(Long lockUserId) {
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
        return "ReqUpdateShareMsgBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", value=" + value +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
