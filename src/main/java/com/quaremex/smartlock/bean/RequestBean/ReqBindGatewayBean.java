/*
 * Request that binds the gateway with a given serial to a home and gives it a name.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 绑定网关请求类
 */
public class ReqBindGatewayBean extends BaseReqBean {
    /**
     * The gateway's serial number as text, exactly as the caller supplies it.
     */
    private String sn;
    /**
     * The home the gateway joins. It is 0 when never set.
     */
    private long homeId;
    private String name;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ReqBindGatewayBean{" +
                "sn='" + sn + '\'' +
                ", homeId=" + homeId +
                ", name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
