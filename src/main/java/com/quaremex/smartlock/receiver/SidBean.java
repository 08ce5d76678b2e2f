package com.quaremex.smartlock.receiver;

/**
 * Holds a single sid string, and setSid returns this so calls can be chained.
 */
public class SidBean {

    private String sid;

    public String getSid() {
        return sid;
    }

    public SidBean setSid(String sid) {
        this.sid = sid;
        return this;
    }



}
