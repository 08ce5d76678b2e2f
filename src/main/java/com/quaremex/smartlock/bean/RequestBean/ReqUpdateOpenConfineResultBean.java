/*
 * Request payload reporting a result code for an opening-restriction change on one user of one
 * lock. It holds the same ids and switch value as the restriction request, adds result, and prints
 * all fields with the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateOpenConfineResultBean extends BaseReqBean {
    /**
     * Boxed Long, so it can be null. toString then prints lockId=null, and unboxing the getter's
     * value into a long throws NullPointerException.
     */
    private Long lockId; // 门锁id
    private long lockUserId; // 门锁用户id
    private int openConfine;
    /**
     * Unchecked int that defaults to 0 when never set.
     */
    private int result;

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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReqUpdateOpenConfineResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", openConfine=" + openConfine +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
