/*
 * Holds the gateway id from a bind reply as a primitive long, which stays 0 when the reply lacks
 * it.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of binding a gateway.
 */
public class RspBindGatewayBean {
    private long gatewayId;

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    @Override
    public String toString() {
        return "RspBindGatewayBean{" +
                "gatewayId=" + gatewayId +
                '}';
    }
}
