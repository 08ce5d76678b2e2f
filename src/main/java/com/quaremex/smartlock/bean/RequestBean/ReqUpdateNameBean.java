/*
 * Pairs a lock id with its new name for a lock rename request; the id defaults to 0 and the name
 * to null, and both are stored exactly as set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 修改锁名称请求类
 */
public class ReqUpdateNameBean extends BaseReqBean {
    private long lockId;
    private String name;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ReqUpdateNameBean{" +
                "lockId=" + lockId +
                ", name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
