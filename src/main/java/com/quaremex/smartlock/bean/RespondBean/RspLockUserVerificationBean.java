/*
 * Holds the result of a lock-user verification: a ctext string, a check flag, the number of lock
 * users and a gateway flag. It only stores and returns these values. The ints and the long default
 * to 0 and ctext to null when never set.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspLockUserVerificationBean {

    /**
     * ctext : 6963DAC29D90D66B0A68BCA14E1FDD7B
     * check : 0
     * lockUserCount : 0
     * hasGateway : 0
     */
    /*验证码*/
    private String ctext;
    /*是否验证过*/
    private int check;
    /*锁用户数量*/
    private long lockUserCount;
    /*是否有网关*/
    private int hasGateway;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    /**
     * A long, not an int, so counts above Integer.MAX_VALUE still fit.
     */
    public long getLockUserCount() {
        return lockUserCount;
    }

    public void setLockUserCount(long lockUserCount) {
        this.lockUserCount = lockUserCount;
    }

    public int getHasGateway() {
        return hasGateway;
    }

    public void setHasGateway(int hasGateway) {
        this.hasGateway = hasGateway;
    }

    @Override
    public String toString() {
        // Prints ctext in full, so any log that uses toString carries that text.
        return "RspLockUserVerificationBean{" +
                "ctext='" + ctext + '\'' +
                ", check=" + check +
                ", lockUserCount=" + lockUserCount +
                ", hasGateway=" + hasGateway +
                '}';
    }
}
