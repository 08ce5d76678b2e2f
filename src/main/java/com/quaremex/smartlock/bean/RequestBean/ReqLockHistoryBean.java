/*
 * Pairs a lock id with a ctext string, is marked Serializable, and also carries the inherited
 * token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

public class ReqLockHistoryBean extends BaseReqBean implements Serializable {
    private long lockId;
    /**
     * Stored and returned unchanged; this class neither builds nor parses it.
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
        return "ReqLockHistoryBean{" +
                "lockId=" + lockId +
                ", ctext='" + ctext + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
