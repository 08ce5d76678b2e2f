/*
 * Holds one int flag behind a getter and setter.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Whether a gesture password exists (1 yes, 0 no).
 */
public class RspIsExistGesturePwdBean {
    /**
     * A primitive int that was never set reads 0, the same value as the no answer.
     */
    private int exist;

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    @Override
    public String toString() {
        return "RspIsExistGesturePwdBean{" +
                "exist=" + exist +
                '}';
    }
}
