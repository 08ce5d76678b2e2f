/*
 * Names the lock and lock user whose IC card is to be deleted; it carries no card id, only these
 * two ids plus the inherited token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端删除IC卡
 */

public class ReqDeleteIDCardBean extends BaseReqBean {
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
     * Prints both ids first, then the inherited fields.
     */
    @Override
    public String toString() {
        return "ReqDeleteIDCardBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
