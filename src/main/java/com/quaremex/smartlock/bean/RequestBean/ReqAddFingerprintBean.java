/*
 * Holds a lock id, a lock user id and a mode value for an add request; the token and client
 * timestamp that toString prints come from the base class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端添加指纹请求类
 */

public class ReqAddFingerprintBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * If setType is never called, the int defaults to 0, which selects the password branch rather
     * than the fingerprint flow.
     */
    private int type; // 0)添加密码 1)进入添加指纹流程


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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReqAddFingerprintBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", type=" + type +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
