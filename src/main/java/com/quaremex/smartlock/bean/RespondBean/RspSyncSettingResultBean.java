/*
 * Holds one int result behind a getter and setter.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Result of syncing the settings (1 success).
 */
public class RspSyncSettingResultBean {
    /**
     * Defaults to 0 when unset, which is not the success value 1.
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
        return "RspSyncSettingResultBean{" +
                "result=" + result +
                '}';
    }
}
