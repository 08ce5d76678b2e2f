package com.quaremex.smartlock.bean.eventBean;

/**
 * Result of adding a lock password (0x0B); addState holds ERROR, SUCCEED or REPETITION.
 */
public class BleAddLockUserPwdBean {
    public static final int ERROR = 0;
    public static final int SUCCEED = 1;
    public static final int REPETITION = 2;

    private int addState;

    public BleAddLockUserPwdBean(int addState) {
        this.addState = addState;
    }

    public int getAddState() {
        return addState;
    }

    @Override
    public String toString() {
        return "BleAddLockUserPwdBean{" +
                "addState=" + addState +
                '}';
    }
}
