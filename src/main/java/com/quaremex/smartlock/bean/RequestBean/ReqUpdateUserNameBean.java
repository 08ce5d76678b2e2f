/*
 * Carries the new user name for a rename request; the name is stored as given and prints as
 * userName='null' in toString until set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 修改用户名请求类
 */
public class ReqUpdateUserNameBean extends BaseReqBean {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "ReqUpdateUserNameBean{" +
                "userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
