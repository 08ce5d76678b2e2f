/*
 * Holds a command byte and a payload string as one mutable pair. QueueHelper copies these fields
 * in and out rather than keeping a caller's instance.
 */
package com.ralnolor.common.bean;

public class BleQueueBean {
    /**
     * QueueHelper uses -1 here, together with an empty hexStr, to mark that no command is waiting.
     */
    private byte cmd;
    private String hexStr; // 二进制数据

    public BleQueueBean() {
    }

    public BleQueueBean(byte cmd, String data) {
        this.cmd = cmd;
        this.hexStr = data;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public String getHexStr() {
        return hexStr;
    }

    public void setHexStr(String hexStr) {
        this.hexStr = hexStr;
    }

    @Override
    public String toString() {
        return "BleQueueBean{" +
                "cmd=" + cmd +
                ", hexStr='" + hexStr + '\'' +
                '}';
    }
}
