package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateInstallSettingBean extends BaseReqBean {
    private long lockId;
    /**
     * Read together with value. The valid values depend on which setting constant this holds.
     */
    private int type; // 安装设置的类型
    /**
     * @param SETTING_MODE 模式切换，值必须是 {@link ReqUpdateInstallSettingBean#MODE_NORMAL} 正常模式或者是 {@link ReqUpdateInstallSettingBean#MODE_DEMO} 演示模式.
     * @param SETTING_REMOTE 远程开门，值必须是 {@link ReqUpdateInstallSettingBean#REMOTE_CLOSE} 关闭或者 {@link ReqUpdateInstallSettingBean#REMOTE_OPEN} 打开.
     */
    private int value; // 安装设置的值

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

    /**
     * 设置安装的值.
     * @param value 值
     * @see ReqUpdateInstallSettingBean.MODE_DEMO
     * @see ReqUpdateInstallSettingBean.MODE_NORMAL
     * @see ReqUpdateInstallSettingBean.SETTING_MODE
     * @see ReqUpdateInstallSettingBean.SETTING_REMOTE
     * @see ReqUpdateInstallSettingBean.REMOTE_OPEN
     * @see ReqUpdateInstallSettingBean.REMOTE_CLOSE
     */
    public void setValue(int value) {
        // The value is not checked against type, so a mismatched pair such as SETTING_REMOTE with
        // MODE_DEMO is stored as given.
        this.value = value;
    }

    /**
     * Setting kinds for the type field. SETTING_MODE and MODE_NORMAL are both 1, so type and value
     * can't be told apart by number alone.
     */
    public static final int SETTING_MODE = 1; // 安装模式切换
    public static final int SETTING_REMOTE = 2; // 远程开门

    public static final int MODE_NORMAL = 1; // 正常模式
    public static final int MODE_DEMO = 2; // 演示模式

    /**
     * With SETTING_REMOTE, 0 turns remote opening off and 1 turns it on. These do not share the
     * 1/2 scheme that the mode values use.
     */
    public static final int REMOTE_CLOSE = 0; // 远程关闭
    public static final int REMOTE_OPEN = 1; // 远程开门

    @Override
    public String toString() {
        return "ReqUpdateInstallSettingBean{" +
                "lockId=" + lockId +
                ", type=" + type +
                ", value=" + value +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
