/*
 * One mutable string with a getter and setter; it stays null until setCtext is called and toString
 * prints it in quotes.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of gateway networking: ctext is the encrypted command to forward to the lock.
 */
public class RspNetWorkingBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspNetWorkingBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
