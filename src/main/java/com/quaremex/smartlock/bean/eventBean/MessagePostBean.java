package com.quaremex.smartlock.bean.eventBean;

/**
 * Message filter: lock id (-1 = whole home), message type and home id.
 */
public class MessagePostBean {
    private long lockId;
    private int type;
    private long homeId;

    public MessagePostBean() {
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public String toString() {
        return "MessagePostBean{" +
                "lockId=" + lockId +
                ", type=" + type +
                ", homeId=" + homeId +
                '}';
    }
}
