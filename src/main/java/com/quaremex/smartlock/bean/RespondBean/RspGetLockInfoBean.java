/*
 * Holds a lock's user count, bar code and a nested LockDtoBean as mutable fields with plain
 * accessors and a toString dump.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetLockInfoBean {

    private long lockUserCount;
    private String barCode;
    /**
     * Stored by reference and null until set; toString prints lockDto=null in that case, otherwise
     * the nested object's own toString.
     */
    private LockDtoBean lockDto;

    public long getLockUserCount() {
        return lockUserCount;
    }

    public void setLockUserCount(long lockUserCount) {
        this.lockUserCount = lockUserCount;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public void setLockDto(LockDtoBean lockDto) {
        this.lockDto = lockDto;
    }

    @Override
    public String toString() {
        return "RspGetLockInfoBean{" +
                "lockUserCount=" + lockUserCount +
                ", barCode='" + barCode + '\'' +
                ", lockDto=" + lockDto +
                '}';
    }
}
