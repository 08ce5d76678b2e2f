// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// Everything the stand-in server knows, in memory: accounts, the sessions the key exchange opens, the app version on
// offer, homes with their gateways and locks, the messages the locks' events leave and the notifications waiting for
// an account. A test or a run seeds it through the public methods; the endpoints read and change it. Later steps add
// lock users, passwords and the rest here as their endpoints need them.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.utils.ApkInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendState {
    /** How many of a session's latest tokens a signature may use: the app signs parallel requests with whichever it holds. */
    private static final int RECENT_TOKENS = 8;

    public static class Account {
        public final String phone;
        /** MD5 of the password, lower-case hex, as the app sends it (LoginFragment, MD5Util). */
        public String md5Pwd;
        public String name;
        public String gesture;
        /** 1: the service agreement is accepted; 0: login asks for it. */
        public int serviceAgreement = 1;
        /** The push device id the last login sent. */
        public String deviceId;
        /** The avatar's path under the appUserHeadDomain; empty for none. */
        public String headPortraits = "";
        public int sex;

        Account(String phone, String md5Pwd) {
            this.phone = phone;
            this.md5Pwd = md5Pwd;
            this.name = phone;
        }
    }

    public static class Session {
        public final String id;
        /** The AES session key (16 bytes). */
        public final byte[] key;
        public final String appId;
        /** The account logged in on this session, null before login. */
        public Account account;
        /** Set when the same account logs in on another session (code 105). */
        public boolean replaced;
        /** Server time minus the app's clock, measured by consult/syncTime. */
        public long clockOffset;
        private final Deque<String> tokens = new ArrayDeque<>();

        Session(String id, byte[] key, String appId) {
            this.id = id;
            this.key = key;
            this.appId = appId;
        }

        /** Makes a fresh token (Base64 of 16 random bytes, as the app stores it) and makes it the current one. */
        public String issueToken() {
            String token = Crypto.base64(Crypto.randomBytes(16));
            tokens.addFirst(token);
            if (tokens.size() > RECENT_TOKENS) {
                tokens.removeLast();
            }
            return token;
        }

        public boolean knowsToken(String token) {
            return token != null && tokens.contains(token);
        }

        public Iterable<String> recentTokens() {
            return tokens;
        }
    }

    public static class Home {
        public final long id;
        public String name;
        public String address = "";
        /** The accounts that see this home (its owner first). */
        public final List<Account> members = new ArrayList<>();

        Home(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Gateway {
        public final long id;
        public Home home;
        public String name;
        public final String serial;
        public String picture = "gateway.png";
        public int online = 1;

        Gateway(long id, Home home, String name, String serial) {
            this.id = id;
            this.home = home;
            this.name = name;
            this.serial = serial;
        }
    }

    /** A lock as the app's ResDeviceBean and LockDtoBean describe it; the int states are 0/1. */
    public static class Lock {
        public final long id;
        public Home home;
        public String name;
        /** The model code, e.g. "0101" Bluetooth, "0102" gateway, "0103" wifi with camera (Common.DeviceInfo.Kind). */
        public final String kinds;
        public final String mac;
        public String firmwareRevision = "1.0.22";
        public String hardwareRevision = "1.0";
        public String bluetoothRevision = "1.0";
        public String picture = "lock.png";
        public Gateway gateway;
        public int electricity = 100;
        public int online = 1;
        public int shutDoor;
        public int locked;
        public int insurance;
        public int onlineProtection;
        public int openConfine;
        public int electronicLocked;
        /** 2: demo mode; 1: in use. */
        public int usageType = 1;
        public int lockModel = 1;
        public int remoteOpen = 1;
        public String cameraUid = "";
        public String uidPwd = "";
        /** The lock's users by account; group 1 super admin, 2 admin, 3 user. */
        public final Map<Account, LockUser> users = new LinkedHashMap<>();

        Lock(long id, Home home, String name, String kinds, String mac) {
            this.id = id;
            this.home = home;
            this.name = name;
            this.kinds = kinds;
            this.mac = mac;
        }
    }

    public static class LockUser {
        public final long id;
        public final Account account;
        public int groupType;

        LockUser(long id, Account account, int groupType) {
            this.id = id;
            this.account = account;
            this.groupType = groupType;
        }
    }

    /** What a lock's event leaves: mtype 1 operation, 2 alarm, 3 system; ctime in seconds. */
    public static class Message {
        public final long id;
        public final Home home;
        /** Null for a message of the home itself. */
        public final Lock lock;
        public final int mtype;
        public final String content;
        /** The name of the user the event is about. */
        public final String cuName;
        public final long ctime;
        /** A snapshot or video of a camera lock, as a full address; null for none. */
        public String mediaUrl;

        Message(long id, Home home, Lock lock, int mtype, String content, String cuName, long ctime) {
            this.id = id;
            this.home = home;
            this.lock = lock;
            this.mtype = mtype;
            this.content = content;
            this.cuName = cuName;
            this.ctime = ctime;
        }
    }

    /** A notification waiting for an account's answer (the home screen's pop-up); an invitation names a home. */
    public static class Notification {
        public final long id;
        public final Account account;
        public final int type;
        public final String content;
        public final Home home;

        Notification(long id, Account account, int type, String content, Home home) {
            this.id = id;
            this.account = account;
            this.type = type;
            this.content = content;
            this.home = home;
        }
    }

    /** The switches the app shows per lock model (lock/lockKindsFunSwitcher); 1 shown, 0 hidden. */
    public static class LockKind {
        public final String kinds;
        public final String name;
        public int network;
        public int online;
        public int locked = 1;
        public int insurance = 1;
        public int shutDoor = 1;
        public int onlineProtection = 1;
        public int electricity = 1;
        public int keyOpen = 1;
        public int shutBtn;
        public int stress = 1;

        LockKind(String kinds, String name, int network) {
            this.kinds = kinds;
            this.name = name;
            this.network = network;
            this.online = network;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Home> homes = new ArrayList<>();
    private final List<Gateway> gateways = new ArrayList<>();
    private final List<Lock> locks = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final List<LockKind> lockKinds = new ArrayList<>();
    private long lastId = 1000;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private RespUpdateVersion version;
    private long clockShift;

    public BackendState() {
        // By default the server offers the app's own version, so the launch check asks for no update.
        setVersion(0, ApkInfo.VERSION_CODE, ApkInfo.VERSION_NAME, 1, 1, "", "0M", "");
        lockKinds.add(new LockKind("0101", "蓝牙智能锁", 0));
        lockKinds.add(new LockKind("0102", "网关智能锁", 1));
        lockKinds.add(new LockKind("0103", "猫眼智能锁", 1));
        lockKinds.add(new LockKind("0104", "WiFi智能锁", 1));
    }

    // ---------------------------------------------------------------- seeding (tests and runs)

    /** A new account comes with its first home, 我的家, as the server makes one for each account it registers. */
    public synchronized Account addAccount(String phone, String md5Pwd) {
        Account account = new Account(phone, md5Pwd);
        accounts.put(phone, account);
        addHome(account, "我的家");
        return account;
    }

    public synchronized Home addHome(Account owner, String name) {
        Home home = new Home(++lastId, name);
        home.members.add(owner);
        homes.add(home);
        return home;
    }

    public synchronized Gateway addGateway(Home home, String name, String serial) {
        Gateway gateway = new Gateway(++lastId, home, name, serial);
        gateways.add(gateway);
        return gateway;
    }

    /** A lock in the home; the home's owner is its super admin. */
    public synchronized Lock addLock(Home home, String name, String kinds, String mac) {
        Lock lock = new Lock(++lastId, home, name, kinds, mac);
        addLockUser(lock, home.members.get(0), 1);
        locks.add(lock);
        return lock;
    }

    public synchronized LockUser addLockUser(Lock lock, Account account, int groupType) {
        LockUser user = new LockUser(++lastId, account, groupType);
        lock.users.put(account, user);
        return user;
    }

    /** Records what a lock's event leaves for the home's message list, stamped with the server clock. */
    public synchronized Message record(Lock lock, int mtype, String content, String cuName) {
        return addMessage(lock.home, lock, mtype, content, cuName, now() / 1000);
    }

    /** A message at the given time (seconds); lock may be null for a message of the home. */
    public synchronized Message addMessage(Home home, Lock lock, int mtype, String content, String cuName, long ctime) {
        Message message = new Message(++lastId, home, lock, mtype, content, cuName, ctime);
        messages.add(message);
        return message;
    }

    /** A notification for the account; with a home, accepting it makes the account a member of that home. */
    public synchronized Notification notify(Account account, int type, String content, Home home) {
        Notification notification = new Notification(++lastId, account, type, content, home);
        notifications.add(notification);
        return notification;
    }

    public synchronized void setVersion(int minVersion, int targetVersion, String versionName, int updateType,
                                        int showType, String description, String size, String downloadPath) {
        RespUpdateVersion v = new RespUpdateVersion();
        v.setMinVersion(minVersion);
        v.setTargetVersion(targetVersion);
        v.setVersionName(versionName);
        v.setUpdateType(updateType);
        v.setShowType(showType);
        v.setDescription(description);
        v.setSize(size);
        v.setDownloadPath(downloadPath);
        version = v;
    }

    /** Moves the server clock by ms: the app's time stamps then look off and it has to call consult/syncTime. */
    public synchronized void shiftClock(long ms) {
        clockShift += ms;
    }

    /** Forgets every session, as a server restart would: the app's next encrypted request gets code 4. */
    public synchronized void dropSessions() {
        sessions.clear();
    }

    // ---------------------------------------------------------------- used by the endpoints

    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    public synchronized Session newSession(String appId) {
        Session session = new Session(Crypto.base64(Crypto.randomBytes(12)).replace('/', '_').replace('+', '-'),
                Crypto.randomBytes(16), appId);
        sessions.put(session.id, session);
        return session;
    }

    public synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized Session sessionByToken(String token) {
        for (Session session : sessions.values()) {
            if (session.knowsToken(token)) {
                return session;
            }
        }
        return null;
    }

    /** Binds the account to the session; its other sessions are replaced (their next request gets code 105). */
    public synchronized void login(Session session, Account account) {
        for (Session other : sessions.values()) {
            if (other != session && other.account == account) {
                other.replaced = true;
            }
        }
        session.account = account;
        session.replaced = false;
    }

    /** The homes the account is a member of, oldest first. */
    public synchronized List<Home> homes(Account account) {
        List<Home> list = new ArrayList<>();
        for (Home home : homes) {
            if (home.members.contains(account)) {
                list.add(home);
            }
        }
        return list;
    }

    public synchronized List<Gateway> gateways(Home home) {
        List<Gateway> list = new ArrayList<>();
        for (Gateway gateway : gateways) {
            if (gateway.home == home) {
                list.add(gateway);
            }
        }
        return list;
    }

    public synchronized List<Lock> locks(Home home) {
        List<Lock> list = new ArrayList<>();
        for (Lock lock : locks) {
            if (lock.home == home) {
                list.add(lock);
            }
        }
        return list;
    }

    /** The home's messages, newest first. */
    public synchronized List<Message> messages(Home home) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.home == home) {
                list.add(message);
            }
        }
        list.sort((a, b) -> a.ctime != b.ctime ? Long.compare(b.ctime, a.ctime) : Long.compare(b.id, a.id));
        return list;
    }

    /** The notifications still waiting for the account's answer. */
    public synchronized List<Notification> notifications(Account account) {
        List<Notification> list = new ArrayList<>();
        for (Notification notification : notifications) {
            if (notification.account == account) {
                list.add(notification);
            }
        }
        return list;
    }

    /** Takes the notification out of the waiting ones. */
    public synchronized void answered(Notification notification) {
        notifications.remove(notification);
    }

    public synchronized List<LockKind> lockKinds() {
        return new ArrayList<>(lockKinds);
    }

    public synchronized RespUpdateVersion version() {
        return version;
    }

    public synchronized long now() {
        return System.currentTimeMillis() + clockShift;
    }
}
