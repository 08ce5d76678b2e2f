package com.quaremex.smartlock.ble;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames written to the lock (and the remote control). The same shapes the managers parse:
 * <pre>
 * single frame: FA cmd len payload[len] sum BB
 * split header: BA cmd 01 len paySum sum BB   (01 = protocol version, len = total payload length,
 *                                               paySum = 8-bit sum of the whole payload)
 * </pre>
 * sum is the 8-bit sum of every byte before it. After the peer echoes the split header, the
 * payload follows as raw packets of at most {@link #PACKET_SIZE} bytes (see {@link #subPackage}).
 */
public class BleSendData {
    public static final int PACKET_SIZE = 20; // 一个BLE包的最大字节数

    private static final byte HEAD_SINGLE = (byte) 0xFA;
    private static final byte HEAD_SPLIT = (byte) 0xBA;
    private static final byte VERSION = 0x01;
    private static final byte END = (byte) 0xBB;
    private static final int SINGLE_OVERHEAD = 5; // FA cmd len ... sum BB

    /**
     * @param single true: FA frame with the payload; false: BA split header, payload = {paySum}
     * @param length payload length (FA) or total length of the split payload (BA)
     */
    public static byte[] dataJoint(boolean single, byte cmd, byte length, byte[] payload) {
        int head = single ? 3 : 4;
        byte[] frame = new byte[head + payload.length + 2];
        frame[0] = single ? HEAD_SINGLE : HEAD_SPLIT;
        frame[1] = cmd;
        if (single) {
            frame[2] = length;
        } else {
            frame[2] = VERSION;
            frame[3] = length;
        }
        System.arraycopy(payload, 0, frame, head, payload.length);
        byte sum = 0;
        for (int i = 0; i < frame.length - 2; i++) {
            sum += frame[i];
        }
        frame[frame.length - 2] = sum;
        frame[frame.length - 1] = END;
        return frame;
    }

    /**
     * Whether the payload fits in one FA frame of one BLE packet.
     */
    public static boolean isSingle(byte[] payload) {
        return payload.length + SINGLE_OVERHEAD <= PACKET_SIZE;
    }

    /**
     * Cuts the payload into raw packets of at most PACKET_SIZE bytes, in order. The list is
     * modifiable: the sender removes each packet once written.
     */
    public static List<byte[]> subPackage(byte[] payload) {
        List<byte[]> packets = new ArrayList<>();
        for (int start = 0; start < payload.length; start += PACKET_SIZE) {
            int end = Math.min(start + PACKET_SIZE, payload.length);
            byte[] packet = new byte[end - start];
            System.arraycopy(payload, start, packet, 0, packet.length);
            packets.add(packet);
        }
        return packets;
    }
}
