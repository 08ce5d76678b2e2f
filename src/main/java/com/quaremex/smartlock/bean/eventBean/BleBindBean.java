package com.quaremex.smartlock.bean.eventBean;

/**
 * Progress of adding a lock: step 1 registering, 2 linking account, 5 error (str = text), 6 gateway.
 */
public class BleBindBean {
    private int step;
    private String str;

    public BleBindBean(int step, String str) {
        this.step = step;
        this.str = str;
    }

    public int getStep() {
        return step;
    }

    public String getStr() {
        return str;
    }

    @Override
    public String toString() {
        return "BleBindBean{" +
                "step=" + step +
                ", str='" + str + '\'' +
                '}';
    }
}
