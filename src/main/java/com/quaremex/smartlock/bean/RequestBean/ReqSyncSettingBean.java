/*
 * Serializable request with a single lockId next to the inherited token and clientTs; setLockId
 * accepts any long, and toString prints all three.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

public class ReqSyncSettingBean extends BaseReqBean implements Serializable {
    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqSyncSettingBean{" +
                "lockId=" + lockId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
