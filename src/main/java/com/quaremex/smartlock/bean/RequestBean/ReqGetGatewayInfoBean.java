/*
 * Carries the gateway id for a gateway info request alongside the inherited token and clientTs;
 * the id is a primitive long, so it reads 0 until setGatewayId is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 获取网关信息请求类
 */
public class ReqGetGatewayInfoBean extends BaseReqBean {
    private long gatewayId;

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    @Override
    public String toString() {
        return "ReqGetGatewayInfoBean{" +
                "gatewayId=" + gatewayId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
