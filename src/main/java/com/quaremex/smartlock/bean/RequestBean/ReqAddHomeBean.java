/*
 * Request that creates a home from a name, an address and a phone number, each sent as text.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 添加家庭请求类
 */
public class ReqAddHomeBean extends BaseReqBean {
    private String name;
    private String address;
    private String phone;

    /**
     * No-argument form for code that fills the fields through the setters afterwards.
     */
    public ReqAddHomeBean() {
    }

    /**
     * Sets all three fields at once; the token and time stamp are still filled in by BaseReqBean.
     */
    public ReqAddHomeBean(String name, String address, String phone) {
        this.name = name;
        this.address = address;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "ReqAddHomeBean{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
