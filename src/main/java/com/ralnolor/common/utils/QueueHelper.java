/*
 * Holds at most one pending command: setBleQueueBean copies a bean's fields in, and
 * getBleQueueBean returns a copy and then clears, so each stored value is taken once. Cmd -1 with
 * an empty string means the slot is empty.
 */
package com.ralnolor.common.utils;

import android.text.TextUtils;

import com.ralnolor.common.bean.BleQueueBean;

public class QueueHelper {
    /**
     * Final and never returned directly, so callers only ever get copies.
     */
    private final BleQueueBean mBleQueueBean;

    public QueueHelper() {
        mBleQueueBean = new BleQueueBean();
        this.clear();
    }

    public void setBleQueueBean(BleQueueBean queueBean) {
        mBleQueueBean.setCmd(queueBean.getCmd());
        mBleQueueBean.setHexStr(queueBean.getHexStr());
    }

    public BleQueueBean getBleQueueBean() {
        BleQueueBean bleQueueBean = new BleQueueBean();
        bleQueueBean.setCmd(mBleQueueBean.getCmd());
        bleQueueBean.setHexStr(mBleQueueBean.getHexStr());
        // Clearing after the copy makes a second call return cmd -1 and an empty string.
        this.clear();
        return bleQueueBean;
    }

    public boolean notEmpty() {
        // A whitespace-only payload counts as empty, as does cmd -1 whatever the payload.
        return mBleQueueBean.getCmd() != (byte) -1 && !TextUtils.isEmpty(mBleQueueBean.getHexStr().trim());
    }

    public void clear() {
        LogUtil.d("L-WL", "清空蓝牙控制命令");
        mBleQueueBean.setCmd((byte) -1);
        mBleQueueBean.setHexStr("");
    }

    @Override
    public String toString() {
        return "QueueHelper{" +
                "mBleQueueBean=" + mBleQueueBean +
                '}';
    }
}
