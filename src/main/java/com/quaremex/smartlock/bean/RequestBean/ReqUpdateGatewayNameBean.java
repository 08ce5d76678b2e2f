/*
 * Pairs a gateway id with the new name for a gateway rename request; the name is stored as given,
 * with no trimming or length check here.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 修改网关名称请求类
 */
public class ReqUpdateGatewayNameBean extends BaseReqBean {
    private long gatewayId;
    /**
     * Null until setName is called, and toString then prints name='null'.
     */
    private String name;

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ReqUpdateGatewayNameBean{" +
                "gatewayId=" + gatewayId +
                ", name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
