/*
 * Asks for a lock's super password, carrying the lock id, lock user id, a long date-time value and
 * a password string alongside the inherited token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端超级密码
 */

public class ReqCloudPasswordBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * The unit and epoch of this value are not fixed here; it defaults to 0, and the setter
     * accepts any long.
     */
    private long dateTime;
    /**
     * Null until setPassword is called; toString prints it in quotes exactly as given.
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

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ReqCloudPasswordBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", dateTime=" + dateTime +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
