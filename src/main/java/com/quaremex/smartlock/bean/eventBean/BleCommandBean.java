package com.quaremex.smartlock.bean.eventBean;

/**
 * Result state of a lock command (command 10 = bind lock; state 0 fail, 1 success).
 */
public class BleCommandBean {
    private int command;
    private int state;

    public BleCommandBean(int command, int state) {
        this.command = command;
        this.state = state;
    }

    public int getCommand() {
        return command;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "BleCommandBean{" +
                "command=" + command +
                ", state=" + state +
                '}';
    }
}
