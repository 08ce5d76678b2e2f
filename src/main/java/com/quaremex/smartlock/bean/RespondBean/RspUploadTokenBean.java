/*
 * Adds an upload token and a key string to the fields inherited from RspBean; both new fields
 * start null.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Upload token for the head portrait. Extends RspBean, as callers read code and msg from it.
 */
public class RspUploadTokenBean extends RspBean {
    private String uploadToken;
    private String key;

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Overrides without calling super.toString, so inherited values are left out of the
        // printed text.
        return "RspUploadTokenBean{" +
                "uploadToken='" + uploadToken + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
