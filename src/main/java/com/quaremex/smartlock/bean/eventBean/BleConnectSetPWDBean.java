package com.quaremex.smartlock.bean.eventBean;

/**
 * setPWD flag from the user-verification reply.
 */
public class BleConnectSetPWDBean {
    private int setPWD;

    public BleConnectSetPWDBean(int setPWD) {
        this.setPWD = setPWD;
    }

    public int getSetPWD() {
        return setPWD;
    }

    @Override
    public String toString() {
        return "BleConnectSetPWDBean{" +
                "setPWD=" + setPWD +
                '}';
    }
}
