/*
 * Carries an optional type and home id for a device list request; they can be filled in through
 * the two-argument constructor or the setters.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeviceListBean extends BaseReqBean {
    public ReqDeviceListBean() {

    }

    public ReqDeviceListBean(Integer type, Long homeId) {
        this.type = type;
        this.homeId = homeId;
    }

    /**
     * These are boxed Integer and Long rather than primitives, so either one can be null; the
     * no-argument constructor leaves both null, and toString then prints type=null.
     */
    private Integer type;
    private Long homeId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    @Override
    public String toString() {
        return "ReqDeviceListBean{" +
                "type=" + type +
                ", homeId=" + homeId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
