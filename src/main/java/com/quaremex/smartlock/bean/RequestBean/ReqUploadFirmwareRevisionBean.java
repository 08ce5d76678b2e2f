/*
 * Request payload that reports a lock's firmware and hardware revision strings. The strings are
 * set independently and sent as given, and toString prints them with the inherited token and
 * clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUploadFirmwareRevisionBean extends BaseReqBean {
    private long lockId;
    /**
     * Kept as free text with no format check, so version strings are compared or parsed, if at
     * all, only outside this bean.
     */
    private String firmwareRevision; // 固件版本号
    private String hardwareRevision; // 硬件版本号

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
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

    /**
     * Each revision prints in quotes, so an unset one shows as firmwareRevision='null'.
     */
    @Override
    public String toString() {
        return "ReqUploadFirmwareRevisionBean{" +
                "lockId=" + lockId +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                ", hardwareRevision='" + hardwareRevision + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
