/*
 * Request payload with no fields of its own, carrying only the inherited token, which is also the
 * only thing toString prints.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * <pre>
 *     desc   : 普通对象封装的请求对象
 * </pre>
 */
public class ReqUserBean extends BaseReqBean {
    @Override
    public String toString() {
        return "ReqUserBean{" +
                "token='" + token + '\'' +
                '}';
    }
}
