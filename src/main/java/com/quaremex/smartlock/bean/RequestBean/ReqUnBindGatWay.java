/*
 * Carries only the id of the lock to unbind from its gateway, plus the inherited token and
 * clientTs; an unset lockId reads 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 锁解绑网关请求类
 */
public class ReqUnBindGatWay extends BaseReqBean {
    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqUnBindGatWay{" +
                "lockId=" + lockId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
