/*
 * Holds one int result behind a getter and setter.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Result of remote networking (1 success).
 */
public class RspRemoteNetworkingResultBean {
    /**
     * Primitive int, so a result that was never set reads 0, which is not the success value 1.
     */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "RspRemoteNetworkingResultBean{" +
                "result=" + result +
                '}';
    }
}
