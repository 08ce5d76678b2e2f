/*
 * Reports the outcome of adding an IC card for one lock and lock user, with the card's name, on
 * top of the token and client timestamp the base class supplies.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * 描述 添加IC卡结果反馈请求类
 */

public class ReqAddIDCardResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * A plain int with no range check in the setter; an unset result reads as 0.
     */
    private int result;
    /**
     * Null until setCardName is called, in which case toString prints cardName='null'.
     */
    private String cardName;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public String toString() {
        return "ReqAddIDCardResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", cardName='" + cardName + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
