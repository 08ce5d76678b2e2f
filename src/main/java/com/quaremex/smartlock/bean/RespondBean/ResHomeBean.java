/*
 * Holds the id, name and address of one home. The id is a boxed Long, so it stays null rather than
 * 0 when absent, and unboxing getHomeId() into a long in that case throws a NullPointerException.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * One home of the home list.
 */
public class ResHomeBean {
    private Long homeId;
    private String homeName;
    private String address;

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "ResHomeBean{" +
                "homeId=" + homeId +
                ", homeName='" + homeName + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
