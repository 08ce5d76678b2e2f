/*
 * Holds the custom push message that Gson decodes from JSON: a numeric code co, the text ct and
 * exts. When parsing fails, co is set to -1.
 */
package com.quaremex.smartlock.receiver;

/**
 * 推送自定义消息的Json数据
 */

public class MessageBean {

    private int co;
    private String ct;
    private String exts;

    public String getExts() {
        return exts;
    }

    public MessageBean setExts(String exts) {
        this.exts = exts;
        return this;
    }

    public int getCo() {
        return co;
    }

    public void setCo(int co) {
        this.co = co;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

}
