// Not part of the app: a simulated smart lock for FakeRadio (the BluetoothKit stand-in). A test or a run makes one,
// puts it in range and the app's BleManager finds it, connects and writes commands to it. Unbound it advertises
// "Quaremex-Join" (the name the app's add-lock scan looks for), bound "Quaremex-Lock". It keeps what it is told
// (its lock id, users and their groups, passwords, fingerprints, cards and use times, the super password, settings,
// install options, wifi, gateway, fobs, the records of openings) and answers from it; a bound lock put in pairing
// mode advertises "Quaremex-Join" again and tells its device info. The payloads the server makes
// for it are in LockCtext; its answers (payload of the answer frame, same command byte):
//   0x01 start bind   unbound or pairing: split frame kinds(2) hardware(1) firmware(3) text serial; else 00
//   0x02 bind         01 (no super password yet: the app asks to set one) or 02 (one is set: the app asks for it),
//                     then the lock's wifi MAC (6); 00 when already bound
//   0x0A super pwd    01 taken (and the lock is bound to the lockId and admin of 0x02), 00 wrong
//   0x26 version      the Bluetooth version, ASCII
//   0x00 verify       group(1-3, 0 = unknown or disabled user) userCount setPassword(0/1) hardware firmware(3)
//   0x30 user count   n, (lockUserId group enabled) x n            0x31 sync users   01
//   0x29 sync a user  applies the change, then a split frame as 0x30    0x17 user info fingers pwd(0/1) card(0/1), BCD
//   0x16 fingers      four unlock fingers, the fortify finger, the stress finger (fingerNo, 00 for none)
//   0x05 add finger   AB 05, steps FA 25 01..04, 01
//   0x0B add password 01, 02 (the lock holds it already), 00       0x0D add card     01, 02 (has one), 00
//   0x80 open         01 / 00 (unknown or disabled user)           0x83 record count two bytes
//   0x84 close        01 (bound) / 00; after an open or a close the lock tells the server its state (Server), which
//                     takes it only from a lock that reaches it (its gateway or wifi)
//   0x81 records      split frame, 8 bytes a record (lockUserId, seconds), at most ten a time (the rest next time)
//   0x28 settings     takes the eight it is sent, answers its own: volume doorbell closeCheck pwdDoor cardDoor
//                     electronicLock openMode keyCheck
//   0x48 install      the six option bytes, or 00 for a wrong super password
//   0x34 wifi status  01 + text ssid, then 0x38 01 01 (on the network, reached the server); 00 00 off any network
//   0x27 wifi         01, then 0x37 01 once it reached the server; 03 wrong password, 04 no such network nearby
//   0x24 cam wifi     split frame: 01 + the camera's uid (20) + text its password, then 0x37 01; 03 / 04 as 0x27
//   0x39 fob bind     split frame: lockId + the fob's bind code
//   every other command: 01 done, 00 refused (e.g. an unknown user); 0x88, 0x35, 0x47 get no answer.
// Numbers that the app reads as decimal digits (group, user info, pwd numbers) are BCD bytes. Firmware and hardware
// revisions are BCD too: 01 00 22 is 1.0.22, 0x11 is 1.1.
package com.quaremex.smartlock.devices;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public class FakeLock extends FramedPeripheral {
    public static final String JOIN_NAME = "Quaremex-Join";
    public static final String BOUND_NAME = "Quaremex-Lock";
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTER = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /** The backend a lock tells its state over its gateway or wifi (the backend stand-in sets it). */
    public interface Server {
        /** The lock with this serial was opened (locked 0) or closed (locked 1). */
        void lockState(String serial, int locked);
    }

    private static volatile Server server = (serial, locked) -> { };

    public static void reportTo(Server backend) {
        server = backend;
    }

    /** One user the lock knows. */
    public static final class User {
        public final long id;
        public int group;
        public boolean enabled = true;
        public final Map<Integer, String> passwords = new TreeMap<>();
        /** fingerNo → type (1 unlock, 2 fortify, 3 stress). */
        public final Map<Integer, Integer> fingers = new TreeMap<>();
        public final TreeSet<Integer> cards = new TreeSet<>();
        public byte[] useTime;

        User(long id, int group) {
            this.id = id;
            this.group = group;
        }
    }

    private final String kinds;
    private final String serial;
    private final byte hardware;
    private final byte[] firmware;
    private final String bleVersion;
    private final byte[] wifiMac;

    private boolean bound;
    private boolean pairing;
    private long lockId;
    private long pendingLockId;
    private long pendingAdmin;
    private String superPwd;
    private long gatewayId;
    private final Map<Long, User> users = new LinkedHashMap<>();
    /** volume, doorbell volume, close-door check, password door, card door, electronic lock, open mode, key check */
    private final byte[] settings = {2, 2, 0, 1, 1, 0, 0, 0};
    private final byte[] installOptions = {0, 1, 0, 0, 1, 1};
    private String wifiSsid;
    private String wifiPwd;
    private final Map<String, String> networksNearby = new LinkedHashMap<>();
    private String cameraUid;
    private String cameraPwd;
    private final List<String> fobs = new ArrayList<>();
    private final List<long[]> records = new ArrayList<>();
    private int nextCard = 1;

    /**
     * @param kinds    the model, four hex digits as the server lists them ("0101" Bluetooth, "0102" gateway ...)
     * @param serial   the device number printed on the lock
     * @param firmware dotted, e.g. "1.0.22"
     */
    public FakeLock(String mac, String kinds, String serial, String firmware) {
        super(mac, SERVICE, CHARACTER);
        this.kinds = kinds;
        this.serial = serial;
        this.firmware = bcd(firmware.split("\\."));
        this.hardware = bcd(new String[]{"11"})[0];
        this.bleVersion = "V1.2";
        byte[] m = Arrays.copyOf(serial.getBytes(StandardCharsets.US_ASCII), 6);
        m[0] = (byte) 0xA4;
        this.wifiMac = m;
    }

    public FakeLock(String mac, String kinds, String serial) {
        this(mac, kinds, serial, "1.0.30");
    }

    @Override
    public synchronized String getName() {
        return bound && !pairing ? BOUND_NAME : JOIN_NAME;
    }

    // ---------------------------------------------------------------- for a test or a run

    /** The admin password set on the keypad before the lock is added: binding then asks for it. */
    public synchronized FakeLock keypadSuperPassword(String pwd) {
        superPwd = pwd;
        return this;
    }

    /** A lock that was bound before (the server must know the same lock, lock id and admin). */
    public synchronized FakeLock boundTo(long lockId, long adminUserId, String superPwd) {
        this.bound = true;
        this.lockId = lockId;
        this.superPwd = superPwd;
        users.put(adminUserId, new User(adminUserId, 1));
        return this;
    }

    /**
     * The pairing mode of a bound lock (the keypad's "add to app"): it advertises "Quaremex-Join" and tells its
     * device info again, so its account can join it to a gateway.
     */
    public synchronized FakeLock pairing(boolean on) {
        pairing = on;
        return this;
    }

    /** A wireless network the lock can reach, with its password. */
    public synchronized FakeLock networkNearby(String ssid, String pwd) {
        networksNearby.put(ssid, pwd);
        return this;
    }

    /** The lock's camera (a cat-eye lock): its uid (20 characters) and view password. */
    public synchronized FakeLock camera(String uid, String pwd) {
        cameraUid = uid;
        cameraPwd = pwd;
        return this;
    }

    /** A setting changed on the keypad (index in the order of settings()). */
    public synchronized void keypadSetting(int index, int value) {
        settings[index] = (byte) value;
    }

    /** Someone opened the lock at the door: a record the lock keeps until the app fetches it. */
    public synchronized void keypadOpen(long lockUserId, long seconds) {
        records.add(new long[]{lockUserId, seconds});
    }

    /** Adds a user through the keypad (one the server does not know). */
    public synchronized void keypadUser(long lockUserId, int group) {
        users.put(lockUserId, new User(lockUserId, group));
    }

    public String serial() {
        return serial;
    }

    public String kinds() {
        return kinds;
    }

    public synchronized boolean isBound() {
        return bound;
    }

    public synchronized long lockId() {
        return lockId;
    }

    public synchronized String superPassword() {
        return superPwd;
    }

    public synchronized long gatewayId() {
        return gatewayId;
    }

    public synchronized User user(long lockUserId) {
        return users.get(lockUserId);
    }

    public synchronized List<Long> userIds() {
        return new ArrayList<>(users.keySet());
    }

    public synchronized byte[] settings() {
        return settings.clone();
    }

    public synchronized byte[] installOptions() {
        return installOptions.clone();
    }

    /** The wireless network the lock is on, or null. */
    public synchronized String wifiSsid() {
        return wifiSsid;
    }

    public synchronized String wifiPassword() {
        return wifiPwd;
    }

    /** How many records the lock still keeps. */
    public synchronized int recordCount() {
        return records.size();
    }

    public synchronized List<String> fobs() {
        return new ArrayList<>(fobs);
    }

    /** The lock's wifi MAC as it tells the app while binding (hex). */
    public String wifiMacHex() {
        return LockCtext.hex(wifiMac);
    }

    // ---------------------------------------------------------------- commands

    @Override
    protected synchronized void command(int cmd, byte[] payload) {
        LockCtext.Reader in = new LockCtext.Reader(payload);
        try {
            switch (cmd) {
                case 0x01:
                    startBind();
                    break;
                case 0x02:
                    bind(in);
                    break;
                case 0x0A:
                    superPassword(in);
                    break;
                case 0x26:
                    answer(cmd, bleVersion.getBytes(StandardCharsets.US_ASCII));
                    break;
                case 0x00:
                    verify(in.id());
                    break;
                case 0x30:
                    answer(cmd, userList());
                    break;
                case 0x31:
                    for (int n = in.u8(); n > 0; n--) {
                        users.remove(in.id());
                    }
                    ok(cmd, true);
                    break;
                case 0x29:
                    syncUser(in);
                    answerSplit(cmd, userList());
                    break;
                case 0x08:
                    if (bound) {
                        gatewayId = in.id();
                    }
                    ok(cmd, bound);
                    break;
                case 0x80:
                    open(in.id());
                    break;
                case 0x84:
                    if (bound) {
                        server.lockState(serial, 1);
                    }
                    ok(cmd, bound);
                    break;
                case 0x03: {
                    long id = in.id();
                    User u = users.computeIfAbsent(id, k -> new User(k, 1));
                    u.group = in.u8();
                    ok(cmd, true);
                    break;
                }
                case 0x04:
                    ok(cmd, users.remove(in.id()) != null);
                    break;
                case 0x07: {
                    User u = users.get(in.id());
                    if (u != null) {
                        u.enabled = in.u8() == 1;
                    }
                    ok(cmd, u != null);
                    break;
                }
                case 0x20: {
                    boolean known = true;
                    do {
                        User u = users.get(in.id());
                        int group = in.u8();
                        if (u != null) {
                            u.group = group;
                        }
                        known &= u != null;
                    } while (in.left() > 0);
                    ok(cmd, known);
                    break;
                }
                case 0x17: {
                    User u = users.get(in.id());
                    answer(cmd, u == null ? new byte[]{0, 0, 0}
                            : bcd(new String[]{"" + u.fingers.size(), u.passwords.isEmpty() ? "0" : "1", u.cards.isEmpty() ? "0" : "1"}));
                    break;
                }
                case 0x16:
                    answer(cmd, fingerSlots(users.get(in.id())));
                    break;
                case 0x05:
                    addFinger(in.id(), in.u8(), in.left() > 0 ? in.u8() : 1);
                    break;
                case 0x06: {
                    User u = users.get(in.id());
                    ok(cmd, u != null && u.fingers.remove(in.u8()) != null);
                    break;
                }
                case 0x0B:
                    addPassword(in.id(), in.text());
                    break;
                case 0x0C: {
                    User u = users.get(in.id());
                    ok(cmd, u != null && u.passwords.remove(in.u8()) != null);
                    break;
                }
                case 0x0D: {
                    User u = users.get(in.id());
                    int state = u == null ? 0 : u.cards.isEmpty() ? 1 : 2;
                    if (state == 1) {
                        u.cards.add(nextCard++);
                    }
                    answer(cmd, new byte[]{(byte) state});
                    break;
                }
                case 0x0E: { // without a card number: the user's cards
                    User u = users.get(in.id());
                    boolean removed = u != null && (in.left() > 0 ? u.cards.remove(in.u8()) : !u.cards.isEmpty());
                    if (removed && in.left() == 0) {
                        u.cards.clear();
                    }
                    ok(cmd, removed);
                    break;
                }
                case 0x22: {
                    User u = users.get(in.id());
                    if (u != null) {
                        u.useTime = in.rest();
                    }
                    ok(cmd, u != null);
                    break;
                }
                case 0x10: case 0x11: case 0x12: case 0x13: case 0x14: case 0x15: case 0x18: case 0x23:
                    settings[settingIndex(cmd)] = (byte) in.u8();
                    ok(cmd, true);
                    break;
                case 0x28:
                    if (in.left() == settings.length) {
                        System.arraycopy(in.rest(), 0, settings, 0, settings.length);
                    }
                    answer(cmd, settings.clone());
                    break;
                case 0x48:
                    boolean admin = superPwd != null && superPwd.equals(new String(in.rest(), StandardCharsets.US_ASCII));
                    answer(cmd, admin ? installOptions.clone() : new byte[]{0});
                    break;
                case 0x49:
                    System.arraycopy(in.bytes(6), 0, installOptions, 0, 6);
                    ok(cmd, true);
                    break;
                case 0x4A:
                    ok(cmd, true);
                    break;
                case 0x27:
                case 0x24:
                    joinWifi(cmd, in);
                    break;
                case 0x32:
                    ok(cmd, wifiSsid != null);
                    wifiSsid = null;
                    wifiPwd = null;
                    break;
                case 0x34:
                    answer(cmd, new LockCtext().u8(wifiSsid == null ? 0 : 1).text(wifiSsid == null ? "" : wifiSsid).toBytes());
                    if (wifiSsid != null) {
                        push(0x38, new byte[]{1, 1}, ANSWER_MS + 300);
                    }
                    break;
                case 0x83:
                    answer(cmd, new byte[]{(byte) (records.size() >> 8), (byte) records.size()});
                    break;
                case 0x81: {
                    LockCtext out = new LockCtext();
                    List<long[]> batch = records.subList(0, Math.min(10, records.size()));
                    for (long[] r : batch) {
                        out.id(r[0]).id(r[1]);
                    }
                    batch.clear();
                    answerSplit(cmd, out.toBytes());
                    break;
                }
                case 0x39: {
                    byte[] code = in.rest();
                    fobs.add(LockCtext.hex(code));
                    answerSplit(cmd, new LockCtext().id(lockId).bytes(code).toBytes());
                    break;
                }
                case 0x43:
                    ok(cmd, fobs.remove(LockCtext.hex(in.rest())));
                    break;
                case 0x88: // the app closes the link itself
                case 0x35: // the lock just stops waiting for the finger
                case 0x47: // the fob link is the app's business
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            ok(cmd, false); // a payload the lock cannot read
        }
    }

    private void startBind() {
        if (bound && !pairing) {
            answer(0x01, new byte[]{0});
            return;
        }
        answerSplit(0x01, new LockCtext().bytes(LockCtext.unhex(kinds)).u8(hardware).bytes(firmware).text(serial).toBytes());
    }

    /** The app's wifi frame: ssid length, password length, ssid, password, then an address tail the lock ignores. */
    private void joinWifi(int cmd, LockCtext.Reader in) {
        int ssidLength = in.u8();
        int pwdLength = in.u8();
        String ssid = new String(in.bytes(ssidLength), StandardCharsets.UTF_8);
        String pwd = new String(in.bytes(pwdLength), StandardCharsets.UTF_8);
        int state = !networksNearby.containsKey(ssid) ? 4 : networksNearby.get(ssid).equals(pwd) ? 1 : 3;
        if (state == 1) {
            wifiSsid = ssid;
            wifiPwd = pwd;
        }
        if (cmd == 0x24) { // the app reads this answer only as a split frame
            byte[] uid = Arrays.copyOf(cameraUid.getBytes(StandardCharsets.US_ASCII), 20);
            answerSplit(cmd, state != 1 ? new byte[]{(byte) state}
                    : new LockCtext().u8(1).bytes(uid).text(cameraPwd).toBytes());
        } else {
            answer(cmd, new byte[]{(byte) state});
        }
        if (state == 1) {
            push(0x37, new byte[]{1}, 1000);
        }
    }

    private void bind(LockCtext.Reader in) {
        if (bound) {
            answer(0x02, new byte[]{0});
            return;
        }
        pendingLockId = in.id();
        pendingAdmin = in.id();
        byte[] out = new byte[7];
        out[0] = (byte) (superPwd == null ? 1 : 2);
        System.arraycopy(wifiMac, 0, out, 1, 6);
        answer(0x02, out);
    }

    private void superPassword(LockCtext.Reader in) {
        String pwd = in.text();
        boolean taken;
        if (bound) {
            taken = pwd.equals(superPwd);
        } else if (pendingAdmin == 0) {
            taken = false;
        } else {
            taken = superPwd == null || pwd.equals(superPwd);
            if (taken) {
                superPwd = pwd;
                bound = true;
                lockId = pendingLockId;
                users.put(pendingAdmin, new User(pendingAdmin, 1));
            }
        }
        ok(0x0A, taken);
    }

    private void verify(long lockUserId) {
        User u = bound ? users.get(lockUserId) : null;
        int group = u != null && u.enabled ? u.group : 0;
        byte[] head = bcd(new String[]{"" + group});
        answer(0x00, new LockCtext().bytes(head).u8(users.size()).u8(u != null && !u.passwords.isEmpty() ? 1 : 0)
                .u8(hardware).bytes(firmware).toBytes());
    }

    private byte[] userList() {
        LockCtext out = new LockCtext().u8(users.size());
        for (User u : users.values()) {
            out.id(u.id).u8(u.group).u8(u.enabled ? 1 : 0);
        }
        return out.toBytes();
    }

    private void open(long lockUserId) {
        User u = users.get(lockUserId);
        boolean open = bound && u != null && u.enabled;
        if (open) {
            records.add(new long[]{lockUserId, System.currentTimeMillis() / 1000});
            server.lockState(serial, 0);
        }
        ok(0x80, open);
    }

    /** 0x29: op lockUserId group (op 1 add, 2 delete, 30 disable, 31 enable, as the server's user list words them). */
    private void syncUser(LockCtext.Reader in) {
        int op = in.u8();
        long id = in.id();
        int group = in.u8();
        User u = users.get(id);
        if (op == 1) {
            users.computeIfAbsent(id, k -> new User(k, group)).group = group;
        } else if (op == 2) {
            users.remove(id);
        } else if (u != null && (op == 30 || op == 31)) {
            u.enabled = op == 31;
        }
    }

    /** The user's fingers as 0x16 tells them: four unlock slots, the fortify slot, the stress slot. */
    private static byte[] fingerSlots(User u) {
        byte[] slots = new byte[6];
        int open = 0;
        if (u != null) {
            for (Map.Entry<Integer, Integer> f : u.fingers.entrySet()) {
                if (f.getValue() == 2) {
                    slots[4] = (byte) (int) f.getKey();
                } else if (f.getValue() == 3) {
                    slots[5] = (byte) (int) f.getKey();
                } else if (open < 4) {
                    slots[open++] = (byte) (int) f.getKey();
                }
            }
        }
        return slots;
    }

    private void addFinger(long lockUserId, int fingerNo, int type) {
        User u = users.get(lockUserId);
        if (u == null) {
            ok(0x05, false);
            return;
        }
        pushRaw(new byte[]{(byte) 0xAB, 0x05}, ANSWER_MS);
        for (int step = 1; step <= 4; step++) {
            push(0x25, new byte[]{(byte) step}, ANSWER_MS + 400L * step);
        }
        u.fingers.put(fingerNo, type);
        push(0x05, new byte[]{1}, ANSWER_MS + 400L * 5);
    }

    private void addPassword(long lockUserId, String pwd) {
        User u = users.get(lockUserId);
        int state;
        if (u == null) {
            state = 0;
        } else if (users.values().stream().anyMatch(o -> o.passwords.containsValue(pwd))) {
            state = 2;
        } else {
            int no = 1;
            while (u.passwords.containsKey(no)) {
                no++;
            }
            u.passwords.put(no, pwd);
            state = 1;
        }
        answer(0x0B, new byte[]{(byte) state});
    }

    private void ok(int cmd, boolean done) {
        answer(cmd, new byte[]{(byte) (done ? 1 : 0)});
    }

    private static int settingIndex(int cmd) {
        switch (cmd) {
            case 0x10: return 0;
            case 0x11: return 1;
            case 0x12: return 2;
            case 0x13: return 3;
            case 0x14: return 4;
            case 0x15: return 5;
            case 0x18: return 6;
            default: return 7; // 0x23
        }
    }

    /** Each decimal number (0-99) as one BCD byte. */
    static byte[] bcd(String[] numbers) {
        byte[] out = new byte[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            int n = Integer.parseInt(numbers[i]);
            out[i] = (byte) ((n / 10) << 4 | n % 10);
        }
        return out;
    }
}
