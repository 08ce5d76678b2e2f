/*
 * Gives every request the token and time stamp of the moment it is built, so subclasses only add
 * their own fields and repeat these two in toString.
 */
package com.quaremex.smartlock.bean;

import com.quaremex.smartlock.utils.SaveUtil;

/**
 * Base of every request body: the session token and the client time are filled in when the bean
 * is built, so callers only set the request's own fields. Abstract with no abstract methods, so a
 * bare request is made as {@code new BaseReqBean() {}}.
 */
public abstract class BaseReqBean {
    /**
     * Read once, at construction. A bean built before login, or kept across a sign-out, carries
     * whatever token was stored when it was built.
     */
    protected String token = SaveUtil.loadToken();
    /**
     * Milliseconds since the epoch when the bean was constructed, not when it is sent; reusing a
     * bean keeps the old time.
     */
    protected long clientTs = System.currentTimeMillis();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getClientTs() {
        return clientTs;
    }

    public void setClientTs(long clientTs) {
        this.clientTs = clientTs;
    }

    @Override
    public String toString() {
        return "BaseReqBean{" +
                "token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
