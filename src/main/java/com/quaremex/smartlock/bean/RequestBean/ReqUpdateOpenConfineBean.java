/*
 * Request payload that switches an opening restriction for one user on one lock, together with an
 * int bluetooth flag. The fields are set through plain setters, and toString prints them with the
 * inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateOpenConfineBean extends BaseReqBean {
    /**
     * Boxed Long, unlike lockUserId, so it can be null. getLockId then returns null, and assigning
     * that result to a primitive long throws NullPointerException on unboxing.
     */
    private Long lockId; // 门锁id
    private long lockUserId; // 门锁用户id
    private int openConfine; // 启用或关闭，0:关闭 1:启用
    /**
     * A plain int with no check in the setter, so any value passes through and an unset bean
     * carries 0.
     */
    private int hasBluetooth;

    public Long getLockId() {
        return lockId;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public int getOpenConfine() {
        return openConfine;
    }

    public void setOpenConfine(int openConfine) {
        this.openConfine = openConfine;
    }

    public int getHasBluetooth() {
        return hasBluetooth;
    }

    public void setHasBluetooth(int hasBluetooth) {
        this.hasBluetooth = hasBluetooth;
    }

    @Override
    public String toString() {
        return "ReqUpdateOpenConfineBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", openConfine=" + openConfine +
                ", hasBluetooth=" + hasBluetooth +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
