package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 锁型号列表请求类
 */
public class ReqLoadLockListBean extends BaseReqBean {
    private long homeId;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public String toString() {
        return "ReqLoadLockListBean{" +
                "homeId=" + homeId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
