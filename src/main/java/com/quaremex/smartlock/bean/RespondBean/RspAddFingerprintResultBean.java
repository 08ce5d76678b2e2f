/*
 * Holds the fingerprint id from a result reply as a primitive long, so a reply without it leaves
 * the value at 0.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of the fingerprint add/delete result.
 */
public class RspAddFingerprintResultBean {
    private long fingerprintId;

    public long getFingerprintId() {
        return fingerprintId;
    }

    public void setFingerprintId(long fingerprintId) {
        this.fingerprintId = fingerprintId;
    }

    @Override
    public String toString() {
        return "RspAddFingerprintResultBean{" +
                "fingerprintId=" + fingerprintId +
                '}';
    }
}
