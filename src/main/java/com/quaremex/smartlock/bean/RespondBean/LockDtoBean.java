/*
 * Holds the descriptive and version details of a lock as strings, four int flags, and two further
 * strings, cameraUid and uidPwd, with plain getters and setters. It offers two text forms.
 * toString prints every field as stored, while toString2 passes cameraUid and uidPwd through
 * HexUtil.hexStr2Bytes and turns the returned bytes back into strings. Because it implements
 * Serializable, it can sit in the lockDto field of ResDeviceBean, which is itself Serializable,
 * without breaking Java serialization of that object.
 */
package com.quaremex.smartlock.bean.RespondBean;

import com.ralnolor.common.utils.HexUtil;

import java.io.Serializable;

public class LockDtoBean implements Serializable{
    private String picture;
    private String name;
    private String kinds;
    private String kindsName;
    private String firmwareRevision;
    private String hardwareRevision;
    private String bluetoothRevision;
    /**
     * hasGateway, usageType, lockModel and remoteOpen are ints with no range checks here; each
     * setter stores whatever value it is given, and each field is 0 until set.
     */
    private int hasGateway;
    private int usageType;
    private int lockModel;

    private int remoteOpen;
    private String cameraUid;
    private String uidPwd;

    public String getPicture() {
        return picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getKinds() {
        return kinds;
    }
    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public String getKindsName() {
        return kindsName;
    }
    public void setKindsName(String kindsName) {
        this.kindsName = kindsName;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }
    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }
    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public int getHasGateway() {
        return hasGateway;
    }
    public void setHasGateway(int hasGateway) {
        this.hasGateway = hasGateway;
    }

    public String getBluetoothRevision() {
        return bluetoothRevision;
    }

    public void setBluetoothRevision(String bluetoothRevision) {
        this.bluetoothRevision = bluetoothRevision;
    }

    public int getUsageType() {
        return usageType;
    }
    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    public int getLockModel() {
        return lockModel;
    }
    public void setLockModel(int lockModel) {
        this.lockModel = lockModel;
    }

    public int getRemoteOpen() {
        return remoteOpen;
    }
    public void setRemoteOpen(int remoteOpen) {
        this.remoteOpen = remoteOpen;
    }

    public String getCameraUid() {
        return cameraUid;
    }

    public void setCameraUid(String cameraUid) {
        this.cameraUid = cameraUid;
    }

    public String getUidPwd() {
        return uidPwd;
    }

    public void setUidPwd(String uidPwd) {
        this.uidPwd = uidPwd;
    }

    /**
     * Unlike toString, rebuilds cameraUid and uidPwd from the bytes returned by
     * HexUtil.hexStr2Bytes using new String(byte[]). That constructor decodes with the platform
     * default charset, so the printed text can differ between platforms for non-ASCII bytes. What
     * happens when either field is null depends on HexUtil, not on this class.
     */
    public String toString2() {
        return "LockDtoBean{" +
                "picture='" + picture + '\'' +
                ", name='" + name + '\'' +
                ", kinds='" + kinds + '\'' +
                ", kindsName='" + kindsName + '\'' +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                ", hardwareRevision='" + hardwareRevision + '\'' +
                ", bluetoothRevision='" + bluetoothRevision + '\'' +
                ", hasGateway=" + hasGateway +
                ", usageType=" + usageType +
                ", lockModel=" + lockModel +
                ", remoteOpen=" + remoteOpen +
                ", cameraUid='" + new String(HexUtil.hexStr2Bytes(cameraUid)) + '\'' +
                ", uidPwd='" + new String(HexUtil.hexStr2Bytes(uidPwd)) + '\'' +
                '}';
    }

    /**
     * Prints cameraUid and uidPwd as stored, without the conversion toString2 applies.
     * ResDeviceBean, RspGetCycleBean and RspGetFirmwareRevisionBean get this form when they
     * concatenate their lockDto field into their own toString output.
     */
    @Override
    public String toString() {
        return "LockDtoBean{" +
                "picture='" + picture + '\'' +
                ", name='" + name + '\'' +
                ", kinds='" + kinds + '\'' +
                ", kindsName='" + kindsName + '\'' +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                ", hardwareRevision='" + hardwareRevision + '\'' +
                ", bluetoothRevision='" + bluetoothRevision + '\'' +
                ", hasGateway=" + hasGateway +
                ", usageType=" + usageType +
                ", lockModel=" + lockModel +
                ", remoteOpen=" + remoteOpen +
                ", cameraUid='" + cameraUid + '\'' +
                ", uidPwd='" + uidPwd + '\'' +
                '}';
    }
}
