package com.quaremex.smartlock.bean.eventBean;

/**
 * Wi-Fi state from WifiManager.EXTRA_WIFI_STATE.
 */
public class WifiStateBean {
    private int state;

    public WifiStateBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "WifiStateBean{" +
                "state=" + state +
                '}';
    }
}
