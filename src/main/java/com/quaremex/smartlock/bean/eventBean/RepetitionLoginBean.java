package com.quaremex.smartlock.bean.eventBean;

/**
 * Posted when the server reports the account logged in elsewhere (code 105).
 */
public class RepetitionLoginBean {
    private String msg;

    public RepetitionLoginBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "RepetitionLoginBean{" +
                "msg='" + msg + '\'' +
                '}';
    }
}
