/*
 * Pairs a gateway id with a home id. Both setters return this, so a request can be built in one
 * chained expression such as new ReqGatWayHomeBean().setGatewayId(g).setHomeId(h).
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/*
gatewayId	网关ID
homeId	家ID
 */
public class ReqGatWayHomeBean extends BaseReqBean {
    private long gatewayId;

    public long getHomeId() {
        return homeId;
    }

    public ReqGatWayHomeBean setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }

    private long homeId;

    public long getGatewayId() {
        return gatewayId;
    }

    public ReqGatWayHomeBean setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
        return this;
    }

}
