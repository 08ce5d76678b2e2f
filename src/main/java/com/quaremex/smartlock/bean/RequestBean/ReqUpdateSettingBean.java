/*
 * Request payload that changes one numbered setting of a lock. The caller picks the setting with
 * type and the new value with value, using the constants declared at the end of the class.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * <pre>
 *     desc   : 修改设置信息
 * </pre>
 */
public class ReqUpdateSettingBean extends BaseReqBean {

    private long lockId;
    /**
     * Any int is accepted. For example, setType(VOICE_VOLUME) followed by setValue(VOLUME_LOW)
     * gives toString output with type=16, value=1.
     */
    private int type; // 要修改的值得下标
    private int value; // 要修改的值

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

    @Override
    public String toString() {
        // Prints the inherited token but not clientTs.
        return "ReqUpdateSettingBean{" +
                "lockId=" + lockId +
                ", type=" + type +
                ", value=" + value +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * APP_PUSH and SWITCH_ON both equal 1, so a stored 1 only has a meaning once it is read
     * against the chosen type. Nothing in the class ties a value to a type.
     */
    public static final int APP_PUSH = 1; // APP推送
    public static final int BELL_PUSH = 2; // 门铃推送
    public static final int SWITCH_ON = 1; // 开
    public static final int SWITCH_OFF = 0; // 关
    /**
     * The setting codes are not consecutive: 16 to 21, then 24, then 35. A new code must use its
     * own exact number and cannot be derived from its neighbours.
     */
    public static final int VOICE_VOLUME = 16; // 语音提示的音量
    public static final int DOORBELL_VOLUME = 17; // 门铃音量
    public static final int CLOSE_DOOR = 18; // 自动关门时间
    public static final int PWD_DOOR = 19; // 是否启用密码开门
    public static final int ID_CARD_DOOR = 20; // 是否启用IC卡开门
    public static final int ELECTRONIC_LOCKED = 21; // 电子反锁
    public static final int OPEN_DOOR_MODE = 24; // 开门模式
    public static final int OPEN_KEY_CHECK = 35; // 开门人校验

    /**
     * The volume levels run from 0 to 3. VOLUME_CLOSE shares the value 0 with SWITCH_OFF, so the
     * two can only be told apart by type.
     */
    public static final int VOLUME_CLOSE = 0; // 关闭音量
    public static final int VOLUME_LOW = 1; // 低音量
    public static final int VOLUME_MIDDLE = 2; // 中音量
    public static final int VOLUME_HIGH = 3; // 高音量
}
