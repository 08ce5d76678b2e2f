/*
 * Request payload that sends a user's access schedule for a lock. It holds start and end date
 * strings, the int canDate and hasBluetooth fields, and a list of time ranges whose element type
 * comes from the cycle response bean, so ranges read from a response can be sent back unchanged.
 * toString prints every field plus the inherited token and clientTs.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetCycleBean;

import java.util.List;

public class ReqUpdateWeekTimeBean extends BaseReqBean {
    private long lockId;
    private long lockUserId;
    /**
     * Dates are kept as plain strings, and no format is parsed or checked here, so whatever text
     * the caller sets is sent.
     */
    private String sDate; //起始时间
    private String eDate; //结束时间
    private int canDate;
    private int hasBluetooth;
    /**
     * May be null or empty. Nothing here enforces that at least one range exists.
     */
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

    public List<RspGetCycleBean.TimeRangeBean> getTimeRange() {
        return timeRange;
    }

    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list also show up in this bean and in toString.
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

    public int getHasBluetooth() {
        return hasBluetooth;
    }

    public void setHasBluetooth(int hasBluetooth) {
        this.hasBluetooth = hasBluetooth;
    }

    @Override
    public String toString() {
        // The list is printed with its own toString. For example, a null list gives timeRange=null
        // and an empty ArrayList gives timeRange=[].
        return "ReqUpdateWeekTimeBean{" +
                "lockId=" + lockId +
                ", lockUserId=" + lockUserId +
                ", sDate='" + sDate + '\'' +
                ", eDate='" + eDate + '\'' +
                ", canDate=" + canDate +
                ", hasBluetooth=" + hasBluetooth +
                ", timeRange=" + timeRange +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
