/*
 * Holds an add-card outcome as an int that is already decoded, unlike the hex-string beans beside
 * it. getAddState is compared with ERROR, SUCCEED or REPETITION, and any other int is kept as
 * given.
 */
package com.quaremex.smartlock.bean.ble;

public class BleAddCardBean {
    public static final int ERROR = 0;
    public static final int SUCCEED = 1;
    public static final int REPETITION = 2;

    private int addState;

    public BleAddCardBean(int addState) {
        this.addState = addState;
    }

    public int getAddState() {
        return addState;
    }

    public void setAddState(int addState) {
        this.addState = addState;
    }

    @Override
    public String toString() {
        return "BleAddCardBean{" +
                "addState=" + addState +
                '}';
    }
}
