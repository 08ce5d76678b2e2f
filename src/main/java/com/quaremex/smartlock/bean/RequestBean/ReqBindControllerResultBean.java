/*
 * Reports the result of binding a lock to a controller, naming the controller, lock and lock user
 * by long ids alongside the inherited token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 绑定门锁到集中器结果反馈请求类
 */

public class ReqBindControllerResultBean extends BaseReqBean {
    /**
     * This is a primitive long, so an unset id is 0 rather than null; the same holds for lockId
     * and lockUserId.
     */
    private long lockControllerId;
    private long lockId;
    private long lockUserId;
    /**
     * Any int is accepted, and this code does not define which values mean success.
     */
    private int result;

    public long getLockControllerId() {
        return lockControllerId;
    }

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Fields print in declaration order, controller id first, followed by the inherited token and
     * client timestamp.
     */
    @Override
    public String toString() {
        return "ReqBindControllerResultBean{" +
                "lockControllerId=" + lockControllerId +
                ", lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
