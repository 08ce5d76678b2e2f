/*
 * Holds a new gesture password and its confirmation, each stored only as the MD5Util.md5 digest of
 * the argument passed in.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;
import com.ralnolor.common.utils.MD5Util;

public class ReqGestureBean extends BaseReqBean {
    private String newGesturePwd;
    private String confirmNewGesturePwd;

    public String getNewGesturePwd() {
        return newGesturePwd;
    }

    /**
     * The getter returns the digest, not the value given here, so passing an already hashed value
     * would hash it a second time.
     */
    public void setNewGesturePwd(String gesturePwd) {
        this.newGesturePwd = MD5Util.md5(gesturePwd);
    }

    public String getConfirmNewGesturePwd() {
        return confirmNewGesturePwd;
    }

    public void setConfirmNewGesturePwd(String gesturePwd) {
        this.confirmNewGesturePwd = MD5Util.md5(gesturePwd);
    }

    @Override
    public String toString() {
        return "ReqGestureBean{" +
                "newGesturePwd='" + newGesturePwd + '\'' +
                ", confirmNewGesturePwd='" + confirmNewGesturePwd + '\'' +
                '}';
    }
}
