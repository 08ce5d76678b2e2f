/*
 * Holds one fingerprint record's ids, an int type, a name and fingerprintNum as mutable fields
 * with plain accessors and a toString dump.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetLockFingerprintBean {
    /**
     * Both ids are primitive long, so an unset id reads as 0 rather than null.
     */
    private long fingerprintId;
    private long lockUserId;
    private int type;
    private String name;
    /**
     * fingerprintNum is a String, so toString quotes it and prints fingerprintNum='null' when it
     * was never set.
     */
    private String fingerprintNum;

    public long getFingerprintId() {
        return fingerprintId;
    }

    public void setFingerprintId(long fingerprintId) {
        this.fingerprintId = fingerprintId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFingerprintNum() {
        return fingerprintNum;
    }

    public void setFingerprintNum(String fingerprintNum) {
        this.fingerprintNum = fingerprintNum;
    }

    @Override
    public String toString() {
        // The two ids and type print unquoted; name and fingerprintNum print inside single quotes.
        return "RspGetLockFingerprintBean{" +
                "fingerprintId=" + fingerprintId +
                ", lockUserId=" + lockUserId +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", fingerprintNum='" + fingerprintNum + '\'' +
                '}';
    }
}
