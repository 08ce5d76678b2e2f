/*
 * Field-free request that relies entirely on the inherited token; toString shows only that token
 * for logging.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqIsExistGesturePwdBean extends BaseReqBean {
    @Override
    public String toString() {
        return "ReqIsExistGesturePwdBean{" +
                "token='" + token + '\'' +
                '}';
    }


}
