/*
 * Holds the old password, the new one and its confirmation for a password change; the
 * three-argument constructor fills all at once, while the no-argument one leaves them null for
 * setter-based filling. Nothing here compares newPwd with confirmNewPwd.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 修改登录密码请求类. All three are MD5 hashes.
 */
public class ReqUpdateLoginPwdBean extends BaseReqBean {
    private String oldPwd;
    private String newPwd;
    private String confirmNewPwd;

    public ReqUpdateLoginPwdBean() {
    }

    /**
     * Arguments go in the order old, new, confirm; since all three are Strings, swapping any two
     * still compiles, so callers must keep the order themselves.
     */
    public ReqUpdateLoginPwdBean(String oldPwd, String newPwd, String confirmNewPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.confirmNewPwd = confirmNewPwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getConfirmNewPwd() {
        return confirmNewPwd;
    }

    public void setConfirmNewPwd(String confirmNewPwd) {
        this.confirmNewPwd = confirmNewPwd;
    }

    @Override
    public String toString() {
        return "ReqUpdateLoginPwdBean{" +
                "oldPwd='" + oldPwd + '\'' +
                ", newPwd='" + newPwd + '\'' +
                ", confirmNewPwd='" + confirmNewPwd + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
