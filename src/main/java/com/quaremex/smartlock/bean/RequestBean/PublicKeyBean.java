/*
 * Carries a public key string and an app id, plus a timestamp taken when the object is built.
 */
package com.quaremex.smartlock.bean.RequestBean;

/**
 * @描述 ${用户为终端生成的临时公钥}
 */

public class PublicKeyBean {
    private String pubKey; // 用户为终端生成的临时公钥
    protected String appId;
    /**
     * Read from the system clock at construction and never reassigned, so it records when this
     * instance was made, in milliseconds since the epoch.
     */
    private long clientTs = System.currentTimeMillis();

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public long getClientTs() {
        return clientTs;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return "PublicKeyBean{" +
                "pubKey='" + pubKey + '\'' +
                ", appId='" + appId + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
