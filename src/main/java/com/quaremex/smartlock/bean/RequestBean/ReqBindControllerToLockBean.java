/*
 * Pairs a lock and lock user with an opaque ctext string for a request to bind a controller to a
 * lock; the token and client timestamp are inherited.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 绑定集中器到门锁请求类
 */

public class ReqBindControllerToLockBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * Kept as an uninterpreted string: nothing here parses or validates it, and it is null until
     * setCtext is called.
     */
    private String ctext;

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

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "ReqBindControllerToLockBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", ctext='" + ctext + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
