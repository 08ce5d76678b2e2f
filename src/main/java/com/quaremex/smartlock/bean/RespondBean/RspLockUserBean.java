/*
 * Carries the user roster for one lock. The outer object holds lock-level values (groupType,
 * hasGateway, lockKinds and a lockDto) plus a list of LockUsersBean rows, one per lock user. Each
 * row stores identity fields, several int flags and an isDiff value, next to public SYNC_ code
 * constants. All classes are plain holders that neither validate nor copy. The outer toString
 * nests each row's toString and lockDto's toString.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspLockUserBean {
    /**
     * groupType : 2
     * hasGateway : 0
     * lockKinds : ProTouch
     */
    private int groupType;
    /**
     * Stored as an int, not a boolean. It stays 0 when never set, and no range check is applied.
     */
    private int hasGateway;
    private String lockKinds;
    /**
     * One LockUsersBean per lock user. The setter keeps the caller's list reference, so a null or
     * empty list is passed through unchanged.
     */
    private List<LockUsersBean> lockUsers;

    /**
     * Printed through its own toString in the outer toString, and a null value prints as 'null'.
     */
    private LockDtoBean lockDto;


    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public List<LockUsersBean> getLockUsers() {
        return lockUsers;
    }

    public void setLockUsers( List<LockUsersBean> lockUsers) {
        this.lockUsers = lockUsers;
    }

    public int getHasGateway() {
        return hasGateway;
    }

    public void setHasGateway(int hasGateway) {
        this.hasGateway = hasGateway;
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
        return "RspLockUserBean{" +
                "groupType=" + groupType +
                ", hasGateway=" + hasGateway +
                ", lockKinds='" + lockKinds + '\'' +
                ", lockUsers=" + lockUsers +
                ", lockDto=" + lockDto +
                '}';
    }

    /**
     * Static, so rows can be built without an outer RspLockUserBean. This groupType is separate
     * from the outer groupType, and nothing here keeps the two in step.
     */
    public static class LockUsersBean {
        /**
         * lockUserId : 10
         * groupType : 2
         * gender : 0
         * head :
         * fingerprintOpen : 1
         * pwdOpen : 1
         * cardOpen : 1
         * addedAction : 1
         * idCard: 1
         * electronicLocked: 1
         */
        private long lockUserId;
        private String name;
        private int groupType;

        private int gender;
        private String head;

        /**
         * These six int flags each default to 0 and are stored without any range check.
         */
        private int fingerprintOpen;
        private int pwdOpen;
        private int cardOpen;
        private int addedAction;
        private int idCard;
        private int electronicLocked;
        private String nickName;
        private String phone;
        /**
         * Public codes kept beside isDiff. Nothing in this class compares isDiff with them, and
         * setIsDiff stores any int, including values outside this set.
         */
        public static final int SYNC_OK=0;
        public static final int SYNC_NEW=1;
        public static final int SYNC_DEL=2;
        public static final int SYNC_DISABLE=30;
        public static final int SYNC_ENABLE=31;
        private int isDiff;

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns this, so nickName and phone can be set in one chained call. The other setters
         * return void and cannot be chained.
         */
        public LockUsersBean setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        public LockUsersBean setPhone(String phone) {
            this.phone = phone;
            return this;
        }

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

        public int getAddedAction() {
            return addedAction;
        }

        public void setAddedAction(int addedAction) {
            this.addedAction = addedAction;
        }

        public int getIdCard() {
            return idCard;
        }

        public void setIdCard(int idCard) {
            this.idCard = idCard;
        }

        public int getElectronicLocked() {
            return electronicLocked;
        }

        public void setElectronicLocked(int electronicLocked) {
            this.electronicLocked = electronicLocked;
        }


        public int getIsDiff() {
            return isDiff;
        }

        public void setIsDiff(int isDiff) {
            this.isDiff = isDiff;
        }

        @Override
        public String toString() {
            // Lists every field, including phone and nickName in full, so logging a row logs that
            // data too.
            return "LockUsersBean{" +
                    "lockUserId=" + lockUserId +
                    ", name='" + name + '\'' +
                    ", groupType=" + groupType +
                    ", gender=" + gender +
                    ", head='" + head + '\'' +
                    ", fingerprintOpen=" + fingerprintOpen +
                    ", pwdOpen=" + pwdOpen +
                    ", cardOpen=" + cardOpen +
                    ", addedAction=" + addedAction +
                    ", idCard=" + idCard +
                    ", electronicLocked=" + electronicLocked +
                    ", nickName='" + nickName + '\'' +
                    ", phone='" + phone + '\'' +
                    ", isDiff=" + isDiff +
                    '}';
        }
    }


}
