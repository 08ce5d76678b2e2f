/*
 * Wraps every reply in one generic type: the status fields sit beside a data field typed by T, so
 * one class serves all endpoints, for example RspBean<RspBindGatewayBean> for a gateway bind.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Envelope of every server reply: code 0 is success, msg the error text, token the refreshed
 * session token, data the endpoint's own answer.
 */
public class RspBean<T> {
    private int code;
    private String msg;
    private String token;
    /**
     * Typed by T only at compile time; because of erasure the runtime object keeps no record of T,
     * so whatever fills this field must be given the concrete type separately.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RspBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", token='" + token + '\'' +
                ", data=" + data +
                '}';
    }
}
