/*
 * Request for the list of gateways that belong to one home.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 家庭下的网关列表请求类
 */
public class ReqGatewaysOfHomeBean extends BaseReqBean {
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
        return "ReqGatewaysOfHomeBean{" +
                "homeId=" + homeId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
