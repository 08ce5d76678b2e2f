/*
 * Holds four string values with getters and setters, plus an inner SysConfig type holding two long
 * intervals and three domain strings. The sysConfig field is kept as a raw String, and nothing
 * here turns it into a SysConfig object, so any conversion from text to that type happens in
 * calling code. setSysConfig and every SysConfig setter return the instance so calls can be
 * chained, while the other three KeyBean setters return void.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class KeyBean {
    private String secKey ;
    private String sessionId;
    private String secToken;
    private String sysConfig;


    public String getSecKey() {
        return secKey;
    }
    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSecToken() {
        return secToken;
    }
    public void setSecToken(String secToken) {
        this.secToken = secToken;
    }

    public String getSysConfig() {
        return sysConfig;
    }

    /**
     * Returns this, so calls chain: bean.setSysConfig(s).getSysConfig() yields s. The other three
     * setters return void and cannot be chained this way.
     */
    public KeyBean setSysConfig(String sysConfig) {
        this.sysConfig = sysConfig;
        return this;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing KeyBean, as in keyBean.new
     * SysConfig(), and each instance keeps a reference to that KeyBean.
     */
    public class SysConfig{
        private long notificationInterval;
        private long msgInterval;
        private String pictureDomain;
        private String lockUserHeadDomain;
        private String appUserHeadDomain;

        public long getNotificationInterval() {
            return notificationInterval;
        }

        public SysConfig setNotificationInterval(long notificationInterval) {
            this.notificationInterval = notificationInterval;
            return this;
        }

        public long getMsgInterval() {
            return msgInterval;
        }

        public SysConfig setMsgInterval(long msgInterval) {
            this.msgInterval = msgInterval;
            return this;
        }

        public String getPictureDomain() {
            return pictureDomain;
        }

        public SysConfig setPictureDomain(String pictureDomain) {
            this.pictureDomain = pictureDomain;
            return this;
        }

        public String getLockUserHeadDomain() {
            return lockUserHeadDomain;
        }

        public SysConfig setLockUserHeadDomain(String lockUserHeadDomain) {
            this.lockUserHeadDomain = lockUserHeadDomain;
            return this;
        }

        public String getAppUserHeadDomain() {
            return appUserHeadDomain;
        }

        public SysConfig setAppUserHeadDomain(String appUserHeadDomain) {
            this.appUserHeadDomain = appUserHeadDomain;
            return this;
        }

        @Override
        public String toString() {
            return "SysConfig{" +
                    "notificationInterval=" + notificationInterval +
                    ", msgInterval=" + msgInterval +
                    ", pictureDomain='" + pictureDomain + '\'' +
                    ", lockUserHeadDomain='" + lockUserHeadDomain + '\'' +
                    ", appUserHeadDomain='" + appUserHeadDomain + '\'' +
                    '}';
        }
    }

    /**
     * Prints secKey, sessionId and secToken only; sysConfig does not appear in the output.
     */
    @Override
    public String toString() {
        return "KeyBean{" +
                "secKey='" + secKey + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", secToken='" + secToken + '\'' +
                '}';
    }
}
