/*
 * Receives a request's outcome from NetManager: success data, a server failure with its message,
 * or a network error.
 */
package com.quaremex.smartlock.net;

import com.quaremex.smartlock.bean.RespondBean.RspBean;

public interface NetCallBack<T> {

    /**
     * RspBean.data == null 也表示成功
     */
    void success(T data)throws Exception;


    /**
     * 失败
     *
     * @param errorStr 此消息为服务器返回的消息
     */
    void backFail(RspBean rspBean, String errorStr)throws Exception;

    void fail(Throwable throwable);

}
