/*
 * Serializable request that names a lock and carries a password string, with the inherited token
 * and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

public class ReqRemoteOpenDoorBean extends BaseReqBean implements Serializable {
    private long lockId;
    private String password;

    /**
     * The no-argument form leaves lockId at 0 and password null, for callers that fill the fields
     * through the setters.
     */
    public ReqRemoteOpenDoorBean() {
    }

    /**
     * Sets both fields at once. The password is stored as given, without the MD5Util hashing that
     * ReqGestureBean and ReqIsPwdEqualBean apply in their setters.
     */
    public ReqRemoteOpenDoorBean(long lockId, String password) {
        this.lockId = lockId;
        this.password = password;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ReqRemoteOpenDoorBean{" +
                "lockId=" + lockId +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
