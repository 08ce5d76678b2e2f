/*
 * Groups a lock user id, two date strings, an int canDate, a nested LockDtoBean and a list of
 * TimeRangeBean entries. Each entry holds an id, an int state, a time string and a weeks string.
 * All values are stored as given, and dates and times stay strings that are not parsed here.
 * toString prints the list through List.toString, which calls TimeRangeBean.toString for each
 * element.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspGetCycleBean {
    private long lockUserId;
    private String sDate;
    private String eDate;
    private int canDate;
    private LockDtoBean lockDto;
    /**
     * Null until set; toString then prints timeRange=null rather than [].
     */
    private List<TimeRangeBean> timeRange;

    public long getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(long lockUserId) {
        this.lockUserId = lockUserId;
    }

    /**
     * The accessor names keep the field's lowercase first letter, getsDate and geteDate, rather
     * than getSDate and getEDate.
     */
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

    public List<TimeRangeBean> getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(List<TimeRangeBean> timeRange) {
        this.timeRange = timeRange;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public void setLockDto(LockDtoBean lockDto) {
        this.lockDto = lockDto;
    }

    /**
     * A static nested class, so entries can be created with new RspGetCycleBean.TimeRangeBean()
     * without an enclosing RspGetCycleBean.
     */
    public static class TimeRangeBean{
        private String serviceCycleId;
        private int state;
        private String time;
        private String weeks;

        public String getServiceCycleId() {
            return serviceCycleId;
        }

        public void setServiceCycleId(String serviceCycleId) {
            this.serviceCycleId = serviceCycleId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }

        @Override
        public String toString() {
            return "TimeRangeBean{" +
                    "serviceCycleId='" + serviceCycleId + '\'' +
                    ", state=" + state +
                    ", time='" + time + '\'' +
                    ", weeks='" + weeks + '\'' +
                    '}';
        }
    }

    /**
     * For a list with two entries, the output reads timeRange=[TimeRangeBean{...},
     * TimeRangeBean{...}], with lockDto printed through LockDtoBean.toString.
     */
    @Override
    public String toString() {
        return "RspGetCycleBean{" +
                "lockUserId=" + lockUserId +
                ", sDate='" + sDate + '\'' +
                ", eDate='" + eDate + '\'' +
                ", canDate=" + canDate +
                ", timeRange=" + timeRange +
                ", lockDto=" + lockDto +
                '}';
    }
}
