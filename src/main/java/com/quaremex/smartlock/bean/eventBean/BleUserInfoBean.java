package com.quaremex.smartlock.bean.eventBean;

/**
 * User info reply (0x17): three decimal byte fields of the payload, in order.
 */
public class BleUserInfoBean {
    private int fingers;
    private int pwd;
    private int card;

    public BleUserInfoBean(int fingers, int pwd, int card) {
        this.fingers = fingers;
        this.pwd = pwd;
        this.card = card;
    }

    public int getFingers() {
        return fingers;
    }

    public int getPwd() {
        return pwd;
    }

    public int getCard() {
        return card;
    }

    @Override
    public String toString() {
        return "BleUserInfoBean{" +
                "fingers=" + fingers +
                ", pwd=" + pwd +
                ", card=" + card +
                '}';
    }
}
