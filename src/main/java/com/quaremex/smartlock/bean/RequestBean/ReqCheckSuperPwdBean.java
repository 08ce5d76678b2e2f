/*
 * Request that checks a lock's super password against the server.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 验证超级密码请求类
 */
public class ReqCheckSuperPwdBean extends BaseReqBean {
    /**
     * Primitive, so it is sent as 0 when never set.
     */
    private long lockId;
    private String password;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ReqCheckSuperPwdBean{" +
                "lockId=" + lockId +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
