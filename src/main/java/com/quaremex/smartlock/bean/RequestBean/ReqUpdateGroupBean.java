/*
 * Request payload naming a lock, a user on that lock and a group type. Callers fill it through the
 * setters, and toString prints every field plus the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateGroupBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * Stored as a bare int with no range check, so any value the caller sets is sent as is, and an
     * unset bean carries 0.
     */
    private int groupType;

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

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public String toString() {
        // Strings such as token are printed in quotes and numbers are not, so a null token shows
        // as token='null'.
        return "ReqUpdateGroupBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", groupType=" + groupType +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
