/*
 * Request that links a gateway, a lock and a lock user, with an int field named addLockUserFlag,
 * beside the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqNetworkingBean extends BaseReqBean {
    /**
     * All three ids are primitive longs, so unlike the boxed gatewayId in ReqNetBindLock they can
     * never be null; an omitted one becomes 0.
     */
    private long gatewayId;
    private long lockId;
    private long lockUserId;
    /**
     * Plain int with no constants or validation in this class; any value is sent as set, and 0 is
     * the default.
     */
    private int addLockUserFlag;

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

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

    public int getAddLockUserFlag() {
        return addLockUserFlag;
    }

    public void setAddLockUserFlag(int addLockUserFlag) {
        this.addLockUserFlag = addLockUserFlag;
    }

    @Override
    public String toString() {
        return "ReqNetworkingBean{" +
                "gatewayId=" + gatewayId +
                ", lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", addLockUserFlag=" + addLockUserFlag +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
