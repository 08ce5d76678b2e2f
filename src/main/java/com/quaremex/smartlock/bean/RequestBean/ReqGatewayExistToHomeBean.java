/*
 * Request that asks whether the given home already has a gateway.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 家庭是否已有网关请求类
 */
public class ReqGatewayExistToHomeBean extends BaseReqBean {
    /**
     * A primitive long, so it is 0 until setHomeId is called.
     */
    private long homeId;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public String toString() {
        return "ReqGatewayExistToHomeBean{" +
                "homeId=" + homeId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
