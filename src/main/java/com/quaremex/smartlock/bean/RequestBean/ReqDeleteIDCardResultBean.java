/*
 * Reports the result of deleting an IC card for a lock and lock user; toString adds the inherited
 * token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端删除IC卡结果反馈请求类
 */

public class ReqDeleteIDCardResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * Accepts any int. Unlike the fingerprint and password deletion results, no meaning for its
     * values is written here, and it reads 0 until set.
     */
    private int result;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReqDeleteIDCardResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
