/*
 * Request payload that sends an int value, a camera uid and a uid password for one lock. It is
 * Serializable, and toString prints every field, including uidPwd, with the inherited token and
 * clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

import java.io.Serializable;

/**
 * Every field declared here is a primitive or a String, so these fields can be serialized without
 * any extra handling.
 */
public class ReqWifiSettingBean extends BaseReqBean implements Serializable {
    private long lockId;
    /**
     * Unchecked int that defaults to 0 when never set.
     */
    private int value;
    private String cameraUid;
    private String uidPwd;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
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

    @Override
    public String toString() {
        // String fields print in quotes, so an unset cameraUid shows as cameraUid='null'.
        return "ReqWifiSettingBean{" +
                "lockId=" + lockId +
                ", value=" + value +
                ", cameraUid='" + cameraUid + '\'' +
                ", uidPwd='" + uidPwd + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
