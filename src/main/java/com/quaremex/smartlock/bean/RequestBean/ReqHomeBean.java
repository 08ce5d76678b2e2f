/*
 * Adds no fields: the request is just the inherited token, which toString prints.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqHomeBean extends BaseReqBean {

    @Override
    public String toString() {
        return "ReqHomeBean{" +
                "token='" + token + '\'' +
                '}';
    }
}
