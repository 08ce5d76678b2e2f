/*
 * Single-string holder with no validation; whatever string is set, empty or null included, comes
 * back unchanged from getCtext.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of reading the fingerprint numbers: ctext is the encrypted command to forward to the lock.
 */
public class RspObtainFingerprintNumsBean {
    private String ctext;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    @Override
    public String toString() {
        return "RspObtainFingerprintNumsBean{" +
                "ctext='" + ctext + '\'' +
                '}';
    }
}
