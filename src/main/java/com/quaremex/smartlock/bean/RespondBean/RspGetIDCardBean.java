/*
 * Single-string holder; cardName is null until setCardName runs, and toString then prints it as
 * 'null'.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * The ID card of a lock user.
 */
public class RspGetIDCardBean {
    private String cardName;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public String toString() {
        return "RspGetIDCardBean{" +
                "cardName='" + cardName + '\'' +
                '}';
    }
}
