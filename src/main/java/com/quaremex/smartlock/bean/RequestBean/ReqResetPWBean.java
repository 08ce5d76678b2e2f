/*
 * Carries a phone number, the hashed new password and a verification code for a password reset
 * request; the three Strings are independent and each stays null until its setter is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 重置密码请求类. pwd is the MD5 of the new password.
 */
public class ReqResetPWBean extends BaseReqBean {
    private String phone;
    private String pwd;
    /**
     * Kept as a String so a code such as 0123 keeps its leading zero.
     */
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ReqResetPWBean{" +
                "phone='" + phone + '\'' +
                ", pwd='" + pwd + '\'' +
                ", code='" + code + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
