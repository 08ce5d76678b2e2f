// Not part of the app: the device side of the frames the app's BLE managers speak (ble/BleSendData, BleManager,
// BleRemoteManager), for the simulated lock and key fob that a test or a run puts in FakeRadio's range.
//   single frame  FA cmd len payload[len] sum BB           sum = 8-bit sum of every byte before it
//   split header  BA cmd 01 len paySum sum BB              len = whole payload length, paySum = 8-bit sum of it
// A split frame from the app: the device echoes the header, then takes raw packets until len bytes came.
// A split answer to the app: the device sends the header, the app echoes it, the device sends the payload in raw
// packets of at most 20 bytes, the app acknowledges with BA cmd 01 paySum sum BB.
// A device answers a little after it was written to (a real one takes its time too; the app's split sender also
// only listens for answers again some 100 ms after its last packet), on a clock of its own, in real time: the
// answers reach the app through the link on the main thread. Frames it cannot read (bad length, sum or end byte)
// are dropped, as a device drops them. Every command it took is kept in order for a test to look at.
package com.quaremex.smartlock.devices;

import com.inuker.bluetooth.library.FakeRadio;
import com.inuker.bluetooth.library.FakePeripheral;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class FramedPeripheral implements FakePeripheral {
    static final byte SINGLE = (byte) 0xFA;
    static final byte SPLIT = (byte) 0xBA;
    static final byte END = (byte) 0xBB;
    static final int PACKET = 20;
    /** How long the device takes to answer a command. */
    static final long ANSWER_MS = 250;

    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ble-device-clock");
        t.setDaemon(true);
        return t;
    });

    private final String mac;
    private final UUID service;
    private final UUID character;
    private volatile Link link;

    // a split frame coming from the app
    private int inCmd = -1;
    private int inLength;
    private byte inSum;
    private ByteArrayOutputStream inData;

    // a split answer going to the app
    private byte[] outHead;
    private byte[] outPayload;
    private boolean awaitingAck;

    private final List<Integer> commands = Collections.synchronizedList(new ArrayList<>());

    protected FramedPeripheral(String mac, UUID service, UUID character) {
        this.mac = mac;
        this.service = service;
        this.character = character;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public List<BleGattService> getServices() {
        return Collections.singletonList(new BleGattService(service,
                Collections.singletonList(new BleGattCharacter(character))));
    }

    /** Puts the device in range of the app's Bluetooth. */
    public void putInRange() {
        FakeRadio.putInRange(this);
    }

    /** Takes the device out of range; a link to it drops. */
    public void leave() {
        FakeRadio.takeOutOfRange(mac);
    }

    public boolean isConnected() {
        return FakeRadio.isConnected(mac);
    }

    /** The command bytes the device took (unsigned), in order. */
    public List<Integer> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** Handles one command from the app; answers go back with answer/answerSplit/push. Runs on the main thread. */
    protected abstract void command(int cmd, byte[] payload);

    @Override
    public void onConnected(Link link) {
        this.link = link;
        reset();
    }

    @Override
    public void onDisconnected() {
        link = null;
        reset();
    }

    private void reset() {
        inCmd = -1;
        inData = null;
        outHead = null;
        outPayload = null;
        awaitingAck = false;
    }

    @Override
    public void onWrite(UUID service, UUID character, byte[] value, Link link) {
        if (inCmd >= 0) {
            inData.write(value, 0, value.length);
            if (inData.size() >= inLength) {
                byte[] payload = inData.toByteArray();
                int cmd = inCmd;
                inCmd = -1;
                inData = null;
                if (payload.length == inLength && sum(payload, payload.length) == inSum) {
                    take(cmd, payload);
                }
            }
            return;
        }
        if (outHead != null && Arrays.equals(value, outHead)) {
            // the app is ready for the split answer
            for (int start = 0; start < outPayload.length; start += PACKET) {
                send(Arrays.copyOfRange(outPayload, start, Math.min(start + PACKET, outPayload.length)));
            }
            outHead = null;
            outPayload = null;
            awaitingAck = true;
            return;
        }
        if (value.length == 6 && value[0] == SPLIT && awaitingAck) {
            awaitingAck = false; // the app took the split answer
            return;
        }
        if (value.length >= 5 && value[0] == SINGLE) {
            int length = value[2] & 0xFF;
            if (value.length == length + 5 && value[length + 3] == sum(value, length + 3) && value[length + 4] == END) {
                take(value[1] & 0xFF, Arrays.copyOfRange(value, 3, 3 + length));
            }
            return;
        }
        if (value.length == 7 && value[0] == SPLIT && value[2] == 1 && value[5] == sum(value, 5) && value[6] == END) {
            inCmd = value[1] & 0xFF;
            inLength = value[3] & 0xFF;
            inSum = value[4];
            inData = new ByteArrayOutputStream();
            send(value.clone()); // echo: the app sends the payload now
        }
    }

    private void take(int cmd, byte[] payload) {
        commands.add(cmd);
        command(cmd, payload);
    }

    /** Answers with a single frame, or a split one when the payload does not fit in one packet. */
    protected void answer(int cmd, byte[] payload) {
        if (payload.length + 5 <= PACKET) {
            later(single(cmd, payload), ANSWER_MS);
        } else {
            answerSplit(cmd, payload);
        }
    }

    /** Answers with a split frame whatever its length (some answers the app reads only as split frames). */
    protected void answerSplit(int cmd, byte[] payload) {
        byte[] head = new byte[]{SPLIT, (byte) cmd, 1, (byte) payload.length, sum(payload, payload.length), 0, END};
        head[5] = sum(head, 5);
        outHead = head;
        outPayload = payload.clone();
        later(head, ANSWER_MS);
    }

    /** Sends a single frame on its own, after delayMs (steps of a longer command, news the device reports). */
    protected void push(int cmd, byte[] payload, long delayMs) {
        later(single(cmd, payload), delayMs);
    }

    /** Sends raw bytes after delayMs. */
    protected void pushRaw(byte[] bytes, long delayMs) {
        later(bytes, delayMs);
    }

    /** Drops the link from the device's side. */
    protected void hangUp() {
        Link l = link;
        if (l != null) {
            l.disconnect();
        }
    }

    private void later(byte[] bytes, long delayMs) {
        Link l = link;
        if (l == null) {
            return;
        }
        CLOCK.schedule(() -> l.notify(service, character, bytes), delayMs, TimeUnit.MILLISECONDS);
    }

    private void send(byte[] bytes) {
        later(bytes, 0);
    }

    static byte[] single(int cmd, byte[] payload) {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = SINGLE;
        frame[1] = (byte) cmd;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[payload.length + 3] = sum(frame, payload.length + 3);
        frame[payload.length + 4] = END;
        return frame;
    }

    static byte sum(byte[] bytes, int count) {
        byte s = 0;
        for (int i = 0; i < count; i++) {
            s += bytes[i];
        }
        return s;
    }
}
