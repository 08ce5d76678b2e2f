/*
 * Request that names one lock by id, with the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqStartUpgradeFirmwareRevisionBean extends BaseReqBean {
    private long lockId;

    /**
     * The empty constructor leaves lockId at 0 until setLockId runs.
     */
    public ReqStartUpgradeFirmwareRevisionBean() {
    }

    /**
     * Sets the id in one step, so a caller can write new ReqStartUpgradeFirmwareRevisionBean(id).
     */
    public ReqStartUpgradeFirmwareRevisionBean(long lockId) {
        this.lockId = lockId;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqStartUpgradeFirmwareRevisionBean{" +
                "lockId=" + lockId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
