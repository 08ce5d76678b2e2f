/*
 * Carries a lock id, a lock user id and a password string for a request to add a password to a
 * lock; the token and client timestamp come from the base class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端添加密码请求类
 */

public class ReqAddLockPwdBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * Stored exactly as given: the setter neither checks nor transforms the value, and it stays
     * null until set.
     */
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ReqAddLockPwdBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
