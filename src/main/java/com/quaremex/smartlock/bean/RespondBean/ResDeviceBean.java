/*
 * Describes one device, either a gateway or a lock according to the type field, whose values 1 and
 * 2 are also exposed as TYPE_GATEWAY and TYPE_LOCK. Alongside long identifiers and int status
 * fields, it nests a LockDtoBean and a GatewayDtoBean for further detail. Most setters return
 * void, but setLayoutType and setShutDoorDetect return this so they can be chained. toString lists
 * every field except gatewayDto and prints lockDto through LockDtoBean.toString.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.io.Serializable;

public class ResDeviceBean implements Serializable {
    /**
     * Meant for comparison against type. Nothing in this class checks that type holds one of these
     * two values, and setType stores any int.
     */
    public static final int TYPE_GATEWAY = 1;
    public static final int TYPE_LOCK = 2;

    /**
     * 锁id
     */
    private long lockId;
    /**
     * 网关id
     */
    private long gatewayId;

    /**
     * 家id
     */
    private long homeId;

    /**
     * 锁用户id
     */
    private long lockUserId;


    /**
     * 锁id名称
     */
    private String name;
    /**
     * 类型(1.网关;2.锁)
     */
    private int type;

    /**
     * 电量
     */
    private int electricity;
    /**
     * 防撬
     */
    private int shutDoor;
    /**
     * 锁
     */
    private int locked;
    /**
     * 保险
     */
    private int insurance;

    private int onlineProtection;
    /**
     * 是否有网关
     */

    private int haveGateway;

    /**
     * 是否在线
     */
    private int online;

    private String picture;
    /**
     * 分组类别
     */
    private int groupType;
    /**
     * 蓝牙锁mac
     */
    private String lockBluetoothMac;
    /**
     * 固件版本
     */
    private String firmwareRevision;
    /**
     * 是否为大门或房门
     */

    private int openConfine;
    /**
     * 是否 是电子锁
     */
    private int electronicLocked;
    /**
     * 门位置传感器
     */

    private int shutDoorDetect;

    /**
     * 型号类别
     */
    private String kinds;

    /**
     * Kept as a nested LockDtoBean. Since this class is Serializable, that type must be
     * Serializable too, which it is; otherwise serializing a bean with a non-null lockDto would
     * throw NotSerializableException.
     */
    private LockDtoBean lockDto;

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Returns this, so new ResDeviceBean().setLayoutType(1).setShutDoorDetect(0) builds and
     * configures a bean in one expression. Every other setter except setShutDoorDetect returns
     * void.
     */
    public ResDeviceBean setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    /**
     * Explicitly starts at 0, the same as the int default, so a bean that never calls
     * setLayoutType reports 0. The field initializer runs during construction, before any setter
     * can be called.
     */
    private int layoutType = 0;

    public int getShutDoorDetect() {
        return shutDoorDetect;
    }

    public ResDeviceBean setShutDoorDetect(int shutDoorDetect) {
        this.shutDoorDetect = shutDoorDetect;
        return this;
    }

    /**
     * Identifiers are longs, so ids above Integer.MAX_VALUE (2147483647) are held without
     * overflow.
     */
    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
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

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    /**
     * Fields appear in declaration order with layoutType last, and gatewayDto is not printed. A
     * null lockDto appears as lockDto=null, because string concatenation goes through
     * String.valueOf.
     */
    @Override
    public String toString() {
        return "ResDeviceBean{" +
                "lockId=" + lockId +
                ", gatewayId=" + gatewayId +
                ", homeId=" + homeId +
                ", lockUserId=" + lockUserId +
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
                ", layoutType=" + layoutType +
                '}';
    }

    public GatewayDtoBean getGatewayDto() {
        return gatewayDto;
    }

    public void setGatewayDto(GatewayDtoBean gatewayDto) {
        this.gatewayDto = gatewayDto;
    }

    /**
     * Declared after the methods that use it; Java resolves fields anywhere in the class body, so
     * placement has no effect. Its type must be Serializable for a non-null value to survive Java
     * serialization of this bean.
     */
    private GatewayDtoBean gatewayDto;

}
