/*
 * Request scoped to one lock through lockId beside the inherited token; toString prints token and
 * lockId and leaves out clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLockUserBean extends BaseReqBean {

    private long lockId;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "ReqLockUserBean{" +
                "token='" + token + '\'' +
                ", lockId=" + lockId +
                '}';
    }
}
