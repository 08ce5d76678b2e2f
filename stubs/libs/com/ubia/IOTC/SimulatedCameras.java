// Part of the stand-in for the UBIA IOTC SDK (not in the real SDK): the registry of simulated cameras that a
// test or run fills. A Camera that connects by uid finds its device here; the device checks the password,
// answers io-controls and is where the test reads what the app sent. All session and io-control reports run
// in order on one background thread; flush() waits for them.
package com.ubia.IOTC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class SimulatedCameras {
    /** How long a connect takes before its result is reported (a P2P handshake is never instant). */
    public static final int CONNECT_MS = 100;
    private static final Map<String, Device> devices = new ConcurrentHashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "IOTC-sim");
        t.setDaemon(true);
        return t;
    });

    private SimulatedCameras() {
    }

    /** Puts (or replaces) a camera with this uid and view password, online or not. */
    public static Device put(String uid, String password, boolean online) {
        Device old = devices.remove(uid);
        if (old != null) {
            old.setOnline(false);
        }
        Device d = new Device(uid, password, online);
        devices.put(uid, d);
        return d;
    }

    public static Device get(String uid) {
        return uid == null ? null : devices.get(uid);
    }

    /** Takes the camera away; connected sessions are told CONNECTION_STATE_DISCONNECTED. */
    public static void remove(String uid) {
        Device d = devices.remove(uid);
        if (d != null) {
            d.setOnline(false);
        }
    }

    /** Removes every camera and forgets subscriptions and the last network configuration. */
    public static void clear() {
        for (String uid : new ArrayList<>(devices.keySet())) {
            remove(uid);
        }
        EventNotify.subscribed.clear();
        WiFiDirectConfig.ssid = null;
        WiFiDirectConfig.password = null;
        flush();
    }

    /** Waits (up to 5 s) until every report queued so far has reached the listeners. */
    public static void flush() {
        try {
            worker.submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("simulated camera thread did not finish", e);
        }
    }

    /** Whether EventNotify.UBIE_Subscribe was called for this uid. */
    public static boolean isSubscribed(String uid) {
        return EventNotify.subscribed.contains(uid);
    }

    /** SSID and password of the last WiFiDirectConfig.StartnetConfig, or null. */
    public static String netConfigSsid() {
        return WiFiDirectConfig.ssid;
    }

    public static String netConfigPassword() {
        return WiFiDirectConfig.password;
    }

    /** Activities started and not yet stopped, as counted by ActivityLifecycleListener. */
    public static int startedActivities() {
        return ActivityLifecycleListener.started.get();
    }

    /** The connect's handshake time, spent on the simulator's thread so later reports keep their order. */
    static void handshake() {
        try {
            Thread.sleep(CONNECT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void post(Runnable r) {
        worker.execute(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /** One io-control as the camera received it. */
    public static final class IoCtrl {
        public final int channel;
        public final int type;
        public final byte[] data;

        IoCtrl(int channel, int type, byte[] data) {
            this.channel = channel;
            this.type = type;
            this.data = data == null ? new byte[0] : data.clone();
        }
    }

    /** A simulated camera: its uid, password, online state and what it received. */
    public static final class Device {
        private final String uid;
        private volatile String password;
        private volatile boolean online;
        private volatile int frameIntervalMs = 100;
        private volatile boolean audioOn;
        private volatile boolean speakerOn;
        private volatile byte[] timeZone;
        private volatile byte[] time;
        private final AtomicLong framesSent = new AtomicLong();
        final Set<Camera> sessions = new CopyOnWriteArraySet<>();
        private final List<IoCtrl> received = new CopyOnWriteArrayList<>();

        Device(String uid, String password, boolean online) {
            this.uid = uid;
            this.password = password;
            this.online = online;
        }

        public String getUid() {
            return uid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public boolean isOnline() {
            return online;
        }

        /** Going offline ends every session: their listeners get CONNECTION_STATE_DISCONNECTED. */
        public void setOnline(boolean online) {
            this.online = online;
            if (!online) {
                for (final Camera c : sessions) {
                    post(() -> c.dropSession(this));
                }
            }
        }

        /** Time between two frames of a live channel (default 100 ms, i.e. 10 frames a second). */
        public int getFrameIntervalMs() {
            return frameIntervalMs;
        }

        public void setFrameIntervalMs(int ms) {
            frameIntervalMs = Math.max(1, ms);
        }

        /** Cameras (app side) connected to this device now. */
        public int getSessionCount() {
            return sessions.size();
        }

        /** Whether some connected camera has a channel streaming live video. */
        public boolean isLive() {
            for (Camera c : sessions) {
                if (c.isLive()) {
                    return true;
                }
            }
            return false;
        }

        public boolean isAudioOn() {
            return audioOn;
        }

        public boolean isSpeakerOn() {
            return speakerOn;
        }

        /** Body of the last IOTYPE_USER_IPCAM_SET_TIMEZONE_REQ, or null. */
        public byte[] getTimeZone() {
            return timeZone;
        }

        /** Body of the last IOTYPE_USER_IPCAM_SET_TIME_REQ, or null. */
        public byte[] getTime() {
            return time;
        }

        public long getFramesSent() {
            return framesSent.get();
        }

        /** Every io-control received, oldest first. */
        public List<IoCtrl> getReceived() {
            return new ArrayList<>(received);
        }

        /** The last io-control of this type, or null. */
        public IoCtrl lastReceived(int type) {
            IoCtrl last = null;
            for (IoCtrl io : received) {
                if (io.type == type) {
                    last = io;
                }
            }
            return last;
        }

        void frameSent() {
            framesSent.incrementAndGet();
        }

        /**
         * Records an io-control and gives the camera's answer (response type request + 1 and its body), or null
         * when this camera does not answer that type. Live start/stop is applied by the Camera.
         */
        IoCtrl answer(int channel, int type, byte[] data) {
            received.add(new IoCtrl(channel, type, data));
            byte[] body = AVIOCTRLDEFs.ints(channel, 0); // channel, result 0 = done
            switch (type) {
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START:
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_STOP:
                    break;
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ:
                    body = AVIOCTRLDEFs.ints(channel, 8000, 16, 1); // channel, sample rate, bits, channels
                    break;
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTART:
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTOP:
                    audioOn = type == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTART;
                    break;
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTART:
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTOP:
                    speakerOn = type == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTART;
                    break;
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIMEZONE_REQ:
                    timeZone = data == null ? new byte[0] : data.clone();
                    break;
                case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIME_REQ:
                    time = data == null ? new byte[0] : data.clone();
                    break;
                default:
                    return null;
            }
            return new IoCtrl(channel, type + 1, body);
        }
    }
}
