// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The devices the server knows, in memory: the lock and gateway models it offers, the gateways and locks bound to
// homes (HomeState) and the users of each lock. A lock is "pending" from lock/bindLock until the app reports the
// bind result; its users are the server's lock users (lockUserId), the same ids the lock itself keeps. A lock also
// has its settings (as the server keeps them and as the lock last reported them), the user's own switches, its
// install options, its wireless network and camera, the records uploaded from it and its firmware upgrade.
package com.quaremex.smartlock.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceState {
    public static final int GROUP_SUPER_ADMIN = 1;
    /** lock/updateSetting types, in the order of Lock.settings. */
    private static final int[] SETTING_TYPES = {16, 17, 18, 19, 20, 21, 24, 35};

    /** The index in Lock.settings of a lock/updateSetting type (the lock's command byte), -1 for none. */
    public static int settingIndex(int type) {
        for (int i = 0; i < SETTING_TYPES.length; i++) {
            if (SETTING_TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }

    /** One model on offer. */
    public static class Kind {
        public final String kinds;
        public final String name;
        public final String picture;

        Kind(String kinds, String name, String picture) {
            this.kinds = kinds;
            this.name = name;
            this.picture = picture;
        }
    }

    public static class Gateway {
        public final long id;
        public final String sn;
        public long homeId;
        public String name;
        public int online = 1;
        public String firmwareRevision = "1.0.5";
        public String hardwareRevision = "1.0";

        Gateway(long id, String sn, long homeId, String name) {
            this.id = id;
            this.sn = sn;
            this.homeId = homeId;
            this.name = name;
        }
    }

    public static class LockUser {
        public final long id;
        public final long lockId;
        /** The app account of this user; null for a user without one. */
        public final String phone;
        public int group;
        public String name;
        /** The user's own switches on the settings screen (0/1). */
        public int receiveVideo;
        public int shareMsg;
        public int appPush = 1;
        public int bellPush = 1;

        LockUser(long id, long lockId, String phone, int group, String name) {
            this.id = id;
            this.lockId = lockId;
            this.phone = phone;
            this.group = group;
            this.name = name;
        }
    }

    public static class Lock {
        public final long id;
        /** The device number (serial) the lock reports. */
        public final String serial;
        public final String kinds;
        public long homeId;
        /** Bound to its home (the bind result came back as 1); false while pending. */
        public boolean bound;
        /** The account that bound it (or is binding it). */
        public String binder;
        public String name;
        public String bleMac;
        public String lockMac;
        public Long gatewayId;
        /** Dotted, e.g. "1.0.22" / "1.1". */
        public String firmwareRevision;
        public String hardwareRevision;
        public String bluetoothRevision;
        public String superPwd;
        /** The super password the app last had checked while binding; kept once the bind result is 1. */
        public String pendingSuperPwd;
        public final Map<Long, LockUser> users = new LinkedHashMap<>();
        /**
         * The settings as the server keeps them, in FakeLock's order: voice volume, doorbell volume, close-door check,
         * password door, card door, electronic lock, open mode, key check (lock/updateSetting type → settingIndex).
         */
        public final int[] settings = {2, 2, 0, 1, 1, 0, 0, 0};
        /** The settings as the lock itself last reported them (a wifi lock reports over its network; lockDiffDto). */
        public final int[] lockSettings = {2, 2, 0, 1, 1, 0, 0, 0};
        /** A setting sent to the lock and not yet confirmed: type, value. */
        public int[] pendingSetting;
        public String emergencyContact = "";
        /** Install options the server keeps (lock/updateInstallSetting): open mode 1/2, remote open 0/1. */
        public int installMode = 1;
        public int installRemote = 1;
        /** 1 while the (wifi) lock is on a wireless network (lock/wifiSetting). */
        public int wifi;
        /** The camera's uid and password as the lock reported them, hex. */
        public String cameraUid;
        public String cameraPwd;
        /** The records uploaded from the lock (lock/lockHistory): lockUserId, seconds. */
        public final List<long[]> history = new ArrayList<>();
        /** The firmware the server offers for this lock, null for none. */
        public String availableFirmware;
        /** 0 not downloaded, 1 downloading, 3 downloaded, 4 upgrading (lock/getFirmwareRevision progressFlag). */
        public int upgradeFlag;
        /** When the running download or upgrade step ends (server clock). */
        public long upgradeDone;

        Lock(long id, String serial, String kinds) {
            this.id = id;
            this.serial = serial;
            this.kinds = kinds;
        }

        /** The account's user on this lock, or null. */
        public LockUser userOf(String phone) {
            for (LockUser u : users.values()) {
                if (phone.equals(u.phone)) {
                    return u;
                }
            }
            return null;
        }
    }

    private final List<Kind> lockKinds = new ArrayList<>(Arrays.asList(
            new Kind("0101", "蓝牙智能锁", "lock_0101.png"),
            new Kind("0102", "网关智能锁", "lock_0102.png"),
            new Kind("0103", "猫眼智能锁", "lock_0103.png"),
            new Kind("0104", "WiFi智能锁", "lock_0104.png")));
    private final List<Kind> gatewayKinds = new ArrayList<>(Collections.singletonList(
            new Kind("02", "智能网关", "gateway_02.png")));
    private final Map<Long, Gateway> gateways = new LinkedHashMap<>();
    private final Map<Long, Lock> locks = new LinkedHashMap<>();
    private long nextGatewayId = 101;
    private long nextLockId = 1001;
    private long nextLockUserId = 5001;

    public synchronized List<Kind> lockKinds() {
        return new ArrayList<>(lockKinds);
    }

    public synchronized List<Kind> gatewayKinds() {
        return new ArrayList<>(gatewayKinds);
    }

    public synchronized Kind lockKind(String kinds) {
        for (Kind k : lockKinds) {
            if (k.kinds.equals(kinds)) {
                return k;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- gateways

    public synchronized Gateway addGateway(String sn, long homeId, String name) {
        Gateway g = new Gateway(nextGatewayId++, sn, homeId, name);
        gateways.put(g.id, g);
        return g;
    }

    public synchronized Gateway gateway(long id) {
        return gateways.get(id);
    }

    public synchronized Gateway gatewayBySn(String sn) {
        for (Gateway g : gateways.values()) {
            if (g.sn.equalsIgnoreCase(sn)) {
                return g;
            }
        }
        return null;
    }

    public synchronized List<Gateway> gatewaysOfHome(long homeId) {
        List<Gateway> list = new ArrayList<>();
        for (Gateway g : gateways.values()) {
            if (g.homeId == homeId) {
                list.add(g);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- locks

    /** A new pending lock in the home; the binding account becomes its super admin. */
    public synchronized Lock addLock(String serial, String kinds, long homeId, String binder) {
        Lock lock = new Lock(nextLockId++, serial, kinds);
        lock.homeId = homeId;
        lock.binder = binder;
        Kind kind = lockKind(kinds);
        lock.name = kind != null ? kind.name : "智能锁";
        locks.put(lock.id, lock);
        addLockUser(lock, binder, GROUP_SUPER_ADMIN, binder);
        return lock;
    }

    public synchronized LockUser addLockUser(Lock lock, String phone, int group, String name) {
        LockUser user = new LockUser(nextLockUserId++, lock.id, phone, group, name);
        lock.users.put(user.id, user);
        return user;
    }

    public synchronized void removeGateway(long id) {
        gateways.remove(id);
    }

    public synchronized void removeLock(long id) {
        locks.remove(id);
    }

    public synchronized Lock lock(long id) {
        return locks.get(id);
    }

    public synchronized Lock lockBySerial(String serial) {
        for (Lock lock : locks.values()) {
            if (lock.serial.equals(serial)) {
                return lock;
            }
        }
        return null;
    }

    public synchronized List<Lock> locksOfHome(long homeId) {
        List<Lock> list = new ArrayList<>();
        for (Lock lock : locks.values()) {
            if (lock.bound && lock.homeId == homeId) {
                list.add(lock);
            }
        }
        return list;
    }
}
