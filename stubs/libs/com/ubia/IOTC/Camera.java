// Stands in for the UBIA IOTC SDK's P2P Camera. Instead of a P2P session it connects to a simulated camera
// from SimulatedCameras by uid: connect/start report the connection state (unknown uid, offline -> connect
// failed, wrong password) to the registered listeners after the time a P2P connect takes, sendIOCtrl gets the
// camera's answer, talking is announced to the camera by the speaker io-controls, and while a channel is
// live (io-control 511 until 767 or stop) a background thread hands frames of plain bytes to the listeners.
// No video decoding or rendering: a frame's bytes are raw 32x24 RGB pixels, which become the Bitmap shown
// (receiveFrameData) and kept by attachedMonitor for snapshots.
package com.ubia.IOTC;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Camera {
    public static final int CONNECTION_STATE_NONE = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 4;
    public static final int CONNECTION_STATE_WRONG_PASSWORD = 5;
    public static final int CONNECTION_STATE_TIMEOUT = 6;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;

    /** Size of the raw RGB picture each frame carries. */
    public static final int FRAME_WIDTH = 32;
    public static final int FRAME_HEIGHT = 24;
    private static final int I_FRAME_EVERY = 10;

    /** The device's hardware package (read by the app for VRConfig and file names). */
    public int hardware_pkg;
    public int LastAudioMode;
    /** Holds the last shown frame as a Bitmap; the app's snapshot reads it. */
    public Monitor attachedMonitor = new Monitor();

    private volatile String mDevUID;
    private final List<IRegisterIOTCListener> listeners = new CopyOnWriteArrayList<>();
    // Session state: changed only on the simulator's thread, read by the frame thread.
    private volatile SimulatedCameras.Device device;
    private final Set<Integer> started = ConcurrentHashMap.newKeySet();
    private final Set<Integer> live = ConcurrentHashMap.newKeySet();
    private final Set<Integer> shown = ConcurrentHashMap.newKeySet();
    private Thread frameThread;
    private long frameNo;

    /** The SDK's global start-up; nothing native to start here. */
    public static void init() {
    }

    public String getmDevUID() {
        return mDevUID;
    }

    public void registerIOTCListener(IRegisterIOTCListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Opens the session: after SimulatedCameras.CONNECT_MS (the P2P handshake) reports CONNECTING, then
     * CONNECTED, UNKNOWN_DEVICE or (camera offline) CONNECT_FAILED.
     */
    public void connect(final String uid) {
        mDevUID = uid;
        SimulatedCameras.post(() -> {
            mDevUID = uid;
            SimulatedCameras.Device d = SimulatedCameras.get(uid);
            if (device != null && device != d) {
                closeSession();
            }
            SimulatedCameras.handshake();
            session(CONNECTION_STATE_CONNECTING);
            if (d == null) {
                session(CONNECTION_STATE_UNKNOWN_DEVICE);
            } else if (!d.isOnline()) {
                session(CONNECTION_STATE_CONNECT_FAILED);
            } else {
                device = d;
                d.sessions.add(this);
                session(CONNECTION_STATE_CONNECTED);
            }
        });
    }

    /** Closes the session and every channel; no state is reported. */
    public void disconnect() {
        SimulatedCameras.post(this::closeSession);
    }

    /** Starts an AV channel on the open session: reports CONNECTED, or WRONG_PASSWORD on the channel. */
    public void start(final int channel, String account, final String password) {
        SimulatedCameras.post(() -> {
            SimulatedCameras.Device d = device;
            if (d == null) {
                return; // no session: connect already reported why
            }
            if (d.getPassword() != null && !d.getPassword().equals(password)) {
                channel(channel, CONNECTION_STATE_WRONG_PASSWORD);
                return;
            }
            started.add(channel);
            channel(channel, CONNECTION_STATE_CONNECTED);
        });
    }

    public void stop(final int channel) {
        SimulatedCameras.post(() -> {
            started.remove(channel);
            live.remove(channel);
        });
    }

    /** Sends an io-control on a started channel; the camera's answer comes back through receiveIOCtrlData. */
    public void sendIOCtrl(final int channel, final int type, final byte[] data) {
        SimulatedCameras.post(() -> {
            SimulatedCameras.Device d = device;
            if (d == null || !d.isOnline() || !started.contains(channel)) {
                return;
            }
            SimulatedCameras.IoCtrl answer = d.answer(channel, type, data);
            if (type == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START) {
                live.add(channel);
                startFrames();
            } else if (type == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_STOP) {
                live.remove(channel);
            }
            if (answer != null) {
                for (IRegisterIOTCListener l : listeners) {
                    try {
                        l.receiveIOCtrlData(this, answer.channel, answer.type, answer.data);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /** From now on the channel's frames are also handed over as Bitmaps (receiveFrameData, attachedMonitor). */
    public void startShow(final int channel, boolean flag) {
        SimulatedCameras.post(() -> shown.add(channel));
    }

    public void stopShow(final int channel) {
        SimulatedCameras.post(() -> shown.remove(channel));
    }

    /**
     * Audio receiving: the simulated camera carries no audio (the listener has no audio callback); the
     * camera learns of it by io-control (AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTART ...), which the app sends.
     */
    public void startListening(int channel) {
    }

    public void stopListening(int channel) {
    }

    /** Talking: as the SDK does, tells the camera to open its speaker (IOTYPE_USER_IPCAM_SPEAKERSTART); no audio is sent. */
    public void startSpeaking(int channel) {
        sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTART, AVIOCTRLDEFs.ints(channel, 0));
    }

    public void stopSpeaking(int channel) {
        sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTOP, AVIOCTRLDEFs.ints(channel, 0));
    }

    boolean isLive() {
        return device != null && !live.isEmpty();
    }

    /** The device went away (offline or removed): ends the session and reports DISCONNECTED. */
    void dropSession(SimulatedCameras.Device d) {
        if (device == d) {
            closeSession();
            session(CONNECTION_STATE_DISCONNECTED);
        }
    }

    private void closeSession() {
        SimulatedCameras.Device d = device;
        if (d != null) {
            d.sessions.remove(this);
        }
        device = null;
        started.clear();
        live.clear();
    }

    private void session(int state) {
        for (IRegisterIOTCListener l : listeners) {
            try {
                l.receiveSessionInfo(this, state);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void channel(int channel, int state) {
        for (IRegisterIOTCListener l : listeners) {
            try {
                l.receiveChannelInfo(this, channel, state);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void startFrames() {
        if (frameThread == null) {
            frameThread = new Thread(this::frameLoop, "IOTC-sim-frames-" + mDevUID);
            frameThread.setDaemon(true);
            frameThread.start();
        }
    }

    private void frameLoop() {
        while (true) {
            SimulatedCameras.Device d;
            synchronized (this) {
                d = device;
                if (d == null || live.isEmpty()) {
                    frameThread = null;
                    return;
                }
            }
            int interval = d.getFrameIntervalMs();
            for (int channel : live) {
                long n = frameNo++;
                byte[] pixels = picture(n);
                AVFrame frame = new AVFrame(n, pixels, System.currentTimeMillis(), n % I_FRAME_EVERY == 0);
                int fps = Math.max(1, 1000 / interval);
                long kbps = (long) pixels.length * 8 * fps / 1000;
                for (IRegisterIOTCListener l : listeners) {
                    try {
                        l.receiveFrameInfo(this, channel, kbps, fps, d.getSessionCount(), frame, (int) n);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (shown.contains(channel)) {
                    Bitmap bmp = attachedMonitor == null ? null : attachedMonitor.show(frame);
                    if (bmp != null) {
                        for (IRegisterIOTCListener l : listeners) {
                            try {
                                l.receiveFrameData(this, channel, bmp);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                d.frameSent();
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                synchronized (this) {
                    frameThread = null;
                }
                return;
            }
        }
    }

    /** Raw RGB bytes of frame n: a colour ramp that moves with the frame counter. */
    private static byte[] picture(long n) {
        byte[] rgb = new byte[FRAME_WIDTH * FRAME_HEIGHT * 3];
        int i = 0;
        for (int y = 0; y < FRAME_HEIGHT; y++) {
            for (int x = 0; x < FRAME_WIDTH; x++) {
                rgb[i++] = (byte) (x * 8 + n * 4);
                rgb[i++] = (byte) (y * 10);
                rgb[i++] = (byte) (n * 16);
            }
        }
        return rgb;
    }

    /** The picture a camera shows; keeps the last shown frame as a Bitmap made from its raw RGB bytes. */
    public static class Monitor {
        private volatile Bitmap bitmap;

        /** The last shown frame, or null before the first one. */
        public Bitmap getBitmap() {
            return bitmap;
        }

        Bitmap show(AVFrame frame) {
            byte[] rgb = frame.frmData;
            int[] colors = new int[FRAME_WIDTH * FRAME_HEIGHT];
            if (rgb == null || rgb.length < colors.length * 3) {
                return null;
            }
            for (int p = 0; p < colors.length; p++) {
                colors[p] = 0xFF000000 | (rgb[p * 3] & 0xFF) << 16 | (rgb[p * 3 + 1] & 0xFF) << 8 | (rgb[p * 3 + 2] & 0xFF);
            }
            try {
                bitmap = Bitmap.createBitmap(colors, FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
            } catch (RuntimeException | LinkageError e) {
                return null; // no Android graphics (plain JVM): frames still flow, without pictures
            }
            return bitmap;
        }
    }

    /** Size and rate of a video stream (for recording). */
    public static class VideoInfo {
        public int videoWidth;
        public int videoHeight;
        public int fps;
    }
}
