/*
 * Names a target controller, a lock and a lock user, plus an opaque ctext string, for a request to
 * bind a lock to a controller; the token and client timestamp come from the base class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 绑定门锁到集中器请求类
 */

public class ReqBindLockToControllerBean extends BaseReqBean {

    private long lockControllerId;//集中器ID
    private long lockId;
    private long lockUserId;
    private String ctext;

    public long getLockControllerId() {
        return lockControllerId;
    }

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }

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
        // lockControllerId is printed inside single quotes even though it is a long, so an id of 5
        // appears as lockControllerId='5', while lockId prints without quotes.
        return "ReqBindLockToControllerBean{" +
                "lockControllerId='" + lockControllerId + '\'' +
                ", lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", ctext='" + ctext + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
