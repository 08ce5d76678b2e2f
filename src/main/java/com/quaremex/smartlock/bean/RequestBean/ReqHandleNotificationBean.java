/*
 * Bundles the id of one notification and the action to apply to it, plus the inherited token and
 * clientTs; both fields are primitives, so any left unset read as 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 处理通知请求类
 */
public class ReqHandleNotificationBean extends BaseReqBean {
    private long notificationId;
    /**
     * Plain int stored as given; neither the setter nor the getter restricts its range or gives
     * meaning to particular values.
     */
    private int action;

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "ReqHandleNotificationBean{" +
                "notificationId=" + notificationId +
                ", action=" + action +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
