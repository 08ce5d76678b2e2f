/*
 * Request that deletes one home by its id.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 删除家庭请求类
 */
public class ReqDelHomeBean extends BaseReqBean {
    private long homeId;

    public ReqDelHomeBean() {
    }

    /**
     * Shortcut for the usual case. The no-argument form leaves homeId at 0.
     */
    public ReqDelHomeBean(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public String toString() {
        return "ReqDelHomeBean{" +
                "homeId=" + homeId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
