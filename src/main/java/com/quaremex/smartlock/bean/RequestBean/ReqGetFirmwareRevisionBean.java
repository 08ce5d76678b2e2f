/*
 * Request that names a lock by id together with the inherited token; an unset id stays 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGetFirmwareRevisionBean extends BaseReqBean {
    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        // Prints only token and lockId; clientTs is left out of this log form.
        return "ReqGetFirmwareRevisionBean{" +
                "token='" + token + '\'' +
                ", lockId=" + lockId +
                '}';
    }
}
