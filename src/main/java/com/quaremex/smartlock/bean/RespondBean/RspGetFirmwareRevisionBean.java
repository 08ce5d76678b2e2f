/*
 * Holds firmware details: current, available and hardware version strings, an int progressFlag,
 * package counters, a remaining time held both as text and as milliseconds, a gateway flag, an
 * error message and a nested LockDtoBean. The constants DOWNLOAD_NOT_STARTED through
 * UPDATE_FAILURE, valued 0 to 6, are declared beside the progressFlag accessors, but
 * setProgressFlag stores any int. Every setter returns void and nothing is derived, so each value
 * is exactly what was last set.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetFirmwareRevisionBean {
    private String kinds;
    private String firmwareRevision;
    private String availableVersion;
    private String hardwareRevision;
    private int progressFlag;
    private int packageSum;
    /**
     * Set independently of packageSum; this class enforces no relation between the two counters.
     */
    private int packageIndex;
    private String remainingTimeStr;
    /**
     * Stored separately from remainingTimeStr. Setting one leaves the other unchanged, so both
     * must be set to keep them in step.
     */
    private long remainingTimeMillis;
    private int hasGateway;
    private String errMsg;
    private LockDtoBean lockDto;

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getAvailableVersion() {
        return availableVersion;
    }

    public void setAvailableVersion(String availableVersion) {
        this.availableVersion = availableVersion;
    }

    public int getProgressFlag() {
        return progressFlag;
    }

    public void setProgressFlag(int progressFlag) {
        this.progressFlag = progressFlag;
    }

    /**
     * The constants run consecutively from 0 to 6, so setProgressFlag(DOWNLOAD_FINISH) stores 3
     * and toString then prints progressFlag=3.
     */
    public static final int DOWNLOAD_NOT_STARTED = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOAD_FAILURE = 2;
    public static final int DOWNLOAD_FINISH = 3;
    public static final int UPDATEING = 4;
    public static final int UPDATE_FINISH = 5;
    public static final int UPDATE_FAILURE = 6;

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public int getPackageSum() {
        return packageSum;
    }

    public void setPackageSum(int packageSum) {
        this.packageSum = packageSum;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public void setPackageIndex(int packageIndex) {
        this.packageIndex = packageIndex;
    }

    public String getRemainingTimeStr() {
        return remainingTimeStr;
    }

    public void setRemainingTimeStr(String remainingTimeStr) {
        this.remainingTimeStr = remainingTimeStr;
    }

    public long getRemainingTimeMillis() {
        return remainingTimeMillis;
    }

    public void setRemainingTimeMillis(long remainingTimeMillis) {
        this.remainingTimeMillis = remainingTimeMillis;
    }

    public int getHasGateway() {
        return hasGateway;
    }

    public void setHasGateway(int hasGateway) {
        this.hasGateway = hasGateway;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public void setLockDto(LockDtoBean lockDto) {
        this.lockDto = lockDto;
    }

    /**
     * Prints all twelve instance fields in declaration order. lockDto appears through
     * LockDtoBean.toString, and null strings print as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "RspGetFirmwareRevisionBean{" +
                "kinds='" + kinds + '\'' +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                ", availableVersion='" + availableVersion + '\'' +
                ", hardwareRevision='" + hardwareRevision + '\'' +
                ", progressFlag=" + progressFlag +
                ", packageSum=" + packageSum +
                ", packageIndex=" + packageIndex +
                ", remainingTimeStr='" + remainingTimeStr + '\'' +
                ", remainingTimeMillis=" + remainingTimeMillis +
                ", hasGateway=" + hasGateway +
                ", errMsg='" + errMsg + '\'' +
                ", lockDto=" + lockDto +
                '}';
    }
}
