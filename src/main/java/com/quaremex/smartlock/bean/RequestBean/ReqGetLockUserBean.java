/*
 * Identifies a single lock user through lockId and lockUserId, with the inherited token and
 * clientTs; the class holds state only and performs no checks.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGetLockUserBean extends BaseReqBean {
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
     * Both ids print as plain numbers, while token is quoted, so an empty token shows as '' and a
     * null one as 'null'.
     */
    @Override
    public String toString() {
        return "ReqGetLockUserBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
