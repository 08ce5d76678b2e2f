/*
 * Names the lock and lock user for an IC card add request; the token and client timestamp shown by
 * toString come from the base class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端添加IC卡请求类
 */

public class ReqAddIDCardBean extends BaseReqBean {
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

    /**
     * Prints both ids and then the inherited fields, e.g. lockId=3, lockUserId=7, followed by the
     * token in quotes.
     */
    @Override
    public String toString() {
        return "ReqAddIDCardBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
