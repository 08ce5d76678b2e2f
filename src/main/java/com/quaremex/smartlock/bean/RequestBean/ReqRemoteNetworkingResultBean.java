/*
 * Serializable request with the same gateway and lock pair as ReqRemoteNetworkingBean, but with
 * both ids held as boxed Long values.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

public class ReqRemoteNetworkingResultBean extends BaseReqBean implements Serializable {
    /**
     * Boxed, so either id may stay null; the getters then return null, and unboxing that result
     * into a long would throw NullPointerException.
     */
    private Long gatewayId;
    private Long lockId;

    public Long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(Long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public Long getLockId() {
        return lockId;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqRemoteNetworkingResultBean{" +
                "gatewayId=" + gatewayId +
                ", lockId=" + lockId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
