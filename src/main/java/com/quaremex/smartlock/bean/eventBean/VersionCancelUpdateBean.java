package com.quaremex.smartlock.bean.eventBean;

/**
 * Update dialog cancelled; updateType 2 is a forced update.
 */
public class VersionCancelUpdateBean {
    private int updateType;

    public VersionCancelUpdateBean(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    @Override
    public String toString() {
        return "VersionCancelUpdateBean{" +
                "updateType=" + updateType +
                '}';
    }
}
