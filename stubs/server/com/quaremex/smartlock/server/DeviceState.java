// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The devices the server knows, in memory: the lock and gateway models it offers, the functions each lock model
// shows (lock/lockKindsFunSwitcher), the gateways and locks bound to homes (HomeState), each lock's state as the
// home screen and the lock screen show it, and the users of each lock. A lock is "pending" from lock/bindLock until
// the app reports the bind result; its users are the server's lock users (lockUserId), the same ids the lock itself
// keeps, with what the server knows of each (profile, unlock passwords, fingerprints, ID card, usage period) and the
// key fobs of the lock. A change that goes to the lock over Bluetooth is kept as pending until the app reports the
// lock's answer. A lock also has its settings (as the server keeps them and as the lock last reported them), the
// user's own switches, its install options, its wireless network, the records uploaded from it and its firmware
// upgrade. A lock that reaches the server (networked: its gateway or wifi) tells it its state after an open or a close
// over Bluetooth (lockState, FakeLock.Server).
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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

        /** 1 man, 2 woman. */
        public int gender;
        public String nickName;
        /** 1 may open the door, 0 disabled. */
        public int openConfine = 1;
        /**
         * A change the lock has not taken yet, as the user list tells it (RspLockUserBean.LockUsersBean: 1 add,
         * 2 delete, 30 disable, 31 enable), 0 when the lock has it; lockuser/syncLockUser hands such changes to it.
         */
        public int isDiff;
        /** Added by lockuser/addLockUser and not yet taken by the lock (lockuser/issueLockUserResult). */
        public boolean pending;
        /** Changes sent to the lock and waiting for its answer (null: none). */
        public Integer pendingGroup;
        public Integer pendingOpenConfine;
        public boolean pendingDelete;
        /** The user's unlock passwords by their number on the lock (the lock numbers them from 1, first free). */
        public final Map<Integer, String> passwords = new TreeMap<>();
        public String pendingPassword;
        public Integer pendingPasswordDelete;
        /** The fingerprints the app reported enrolled (fingerprint/addFingerprintResult), by id. */
        public final Map<Long, String> fingerprints = new LinkedHashMap<>();
        /** fingerprint/addFingerprint started an enrolment that has not reported its result yet. */
        public boolean enrolling;
        /** The user's ID card: none (null), or its name once the app reported it (empty until named). */
        public String cardName;
        public boolean cardPending;
        public boolean cardDeletePending;
        /** The usage period (servicecycle/getCycle). */
        public final Cycle cycle = new Cycle();
        public Cycle pendingCycle;

        LockUser(long id, long lockId, String phone, int group, String name) {
            this.id = id;
            this.lockId = lockId;
            this.phone = phone;
            this.group = group;
            this.name = name;
        }
    }

    /**
     * When a user may open the lock: between the dates (when canDate is 1) and in the three weekly time ranges that
     * are on. Dates "yyyy-MM-dd"; 2000-01-01 to 2099-12-31 is no date limit.
     */
    public static class Cycle {
        public String sDate = "2000-01-01";
        public String eDate = "2099-12-31";
        public int canDate;
        public final List<TimeRange> ranges = new ArrayList<>(Arrays.asList(
                new TimeRange(), new TimeRange(), new TimeRange()));
    }

    /** One weekly time range: on (1) or off, "HHmm-HHmm", seven days from Monday as 1/0. */
    public static class TimeRange {
        public int state;
        public String time = "0000-2359";
        public String weeks = "1111111";

        public TimeRange() {
        }

        public TimeRange(int state, String time, String weeks) {
            this.state = state;
            this.time = time;
            this.weeks = weeks;
        }
    }

    /** A key fob of a lock: its bind code (hex, as the fob tells it), whose it is, and whether binding finished. */
    public static class Controller {
        public final long id;
        public final long lockUserId;
        public final String code;
        public boolean bound;
        public boolean deletePending;

        Controller(long id, long lockUserId, String code) {
            this.id = id;
            this.lockUserId = lockUserId;
            this.code = code;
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
        public String picture;
        /** The state the lock last reported (the int states are 0/1); electricity in percent. */
        public int electricity = 100;
        public int online = 1;
        public int shutDoor;
        public int locked;
        public int insurance;
        public int onlineProtection;
        public int openConfine;
        /** 2: demo mode; 1: in use. */
        public int usageType = 1;
        public int lockModel = 1;
        public int remoteOpen = 1;
        /** The camera's uid and view password as the camera knows them; null for a lock without one. */
        public String cameraUid;
        public String cameraPwd;
        public final Map<Long, LockUser> users = new LinkedHashMap<>();
        /** The temporary passwords handed out (lock/cloudPassword) → the end of their validity (ms). */
        public final Map<String, Long> tempPasswords = new LinkedHashMap<>();
        /** Card opening on the lock (1) or off (0), as the user list tells each user (idCard). */
        public int idCard = 1;
        public final Map<Long, Controller> controllers = new LinkedHashMap<>();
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
        /** Install options the server keeps (lock/updateInstallSetting): open mode 1/2, remote open 0/1 (remoteOpen). */
        public int installMode = 1;
        /** 1 while the (wifi) lock is on a wireless network (lock/wifiSetting). */
        public int wifi;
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

        /** Whether the lock reaches the server by itself: joined to a gateway, or a wifi lock on its network. */
        public boolean networked() {
            return gatewayId != null || wifi == 1;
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
            new Kind("0104", "WiFi智能锁", "lock_0104.png"),
            new Kind("1102", "电机网关智能锁", "lock_1102.png"),
            new Kind("1104", "电机WiFi智能锁", "lock_1104.png"),
            new Kind("0106", "网关智能锁S6", "lock_0106.png"),
            new Kind("0107", "网关智能锁S7", "lock_0107.png"),
            new Kind("0108", "WiFi智能锁S8", "lock_0108.png"),
            new Kind("010D", "猫眼WiFi智能锁", "lock_010D.png")));
    private final List<Kind> gatewayKinds = new ArrayList<>(Collections.singletonList(
            new Kind("02", "智能网关", "gateway_02.png")));
    /** The lock models whose functions the app shows or hides (Common.DeviceInfo.Kind names them). */
    private static final String[] SWITCHED_KINDS = {"0101", "0102", "1102", "0103", "0104", "1104", "0106", "0107", "0108", "010D"};
    private final Map<String, RspLockKindsFunSwitcherBean.ModelBean> models = new LinkedHashMap<>();
    private final Map<Long, Gateway> gateways = new LinkedHashMap<>();
    private final Map<Long, Lock> locks = new LinkedHashMap<>();
    private long nextGatewayId = 101;
    private long nextLockId = 1001;
    private long nextLockUserId = 5001;
    private long nextFingerprintId = 7001;
    private long nextControllerId = 8001;

    public DeviceState() {
        // By default each model shows every status (online, door, locked, insurance, guard, battery), the key and the
        // stress fingerprints, and no close button; a Bluetooth-only lock (0101) has no network and no online state.
        for (String kinds : SWITCHED_KINDS) {
            RspLockKindsFunSwitcherBean.ModelBean model = new RspLockKindsFunSwitcherBean.ModelBean();
            int network = "0101".equals(kinds) ? 0 : 1;
            model.setKinds(kinds);
            model.setNetwork(network);
            model.setOnline(network);
            model.setShutDoor(1);
            model.setLocked(1);
            model.setInsurance(1);
            model.setOnlineProtection(1);
            model.setElectricity(1);
            model.setKeyOpen(1);
            model.setStress(1);
            models.put(kinds, model);
        }
    }

    /** The function switches of this model (a test may change them), null for an unknown one. */
    public synchronized RspLockKindsFunSwitcherBean.ModelBean model(String kinds) {
        return models.get(kinds);
    }

    public synchronized List<RspLockKindsFunSwitcherBean.ModelBean> models() {
        return new ArrayList<>(models.values());
    }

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
        lock.picture = kind != null ? kind.picture : "lock.png";
        locks.put(lock.id, lock);
        addLockUser(lock, binder, GROUP_SUPER_ADMIN, binder);
        return lock;
    }

    public synchronized LockUser addLockUser(Lock lock, String phone, int group, String name) {
        LockUser user = new LockUser(nextLockUserId++, lock.id, phone, group, name);
        lock.users.put(user.id, user);
        return user;
    }

    public synchronized long newFingerprintId() {
        return nextFingerprintId++;
    }

    public synchronized Controller addController(Lock lock, long lockUserId, String code) {
        Controller c = new Controller(nextControllerId++, lockUserId, code);
        lock.controllers.put(c.id, c);
        return c;
    }

    /** The lock that has this key fob, or null. */
    public synchronized Lock lockOfController(long controllerId) {
        for (Lock lock : locks.values()) {
            if (lock.controllers.containsKey(controllerId)) {
                return lock;
            }
        }
        return null;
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

    /** The lock with this serial was opened (locked 0) or closed (1): heard only from a lock that reaches the server. */
    public synchronized void lockState(String serial, int locked) {
        Lock lock = lockBySerial(serial);
        if (lock != null && lock.networked()) {
            lock.locked = locked;
        }
    }

    /** The lock's details as the server sends them (the camera's uid and password hex-encoded). */
    public synchronized LockDtoBean dto(Lock lock) {
        Kind kind = lockKind(lock.kinds);
        LockDtoBean dto = new LockDtoBean();
        dto.setName(lock.name);
        dto.setKinds(lock.kinds);
        dto.setKindsName(kind != null ? kind.name : null);
        dto.setPicture(lock.picture);
        dto.setFirmwareRevision(lock.firmwareRevision);
        dto.setHardwareRevision(lock.hardwareRevision);
        dto.setBluetoothRevision(lock.bluetoothRevision);
        dto.setHasGateway(lock.networked() ? 1 : 0);
        dto.setUsageType(lock.usageType);
        dto.setLockModel(lock.lockModel);
        dto.setRemoteOpen(lock.remoteOpen);
        dto.setCameraUid(hex(lock.cameraUid));
        dto.setUidPwd(hex(lock.cameraPwd));
        return dto;
    }

    static String hex(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
