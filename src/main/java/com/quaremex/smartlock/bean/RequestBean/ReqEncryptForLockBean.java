/*
 * Request payload that carries a lock id and a hex string, on top of the token and clientTs
 * inherited from BaseReqBean. All state is plain fields, set through the setters before the object
 * is used.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqEncryptForLockBean extends BaseReqBean {
    private long lockId;
    /**
     * Stored exactly as given; this class does no hex validation or case normalisation.
     */
    private String hexStr;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getHexStr() {
        return hexStr;
    }

    public void setHexStr(String hexStr) {
        this.hexStr = hexStr;
    }


    @Override
    public String toString() {
        return "ReqEncryptForLockBean{" +
                "lockId=" + lockId +
                ", hexStr='" + hexStr + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
