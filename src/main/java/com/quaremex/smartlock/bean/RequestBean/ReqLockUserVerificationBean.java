/*
 * Holds one lockId next to the inherited token. The primitive field reads 0 until setLockId is
 * called, and toString renders the id inside quotes.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/*
lockId		锁ID
 */
public class ReqLockUserVerificationBean extends BaseReqBean {

    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqLockUserVerificationBean{" +
                "token='" + token + '\'' +
                ", lockId='" + lockId + '\'' +
                '}';
    }
}
