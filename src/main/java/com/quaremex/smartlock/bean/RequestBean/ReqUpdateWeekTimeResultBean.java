/*
 * Request payload reporting a result code for a schedule update on one user of one lock. It
 * carries the same dates, canDate and time-range list as the schedule request, but has no
 * bluetooth field. toString prints every field with the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetCycleBean;

import java.util.List;

public class ReqUpdateWeekTimeResultBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * An unchecked int that defaults to 0 when never set, the same as the other int fields of this
     * bean.
     */
    private int result;
    private String sDate; //起始时间
    private String eDate; //结束时间
    private int canDate;
    private List<RspGetCycleBean.TimeRangeBean> timeRange; // 时间范围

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

    public List<RspGetCycleBean.TimeRangeBean> getTimeRange() {
        return timeRange;
    }

    /**
     * Keeps the caller's list by reference, so changing the list after this call also changes what
     * this bean sends and prints.
     */
    public void setTimeRange(List<RspGetCycleBean.TimeRangeBean> timeRange) {
        this.timeRange = timeRange;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String geteDate() {
        return eDate;
    }

    public void seteDate(String eDate) {
        this.eDate = eDate;
    }

    public int getCanDate() {
        return canDate;
    }

    public void setCanDate(int canDate) {
        this.canDate = canDate;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' in quotes, and a null list prints as timeRange=null.
        return "ReqUpdateWeekTimeResultBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", result=" + result +
                ", sDate='" + sDate + '\'' +
                ", eDate='" + eDate + '\'' +
                ", canDate=" + canDate +
                ", timeRange=" + timeRange +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
