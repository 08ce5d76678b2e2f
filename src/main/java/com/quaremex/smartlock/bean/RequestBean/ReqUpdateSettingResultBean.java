/*
 * Reports how a setting change on a lock turned out: which lock, which setting, the value tried
 * and the outcome. All four fields are primitives, so any left unset read as 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 修改设置结果请求类: type is the setting index, value its new value, result 1 success / 0 failure.
 */
public class ReqUpdateSettingResultBean extends BaseReqBean {
    private long lockId;
    private int type;
    private int value;
    /**
     * No check keeps this to 0 or 1; any int set here is stored as is.
     */
    private int result;

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReqUpdateSettingResultBean{" +
                "lockId=" + lockId +
                ", type=" + type +
                ", value=" + value +
                ", result=" + result +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
