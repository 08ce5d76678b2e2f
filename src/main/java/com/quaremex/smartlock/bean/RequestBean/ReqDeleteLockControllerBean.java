/*
 * Names one controller to delete by id and is marked Serializable, on top of the inherited token
 * and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

/**
 * @描述 删除门锁集中器请求类
 */

public class ReqDeleteLockControllerBean extends BaseReqBean implements Serializable {
    private long lockControllerId;

    /**
     * Leaves the id at 0 until setLockControllerId is called; the other constructor sets the id in
     * one step.
     */
    public ReqDeleteLockControllerBean() {

    }

    public ReqDeleteLockControllerBean(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }

    public long getLockControllerId() {
        return lockControllerId;
    }

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }

    @Override
    public String toString() {
        return "ReqDeleteLockControllerBean{" +
                "lockControllerId=" + lockControllerId +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
