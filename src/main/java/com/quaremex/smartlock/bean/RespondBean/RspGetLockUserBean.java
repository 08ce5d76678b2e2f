/*
 * Holds one lock user's identity and profile strings, a group of int codes and counts, descriptive
 * text fields and a nested LockDtoBean. All sixteen fields are private and mutable through
 * unchecked getters and setters, and toString prints them in declaration order.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetLockUserBean {
    /**
     * lockUserId is a primitive long, so an unset value reads as 0.
     */
    private long lockUserId;
    private String name;
    private String phone;
    private String nickName;
    /**
     * Each int field in this class, from groupType through openConfine, defaults to 0 when never
     * set, and its setter stores any int, so callers must check whatever range they expect.
     */
    private int groupType;
    private int gender;
    private String head;
    /**
     * fingerprintSum has no lower bound here; a setter call with a negative value is stored
     * unchanged and printed as such.
     */
    private int fingerprintSum;
    private int fingerprintOpen;
    private int pwdOpen;
    private int cardOpen;
    /**
     * String fields such as cardName and serviceCycleDesc start as null, and toString prints them
     * as cardName='null' rather than an empty string.
     */
    private String cardName;
    private String serviceCycleDesc;
    private int openConfine;
    private String lockKinds;
    /**
     * Stored by reference with no copy, so a change made through the object returned by
     * getLockDto() also shows in this bean.
     */
    private LockDtoBean lockDto;

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getFingerprintSum() {
        return fingerprintSum;
    }

    public void setFingerprintSum(int fingerprintSum) {
        this.fingerprintSum = fingerprintSum;
    }

    public int getFingerprintOpen() {
        return fingerprintOpen;
    }

    public void setFingerprintOpen(int fingerprintOpen) {
        this.fingerprintOpen = fingerprintOpen;
    }

    public int getPwdOpen() {
        return pwdOpen;
    }

    public void setPwdOpen(int pwdOpen) {
        this.pwdOpen = pwdOpen;
    }

    public int getCardOpen() {
        return cardOpen;
    }

    public void setCardOpen(int cardOpen) {
        this.cardOpen = cardOpen;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getServiceCycleDesc() {
        return serviceCycleDesc;
    }

    public void setServiceCycleDesc(String serviceCycleDesc) {
        this.serviceCycleDesc = serviceCycleDesc;
    }

    public int getOpenConfine() {
        return openConfine;
    }

    public void setOpenConfine(int openConfine) {
        this.openConfine = openConfine;
    }

    public String getLockKinds() {
        return lockKinds;
    }

    public void setLockKinds(String lockKinds) {
        this.lockKinds = lockKinds;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public void setLockDto(LockDtoBean lockDto) {
        this.lockDto = lockDto;
    }

    @Override
    public String toString() {
        // Output follows declaration order; for lockUserId 7 and name "Ann" it starts
        // RspGetLockUserBean{lockUserId=7, name='Ann', phone=...
        return "RspGetLockUserBean{" +
                "lockUserId=" + lockUserId +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", groupType=" + groupType +
                ", gender=" + gender +
                ", head='" + head + '\'' +
                ", fingerprintSum=" + fingerprintSum +
                ", fingerprintOpen=" + fingerprintOpen +
                ", pwdOpen=" + pwdOpen +
                ", cardOpen=" + cardOpen +
                ", cardName='" + cardName + '\'' +
                ", serviceCycleDesc='" + serviceCycleDesc + '\'' +
                ", openConfine=" + openConfine +
                ", lockKinds='" + lockKinds + '\'' +
                ", lockDto=" + lockDto +
                '}';
    }
}
