/*
 * Request payload linking a lock and a lock user to a home id. All three ids are primitive longs
 * set through plain setters, and toString appends the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateHomeBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * Defaults to 0 when never set, because the field is a primitive long.
     */
    private long homeId;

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

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public String toString() {
        return "ReqUpdateHomeBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", homeId=" + homeId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
