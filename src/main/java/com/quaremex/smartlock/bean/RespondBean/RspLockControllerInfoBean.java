/*
 * Holds one lock controller's id, kinds and kinds name, bar code, firmware and hardware revisions
 * and picture as mutable fields with plain accessors and a toString dump.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspLockControllerInfoBean {

    /**
     * lockControllerId is a primitive long, so an unset id reads as 0.
     */
    private long lockControllerId;
    private String kinds;
    private String kindsName;
    private String barCode;
    private String firmwareRevision;
    /**
     * hardwareRevision is an int here while firmwareRevision is a String, so toString prints it
     * unquoted and it defaults to 0 instead of null.
     */
    private int hardwareRevision;
    private String picture;

    public long getLockControllerId() {
        return lockControllerId;
    }

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public int getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(int hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        // String fields appear inside single quotes and the two numbers do not; an instance with
        // only the id 4 and hardware revision 2 set prints lockControllerId=4, kinds='null', ...
        // hardwareRevision=2, picture='null'.
        return "RspLockControllerInfoBean{" +
                "lockControllerId=" + lockControllerId +
                ", kinds='" + kinds + '\'' +
                ", kindsName='" + kindsName + '\'' +
                ", barCode='" + barCode + '\'' +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                ", hardwareRevision=" + hardwareRevision +
                ", picture='" + picture + '\'' +
                '}';
    }
}
