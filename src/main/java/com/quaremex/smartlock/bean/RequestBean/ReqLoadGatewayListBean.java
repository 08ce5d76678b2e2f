/*
 * Request with no fields of its own, only the inherited token, which toString prints alone.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqLoadGatewayListBean extends BaseReqBean {
    @Override
    public String toString() {
        return "ReqLoadGatewayListBean{" +
                "token='" + token + '\'' +
                '}';
    }
}
