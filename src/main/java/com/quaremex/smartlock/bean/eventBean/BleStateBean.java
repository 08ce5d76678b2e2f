package com.quaremex.smartlock.bean.eventBean;

/**
 * Bluetooth adapter switched on (true) or off (false).
 */
public class BleStateBean {
    private boolean openOrClosed;

    public BleStateBean(boolean openOrClosed) {
        this.openOrClosed = openOrClosed;
    }

    public boolean isOpenOrClosed() {
        return openOrClosed;
    }

    @Override
    public String toString() {
        return "BleStateBean{" +
                "openOrClosed=" + openOrClosed +
                '}';
    }
}
