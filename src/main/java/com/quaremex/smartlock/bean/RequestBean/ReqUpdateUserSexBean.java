/*
 * Carries the new sex value for a profile update; the int constructor sets it directly, and the
 * no-argument one leaves it 0 for a later setSex call.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 修改性别请求类
 */
public class ReqUpdateUserSexBean extends BaseReqBean {
    private int sex;

    public ReqUpdateUserSexBean() {
    }

    public ReqUpdateUserSexBean(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "ReqUpdateUserSexBean{" +
                "sex=" + sex +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
