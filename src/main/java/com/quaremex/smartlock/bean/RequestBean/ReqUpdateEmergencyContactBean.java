/*
 * Request payload holding a lock id and an emergency contact string, filled through setters before
 * it is sent and read back through getters. toString adds the inherited token for logging but not
 * clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateEmergencyContactBean extends BaseReqBean {
    /**
     * A primitive long, so a bean whose id was never set reports 0, not null.
     */
    private long lockId;
    private String emergencyContact;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    @Override
    public String toString() {
        return "ReqUpdateEmergencyContactBean{" +
                "lockId=" + lockId +
                ", emergencyContact='" + emergencyContact + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
