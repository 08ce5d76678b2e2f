/*
 * Holds only the id of a lock to delete.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 删除锁请求类
 */

public class ReqDeleteLockBean extends BaseReqBean {
    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    /**
     * Lists lockId alone; the inherited token and client timestamp are not printed.
     */
    @Override
    public String toString() {
        return "ReqDeleteLockBean{" +
                "lockId=" + lockId +
                '}';
    }
}
