/*
 * Pairs a home record with a mutable deletion flag, so a list can mark entries for removal without
 * changing the record itself.
 */
package com.quaremex.smartlock.bean;

import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;

public class HomeManageBean {
    private ResHomeBean mBean;
    private boolean del;

    public HomeManageBean(ResHomeBean bean) {
        this.mBean = bean;
        // Every new wrapper starts unmarked, and only setDel changes the flag.
        this.del = false;
    }

    public ResHomeBean getBean() {
        return mBean;
    }

    public void setBean(ResHomeBean bean) {
        this.mBean = bean;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    @Override
    public String toString() {
        return "HomeManageBean{" +
                "mBean=" + mBean +
                ", del=" + del +
                '}';
    }
}
