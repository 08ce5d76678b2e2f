/*
 * Holds a cloud password and its display text format, both plain Strings stored as received;
 * nothing here formats or checks either one.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of the cloud (temporary) password.
 */
public class RspCloudPasswordBean {
    private String password;
    /**
     * Kept as given; this class never combines it with password.
     */
    private String showTextFormat;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShowTextFormat() {
        return showTextFormat;
    }

    public void setShowTextFormat(String showTextFormat) {
        this.showTextFormat = showTextFormat;
    }

    @Override
    public String toString() {
        return "RspCloudPasswordBean{" +
                "password='" + password + '\'' +
                ", showTextFormat='" + showTextFormat + '\'' +
                '}';
    }
}
