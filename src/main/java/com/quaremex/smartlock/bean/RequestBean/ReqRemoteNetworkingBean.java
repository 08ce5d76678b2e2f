/*
 * Serializable request that pairs a gateway id with a lock id, plus the inherited token and
 * clientTs. Both ids are primitive, so they default to 0 and cannot be null.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

public class ReqRemoteNetworkingBean extends BaseReqBean implements Serializable {
    private long gatewayId;
    private long lockId;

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

    @Override
    public String toString() {
        // Every field is included, so the log line shows exactly what the request carries.
        return "ReqRemoteNetworkingBean{" +
                "gatewayId=" + gatewayId +
                ", lockId=" + lockId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
