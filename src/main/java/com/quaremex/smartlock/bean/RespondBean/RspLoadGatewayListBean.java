/*
 * Holds a name and a picture string for one entry; both start null and are replaced by their
 * setters without checks.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * One gateway model of the gateway kinds list.
 */
public class RspLoadGatewayListBean {
    private String name;
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        // Quotes both strings, so unset ones print as 'null'.
        return "RspLoadGatewayListBean{" +
                "name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}
