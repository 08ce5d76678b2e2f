/*
 * Reports whether adding a password succeeded, naming the lock and lock user; toString also prints
 * the inherited token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * 描述 添加密码结果反馈请求类
 */

public class ReqAddLockPwdResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * No meaning is given to its values here, and the setter accepts any int; a fresh instance
     * reads 0 until setResult is called.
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
        return "ReqAddLockPwdResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
