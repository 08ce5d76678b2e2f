/*
 * Asks for a lock user to be removed, naming the lock and the user and carrying a password string;
 * the token and client timestamp come from the base class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端删除锁用户请求类
 */

public class ReqDeleteLockUserBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * The setter stores whatever string it is given and does not check the length or hex format
     * noted here.
     */
    private String password; // aes(48位Hex)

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
        return "ReqDeleteLockUserBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
