/*
 * Sends a password digest and a type flag. setPwd stores MD5Util.md5 of its argument, so getPwd
 * never returns the plain text that was passed in.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;
import com.ralnolor.common.utils.MD5Util;

public class ReqIsPwdEqualBean extends BaseReqBean {
    private String pwd;
    private int type;
    /**
     * Values meant for type; setType accepts any int and does not restrict it to these two.
     */
    public static final int TYPE_SIGN = 0x01;
    public static final int TYPE_GESTURE = 0x02;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = MD5Util.md5(pwd);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReqIsPwdEqualBean{" +
                "token='" + token + '\'' +
                ", pwd='" + pwd + '\'' +
                ", type=" + type +
                '}';
    }
}
