package com.quaremex.smartlock.bean.eventBean;

/**
 * Open-door reply (0x80).
 */
public class BleOpenDoorBean {
    private int openState;

    public BleOpenDoorBean() {
    }

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    @Override
    public String toString() {
        return "BleOpenDoorBean{" +
                "openState=" + openState +
                '}';
    }
}
