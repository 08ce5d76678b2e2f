/*
 * Holds the id, name and picture of one gateway. It implements Serializable without declaring a
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a field
 * changes it and stops instances saved under the old shape from being read back.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.io.Serializable;

/**
 * Gateway part of a device list entry.
 */
public class GatewayDtoBean implements Serializable {
    private long gatewayId;
    private String name;
    private String picture;

    public long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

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
        return "GatewayDtoBean{" +
                "gatewayId=" + gatewayId +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}
