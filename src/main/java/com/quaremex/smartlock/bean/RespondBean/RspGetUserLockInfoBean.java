/*
 * Holds one lock as seen by one user: ids, a name, a set of int state codes and flags, a Bluetooth
 * MAC, a firmware revision, kinds and a nested LockDtoBean, plus four public battery-level
 * constants. Fields are mutable through plain unchecked accessors, and toString prints them all in
 * declaration order.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetUserLockInfoBean {

    /**
     * Four contiguous codes, from 0 for EMPTY up to 3 for FULL, so ordering comparisons such as
     * level >= BATTERY_LEVEL_LOW work on them.
     */
    public static final int BATTERY_LEVEL_EMPTY=0;
    public static final int BATTERY_LEVEL_LOW=1;
    public static final int BATTERY_LEVEL_MIDDLE=2;
    /**
     * These are compile-time constants, so other classes that read them get the value inlined when
     * they compile; changing one needs those classes recompiled.
     */
    public static final int BATTERY_LEVEL_FULL=3;


    /**
     * The ids are primitive long and default to 0 rather than null.
     */
    private long lockId;
    private long lockUserId;
    private long homeId;
    private String name;
    private int type;
    /**
     * electricity is a plain int; nothing in this class ties it to the BATTERY_LEVEL codes or
     * bounds it, so any int is stored as given.
     */
    private int electricity;
    /**
     * Every int state field here defaults to 0 when never set, so a fresh instance reports 0 for
     * shutDoor, locked, online and the rest; what 0 means for each is up to the code that reads
     * them.
     */
    private int shutDoor;
    private int locked;
    private int insurance;
    private int onlineProtection;
    private int haveGateway;
    private int online;
    private String picture;
    private int groupType;
    /**
     * lockBluetoothMac accepts any String with no format check and prints inside single quotes in
     * toString.
     */
    private String lockBluetoothMac;
    private String firmwareRevision;
    private int openConfine;
    private int electronicLocked;
    private int shutDoorDetect;
    private String kinds;
    /**
     * Stored by reference and null until setLockDto runs.
     */
    private LockDtoBean lockDto;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getShutDoor() {
        return shutDoor;
    }

    public void setShutDoor(int shutDoor) {
        this.shutDoor = shutDoor;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public int getOnlineProtection() {
        return onlineProtection;
    }

    public void setOnlineProtection(int onlineProtection) {
        this.onlineProtection = onlineProtection;
    }

    public int getHaveGateway() {
        return haveGateway;
    }

    public void setHaveGateway(int haveGateway) {
        this.haveGateway = haveGateway;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getLockBluetoothMac() {
        return lockBluetoothMac;
    }

    public void setLockBluetoothMac(String lockBluetoothMac) {
        this.lockBluetoothMac = lockBluetoothMac;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public int getOpenConfine() {
        return openConfine;
    }

    public void setOpenConfine(int openConfine) {
        this.openConfine = openConfine;
    }

    public int getElectronicLocked() {
        return electronicLocked;
    }

    public void setElectronicLocked(int electronicLocked) {
        this.electronicLocked = electronicLocked;
    }

    public int getShutDoorDetect() {
        return shutDoorDetect;
    }

    public void setShutDoorDetect(int shutDoorDetect) {
        this.shutDoorDetect = shutDoorDetect;
    }

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public void setLockDto(LockDtoBean lockDto) {
        this.lockDto = lockDto;
    }


    @Override
    public String toString() {
        // For lockId 5, name "Front" and electricity 2, with nothing else set, the output starts
        // RspGetUserLockInfoBean{lockId=5, lockUserId=0, homeId=0, name='Front', type=0,
        // electricity=2, ...
        return "RspGetUserLockInfoBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", homeId=" + homeId +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", electricity=" + electricity +
                ", shutDoor=" + shutDoor +
                ", locked=" + locked +
                ", insurance=" + insurance +
                ", onlineProtection=" + onlineProtection +
                ", haveGateway=" + haveGateway +
                ", online=" + online +
                ", picture='" + picture + '\'' +
                ", groupType=" + groupType +
                ", lockBluetoothMac='" + lockBluetoothMac + '\'' +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                ", openConfine=" + openConfine +
                ", electronicLocked=" + electronicLocked +
                ", shutDoorDetect=" + shutDoorDetect +
                ", kinds='" + kinds + '\'' +
                ", lockDto=" + lockDto +
                '}';
    }
}
