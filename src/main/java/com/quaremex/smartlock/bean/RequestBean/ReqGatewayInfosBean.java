/*
 * Request that names one lock by id, with the inherited token and clientTs; toString prints all
 * three for logging.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGatewayInfosBean extends BaseReqBean {

    /**
     * This is the only constructor, so a caller must supply a lock id up front.
     */
    public ReqGatewayInfosBean(long lockId) {
        this.lockId = lockId;
    }

    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqGatewayInfosBean{" +
                "lockId=" + lockId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
