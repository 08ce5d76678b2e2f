/*
 * Describes one gateway with an id, a name and a picture through plain getters and setters.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * One gateway of a home.
 */
public class RspGatewaysOfHomeBean {
    /**
     * Boxed Long, unlike the primitive id in RspGatewayInfosBean, so it can be null; unboxing a
     * null id into a long throws NullPointerException.
     */
    private Long gatewayId;
    private String name;
    private String picture;

    public Long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(Long gatewayId) {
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
        return "RspGatewaysOfHomeBean{" +
                "gatewayId=" + gatewayId +
                ", name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}
