/*
 * Gathers the sign-up details for a registration request: phone, hashed password, verification
 * code, platform, user name and agreement flag. Nothing here checks the fields against each other;
 * each setter stores its argument as given, and toString lists them all before the inherited token
 * and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 注册请求类. pwd is the MD5 of the password; serviceAgreement 1 means agreed.
 */
public class ReqRegisterBean extends BaseReqBean {
    private String phone;
    private String pwd;
    /**
     * Stored as a String, so a code with leading zeros such as 0123 keeps them, which an int field
     * would drop.
     */
    private String code;
    private int platform;
    private String userName;
    /**
     * Primitive int defaulting to 0, which is not the agreed value, until setServiceAgreement is
     * called.
     */
    private int serviceAgreement;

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

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getServiceAgreement() {
        return serviceAgreement;
    }

    public void setServiceAgreement(int serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
    }

    @Override
    public String toString() {
        return "ReqRegisterBean{" +
                "phone='" + phone + '\'' +
                ", pwd='" + pwd + '\'' +
                ", code='" + code + '\'' +
                ", platform=" + platform +
                ", userName='" + userName + '\'' +
                ", serviceAgreement=" + serviceAgreement +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
