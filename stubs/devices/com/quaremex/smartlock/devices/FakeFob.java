// Not part of the app: a simulated key fob (remote control) for FakeRadio, as the app's BleRemoteManager speaks to it.
// It advertises "SmartKey_S". Asked for its bind code (0x44) it answers with a split frame carrying its code (8 random
// bytes, made once); told whom it belongs to (0x45, the payload the server made from the lock's answer) it keeps that
// and answers FA 45 01 (00 when the payload is empty). 0x48 (disconnect) gets no answer.
package com.quaremex.smartlock.devices;

import java.security.SecureRandom;
import java.util.UUID;

public class FakeFob extends FramedPeripheral {
    public static final String NAME = "SmartKey_S";
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTER = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    private final byte[] bindCode = new byte[8];
    private String boundTo;

    public FakeFob(String mac) {
        super(mac, SERVICE, CHARACTER);
        new SecureRandom().nextBytes(bindCode);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** The bind code the fob hands out (hex). */
    public String bindCode() {
        return LockCtext.hex(bindCode);
    }

    /** What the fob was bound with (hex), or null. */
    public synchronized String boundTo() {
        return boundTo;
    }

    @Override
    protected synchronized void command(int cmd, byte[] payload) {
        switch (cmd) {
            case 0x44:
                answerSplit(cmd, bindCode.clone());
                break;
            case 0x45:
                if (payload.length > 0) {
                    boundTo = LockCtext.hex(payload);
                }
                answer(cmd, new byte[]{(byte) (payload.length > 0 ? 1 : 0)});
                break;
            default:
                break;
        }
    }
}
