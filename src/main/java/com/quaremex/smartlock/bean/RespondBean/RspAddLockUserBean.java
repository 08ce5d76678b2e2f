/*
 * Extends RspBean and adds a string ctext and a long lockUserId, exposed through plain getters and
 * setters.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspAddLockUserBean extends RspBean{
    private String ctext;
    private long lockUserId;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    /**
     * Prints only the two fields declared here. It does not call super.toString(), so nothing
     * inherited from RspBean appears in the output.
     */
    @Override
    public String toString() {
        return "RspAddLockUserBean{" +
                "ctext='" + ctext + '\'' +
                ", lockUserId=" + lockUserId +
                '}';
    }
}
