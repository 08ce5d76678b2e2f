/*
 * Carries a phone number and the purpose of a verification code request; type is a plain int, so
 * an unset type reads 0, which matches none of the listed purposes.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 获取验证码请求类. type: 1 register, 2 reset password, 3 add home.
 */
public class ReqVcodeBean extends BaseReqBean {
    private String phone;
    private int type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReqVcodeBean{" +
                "phone='" + phone + '\'' +
                ", type=" + type +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
