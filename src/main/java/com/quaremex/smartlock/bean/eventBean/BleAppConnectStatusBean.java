package com.quaremex.smartlock.bean.eventBean;

/**
 * Fields of the user-verification reply (0x00).
 */
public class BleAppConnectStatusBean {
    private int connectStatus;
    private int groupType;
    private int userSum;
    private int setPWD;
    private String hardwareRevision;
    private String firmwareRevision;

    public BleAppConnectStatusBean() {
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getUserSum() {
        return userSum;
    }

    public void setUserSum(int userSum) {
        this.userSum = userSum;
    }

    public int getSetPWD() {
        return setPWD;
    }

    public void setSetPWD(int setPWD) {
        this.setPWD = setPWD;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    @Override
    public String toString() {
        return "BleAppConnectStatusBean{" +
                "connectStatus=" + connectStatus +
                ", groupType=" + groupType +
                ", userSum=" + userSum +
                ", setPWD=" + setPWD +
                ", hardwareRevision='" + hardwareRevision + '\'' +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                '}';
    }
}
