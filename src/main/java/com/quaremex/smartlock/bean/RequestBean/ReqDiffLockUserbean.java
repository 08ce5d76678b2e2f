/*
 * Pairs a lock id with one opaque ctext string and holds no user id; toString adds the inherited
 * token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 上传指纹，IC卡，密码
 */

public class ReqDiffLockUserbean extends BaseReqBean {
    private long lockId;
    /**
     * Stored as given with no parsing; it is null until setCtext is called.
     */
    private String ctext;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "ReqDiffLockUserbean{" +
                "lockId=" + lockId +
                ", ctext='" + ctext + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
