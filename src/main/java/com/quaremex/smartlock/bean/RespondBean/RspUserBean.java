/*
 * Adds four profile fields to those inherited from RspBean, each with a plain getter and setter
 * and no validation.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * The user's profile. Extends RspBean, as callers read code and msg from it.
 */
public class RspUserBean extends RspBean {
    private String userName;
    private String headPortraits;
    private String phoneNum;
    /**
     * Primitive int, so an unset sex reads 0.
     */
    private int sex;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPortraits() {
        return headPortraits;
    }

    public void setHeadPortraits(String headPortraits) {
        this.headPortraits = headPortraits;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // Prints only the four fields declared here; nothing from RspBean appears, because
        // super.toString is not called.
        return "RspUserBean{" +
                "userName='" + userName + '\'' +
                ", headPortraits='" + headPortraits + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", sex=" + sex +
                '}';
    }
}
