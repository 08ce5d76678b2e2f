/*
 * Reports the outcome of deleting a lock password, repeating the lock and lock user ids with a
 * result code; toString adds the inherited token and client timestamp.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 请求终端删除密码结果反馈请求类
 */

public class ReqDeleteLockPwdResultBean extends BaseReqBean {

    private long lockId;
    private long lockUserId;
    /**
     * An unset int reads 0, so a bean built without setResult reports failure; success needs an
     * explicit setResult(1).
     */
    private int result; // 0)删除失败 1)删除成功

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

    @Override
    public String toString() {
        return "ReqDeleteLockPwdResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
