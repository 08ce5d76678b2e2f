/*
 * Holds a lock's settings as a flat set of ids and int codes, an emergency contact string, a kinds
 * name, a nested LockDtoBean, a nested LockDiffDtoBean and a list of HomesBean entries.
 * LockDiffDtoBean repeats seven of the int settings under the same names (idCard, pwdOpenDoor,
 * shutDoorDetect, voiceVolume, bellVolume, combineOpen, keyOpen) as a separate object, so each of
 * these names exists twice and the two copies are set and read independently; nothing here keeps
 * them in step. HomesBean pairs a home id with a name. Every accessor is a plain unchecked get or
 * set, and each toString prints its class's fields in declaration order.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspGetSettingBean {

    /**
     * The three ids are primitive long, so an unset id reads as 0 and cannot be told apart from an
     * id of 0.
     */
    private long lockId;
    private long lockUserId;
    private long homeId;
    /**
     * Each int setting defaults to 0 when never set, and the setters store any int, including
     * negative values.
     */
    private int powerMode;
    private int idCard;
    private int receiveVideo;
    private int pwdOpenDoor;
    private int shutDoorDetect;
    /**
     * voiceVolume and bellVolume are plain ints with no clamping here; setVoiceVolume(-5) stores
     * -5 and toString then prints voiceVolume=-5.
     */
    private int voiceVolume;
    private int bellVolume;
    private String emergencyContact;
    private int electronicLocked;
    private int groupType;
    private int shareMsg;
    private int hasGateway;
    private int combineOpen;
    private int keyOpen;
    /**
     * appPush and bellPush are declared last among the ints, so toString prints them right after
     * keyOpen even though their accessors sit elsewhere in the class.
     */
    private int appPush;
    private int bellPush;
    private String kindsName;
    /**
     * lockDto and lockDiffDto are null until set, and toString then writes lockDto=null and
     * lockDiffDto=null.
     */
    private LockDtoBean lockDto;
    private LockDiffDtoBean lockDiffDto;
    /**
     * The homes list is stored and returned by reference; adding to the list returned by
     * getHomes() changes this bean, and a null list prints as homes=null while an empty one prints
     * homes=[].
     */
    private List<HomesBean> homes;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public int getPowerMode() {
        return powerMode;
    }

    public void setPowerMode(int powerMode) {
        this.powerMode = powerMode;
    }

    public int getAppPush() {
        return appPush;
    }

    public void setAppPush(int appPush) {
        this.appPush = appPush;
    }

    public int getIdCard() {
        return idCard;
    }

    public void setIdCard(int idCard) {
        this.idCard = idCard;
    }

    public int getReceiveVideo() {
        return receiveVideo;
    }

    public void setReceiveVideo(int receiveVideo) {
        this.receiveVideo = receiveVideo;
    }

    public int getPwdOpenDoor() {
        return pwdOpenDoor;
    }

    public void setPwdOpenDoor(int pwdOpenDoor) {
        this.pwdOpenDoor = pwdOpenDoor;
    }

    public int getShutDoorDetect() {
        return shutDoorDetect;
    }

    public void setShutDoorDetect(int shutDoorDetect) {
        this.shutDoorDetect = shutDoorDetect;
    }

    public int getVoiceVolume() {
        return voiceVolume;
    }

    public void setVoiceVolume(int voiceVolume) {
        this.voiceVolume = voiceVolume;
    }

    public int getBellVolume() {
        return bellVolume;
    }

    public void setBellVolume(int bellVolume) {
        this.bellVolume = bellVolume;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public int getElectronicLocked() {
        return electronicLocked;
    }

    public void setElectronicLocked(int electronicLocked) {
        this.electronicLocked = electronicLocked;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(int shareMsg) {
        this.shareMsg = shareMsg;
    }

    public int getHasGateway() {
        return hasGateway;
    }

    public void setHasGateway(int hasGateway) {
        this.hasGateway = hasGateway;
    }

    public int getCombineOpen() {
        return combineOpen;
    }

    public void setCombineOpen(int combineOpen) {
        this.combineOpen = combineOpen;
    }

    public int getKeyOpen() {
        return keyOpen;
    }

    public void setKeyOpen(int keyOpen) {
        this.keyOpen = keyOpen;
    }

    public String getKindsName() {
        return kindsName;
    }

    public void setKindsName(String kindsName) {
        this.kindsName = kindsName;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public void setLockDto(LockDtoBean lockDto) {
        this.lockDto = lockDto;
    }

    /**
     * Returns the nested object itself, so calling a setter on it changes this bean's state
     * without any call to setLockDiffDto.
     */
    public LockDiffDtoBean getLockDiffDto() {
        return lockDiffDto;
    }

    public void setLockDiffDto(LockDiffDtoBean lockDiffDto) {
        this.lockDiffDto = lockDiffDto;
    }

    public List<HomesBean> getHomes() {
        return homes;
    }

    /**
     * Accepts null or an empty list, and nothing here checks that the outer homeId matches any
     * entry in it.
     */
    public void setHomes(List<HomesBean> homes) {
        this.homes = homes;
    }

    public int getBellPush() {
        return bellPush;
    }

    public void setBellPush(int bellPush) {
        this.bellPush = bellPush;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so a full dump ends like
        // ...lockDiffDto=LockDiffDtoBean{idCard=0, ...}, homes=[HomesBean{homeId=3,
        // homeName='Home'}]}.
        return "RspGetSettingBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", homeId=" + homeId +
                ", powerMode=" + powerMode +
                ", idCard=" + idCard +
                ", receiveVideo=" + receiveVideo +
                ", pwdOpenDoor=" + pwdOpenDoor +
                ", shutDoorDetect=" + shutDoorDetect +
                ", voiceVolume=" + voiceVolume +
                ", bellVolume=" + bellVolume +
                ", emergencyContact='" + emergencyContact + '\'' +
                ", electronicLocked=" + electronicLocked +
                ", groupType=" + groupType +
                ", shareMsg=" + shareMsg +
                ", hasGateway=" + hasGateway +
                ", combineOpen=" + combineOpen +
                ", keyOpen=" + keyOpen +
                ", appPush=" + appPush +
                ", bellPush=" + bellPush +
                ", kindsName='" + kindsName + '\'' +
                ", lockDto=" + lockDto +
                ", lockDiffDto=" + lockDiffDto +
                ", homes=" + homes +
                '}';
    }

    /**
     * Static nested holder for seven int settings; each starts at 0, so a freshly created instance
     * reads as all zero until its setters run.
     */
    public static class LockDiffDtoBean {

        /**
         * Same name as an outer-class field but separate storage: setIdCard on this object leaves
         * the outer idCard unchanged, and the reverse also holds.
         */
        private int idCard;

        private int pwdOpenDoor;
        private int shutDoorDetect;
        private int voiceVolume;
        private int bellVolume;
        private int combineOpen;
        private int keyOpen;


        public int getIdCard() {
            return idCard;
        }

        public void setIdCard(int idCard) {
            this.idCard = idCard;
        }

        public int getPwdOpenDoor() {
            return pwdOpenDoor;
        }

        public void setPwdOpenDoor(int pwdOpenDoor) {
            this.pwdOpenDoor = pwdOpenDoor;
        }

        public int getShutDoorDetect() {
            return shutDoorDetect;
        }

        public void setShutDoorDetect(int shutDoorDetect) {
            this.shutDoorDetect = shutDoorDetect;
        }

        public int getVoiceVolume() {
            return voiceVolume;
        }

        public void setVoiceVolume(int voiceVolume) {
            this.voiceVolume = voiceVolume;
        }

        public int getBellVolume() {
            return bellVolume;
        }

        public void setBellVolume(int bellVolume) {
            this.bellVolume = bellVolume;
        }

        public int getCombineOpen() {
            return combineOpen;
        }

        public void setCombineOpen(int combineOpen) {
            this.combineOpen = combineOpen;
        }

        public int getKeyOpen() {
            return keyOpen;
        }

        public void setKeyOpen(int keyOpen) {
            this.keyOpen = keyOpen;
        }

        @Override
        public String toString() {
            // Prints the seven values in declaration order and unquoted, e.g.
            // LockDiffDtoBean{idCard=1, pwdOpenDoor=0, ...}.
            return "LockDiffDtoBean{" +
                    "idCard=" + idCard +
                    ", pwdOpenDoor=" + pwdOpenDoor +
                    ", shutDoorDetect=" + shutDoorDetect +
                    ", voiceVolume=" + voiceVolume +
                    ", bellVolume=" + bellVolume +
                    ", combineOpen=" + combineOpen +
                    ", keyOpen=" + keyOpen +
                    '}';
        }
    }

    /**
     * Static nested pair of a home id and a display name; homeId defaults to 0 and homeName to
     * null.
     */
    public static class HomesBean {

        private long homeId;
        private String homeName;

        public long getHomeId() {
            return homeId;
        }

        public void setHomeId(long homeId) {
            this.homeId = homeId;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        @Override
        public String toString() {
            // homeName is quoted, so an unset name prints as homeName='null'.
            return "HomesBean{" +
                    "homeId=" + homeId +
                    ", homeName='" + homeName + '\'' +
                    '}';
        }
    }
}
