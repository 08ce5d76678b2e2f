/*
 * Holds three response values: a toLogin int, a secToken string and a sysConfig string.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspReviveBean {

    /**
     * toLogin : 0
     * secToken :
     * BLOCK_STAY_SWITCHER=0;GROUP_INVALID=0;LOCK_SWITCHER=0
     */

    private int toLogin;
    private String secToken;

    /**
     * Kept as one raw string of KEY=value pairs separated by semicolons, as the sample above
     * shows. Nothing here parses it.
     */
    private String sysConfig;

    public int getToLogin() {
        return toLogin;
    }

    public void setToLogin(int toLogin) {
        this.toLogin = toLogin;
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
     * Returns this for chaining, unlike the void setters for toLogin and secToken.
     */
    public RspReviveBean setSysConfig(String sysConfig) {
        this.sysConfig = sysConfig;
        return this;
    }

    @Override
    public String toString() {
        return "RspReviveBean{" +
                "toLogin=" + toLogin +
                ", secToken='" + secToken + '\'' +
                '}';
    }
}
