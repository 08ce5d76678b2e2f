/*
 * Holds three values, a kinds string, an int gatewayExist and a picture string, with plain
 * getters, setters and a toString that lists all three.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspBindLockResultBean {
    private String kinds;
    /**
     * An int rather than a boolean; the setter stores any value, and the field defaults to 0 when
     * never set.
     */
    private int gatewayExist;
    private String picture;

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public int getGatewayExist() {
        return gatewayExist;
    }

    public void setGatewayExist(int gatewayExist) {
        this.gatewayExist = gatewayExist;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        return "RspBindLockResultBean{" +
                "kinds='" + kinds + '\'' +
                ", gatewayExist=" + gatewayExist +
                ", picture='" + picture + '\'' +
                '}';
    }
}
