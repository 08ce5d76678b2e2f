/*
 * Holds one int flag with named constants for its equal and unequal values.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspIsPwdEqualBean {

    public static final int CODE_UN_EQUAL=0;

    public static final int CODE_EQUAL=1;

    /**
     * Defaults to 0, which equals CODE_UN_EQUAL, so an unset instance reads as not equal.
     */
    private int equal;


    public int getEqual() {
        return equal;
    }

    public void setEqual(int equal) {
        this.equal = equal;
    }

    @Override
    public String toString() {
        return "RspIsPwdEqualBean{" +
                "equal=" + equal +
                '}';
    }
}
