/*
 * Holds the phone, app id and ciphertext for a user recovery request; the class only stores what
 * it is given, so any encryption of ctext must already be done before setCtext is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 用户恢复请求类. ctext is the stored password hash AES-encrypted with the session key.
 */
public class ReqReviceBean extends BaseReqBean {
    private String phone;
    private String appId;
    /**
     * Opaque String stored unchanged; toString prints it as is between single quotes.
     */
    private String ctext;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "ReqReviceBean{" +
                "phone='" + phone + '\'' +
                ", appId='" + appId + '\'' +
                ", ctext='" + ctext + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
