/*
 * Holds the optional notification type filter for a notifications request; toString appends the
 * inherited token and clientTs, and a null type prints as the text null.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 获取通知请求类. type is boxed; null asks for every type.
 */
public class ReqGetNotificationsBean extends BaseReqBean {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReqGetNotificationsBean{" +
                "type=" + type +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
