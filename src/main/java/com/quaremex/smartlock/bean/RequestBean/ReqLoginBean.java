/*
 * Collects login credentials and device details for a login request; each field is set
 * independently through its setter, and toString lists them before the inherited token and
 * clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 登录请求类. pwd is the MD5 of the password; platform 1 is Android.
 */
public class ReqLoginBean extends BaseReqBean {
    private String phone;
    private String pwd;
    /**
     * Primitive int, so a request built without calling setPlatform carries 0 rather than the
     * Android value.
     */
    private int platform;
    /**
     * Left null unless set; the class never fills it in itself.
     */
    private String deviceId;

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

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "ReqLoginBean{" +
                "phone='" + phone + '\'' +
                ", pwd='" + pwd + '\'' +
                ", platform=" + platform +
                ", deviceId='" + deviceId + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
