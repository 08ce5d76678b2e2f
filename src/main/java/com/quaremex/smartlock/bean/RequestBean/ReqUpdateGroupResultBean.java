/*
 * Request payload carrying the same lock, user and group fields as the group update request, plus
 * a result code. Each field is set and read independently, and toString lists every field along
 * with the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateGroupResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    private int groupType;
    /**
     * The setter takes any int without checking it, and a bean whose result was never set reports
     * 0, so 0 cannot be told apart from "not set".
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

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReqUpdateGroupResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", groupType=" + groupType +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
