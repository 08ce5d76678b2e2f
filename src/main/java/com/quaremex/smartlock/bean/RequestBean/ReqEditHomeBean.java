/*
 * Carries a home id, a name and an address for editing a home; each setter returns this so calls
 * chain, e.g. new ReqEditHomeBean().setHomeId(2).setName("a").
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 ${编辑家庭}
 */

public class ReqEditHomeBean extends BaseReqBean {
    public long getHomeId() {
        return homeId;
    }

    public ReqEditHomeBean setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }

    public String getName() {
        return name;
    }

    public ReqEditHomeBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public ReqEditHomeBean setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * homeId : 1
     * name : w47q
     * address : y6bc
     */

    public long homeId;
    /**
     * All three fields are public, so callers can also assign them directly and bypass the
     * chaining setters.
     */
    public String name;
    public String address;

    /**
     * Prints only the three home fields and leaves out the inherited token and client timestamp.
     */
    @Override
    public String toString() {
        return "ReqEditHomeBean{" +
                "homeId=" + homeId +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
