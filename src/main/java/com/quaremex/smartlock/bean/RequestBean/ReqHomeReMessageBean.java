/*
 * Holds the filters and page size for a home message list request; the four boxed fields keep null
 * apart from 0, while size is a primitive int that defaults to 0 when never set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 家庭消息列表请求类. Boxed fields may be null: no lock filter, no type filter, no time cursor (newest page).
 */
public class ReqHomeReMessageBean extends BaseReqBean {
    private Long homeId;
    private Long lockId;
    private Integer type;
    private Long time;
    /**
     * Page size is never checked here; whatever int is set, including 0 or a negative value, is
     * stored unchanged.
     */
    private int size;

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public Long getLockId() {
        return lockId;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // String concatenation renders null boxed fields as the text null, so a request with no
        // filters prints homeId=null, lockId=null, type=null, time=null.
        return "ReqHomeReMessageBean{" +
                "homeId=" + homeId +
                ", lockId=" + lockId +
                ", type=" + type +
                ", time=" + time +
                ", size=" + size +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
