/*
 * Request that adds a user to a lock: the user's name, group, gender and password, plus a phone
 * number for users who get one.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 添加锁用户请求类. lockId and phone are boxed: phone is only sent for admin and phone users.
 */
public class ReqAddLockUserBean extends BaseReqBean {
    /**
     * Boxed, so it can be left null. A primitive long would always carry 0.
     */
    private Long lockId;
    private String name;
    /**
     * Stays null unless set, unlike the int fields, which default to 0.
     */
    private Long phone;
    /**
     * A primitive int, so 0 is sent when it is never set.
     */
    private int groupType;
    private int gender;
    /**
     * Kept as text, so leading zeros survive.
     */
    private String password;

    public Long getLockId() {
        return lockId;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPhone() {
        return phone;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ReqAddLockUserBean{" +
                "lockId=" + lockId +
                ", name='" + name + '\'' +
                ", phone=" + phone +
                ", groupType=" + groupType +
                ", gender=" + gender +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
