/*
 * Request payload that carries a new nickname for one user on one lock. The two ids and the name
 * are set independently, and toString prints them together with the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateNickNameBean extends BaseReqBean {
    private long lockId; // 门锁id
    private long lockUserId; // 门锁用户id
    /**
     * May stay null if setName is never called; toString then prints name='null' because string
     * concatenation turns null into the text null.
     */
    private String name; // 昵称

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ReqUpdateNickNameBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
