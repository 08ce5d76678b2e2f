/*
 * Holds the response to binding a lock over the network. It adds a ctext string and the lockId,
 * lockUserId, kinds and deviceNum of the bound lock to the fields inherited from RspBean.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * 网络绑定锁实体
 * */
public class RspNetBindLock extends RspBean{

    /**
     * ctext : 6B064967860E2B1FB433FDFD1AB15FA7
     * lockId :
     * lockUserId :
     * kinds :
     * deviceNum :
     */

    private String ctext;
    /**
     * lockId and lockUserId are boxed Long rather than long, so an absent value stays null instead
     * of 0. Unboxing a null one throws NullPointerException, so callers must check it first.
     */
    private Long lockId;
    private Long lockUserId;
    private String kinds;
    private String deviceNum;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    public Long getLockId() {
        return lockId;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public Long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(Long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    @Override
    public String toString() {
        // Concatenating a null Long prints 'null' rather than throwing.
        return "RspNetBindLock{" +
                "ctext='" + ctext + '\'' +
                ", lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", kinds='" + kinds + '\'' +
                ", deviceNum='" + deviceNum + '\'' +
                '}';
    }
}
