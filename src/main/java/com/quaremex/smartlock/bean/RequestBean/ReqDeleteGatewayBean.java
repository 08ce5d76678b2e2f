/*
 * Request that removes one gateway, identified only by its id.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 删除网关请求类
 */
public class ReqDeleteGatewayBean extends BaseReqBean {
    /**
     * A primitive long, so it is 0 until setGatewayId is called.
     */
    private long gatewayId;

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    @Override
    public String toString() {
        return "ReqDeleteGatewayBean{" +
                "gatewayId=" + gatewayId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
