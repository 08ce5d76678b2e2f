// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// Everything the stand-in server knows, in memory: accounts (with their profile and homes), the sessions the key
// exchange opens, the app version on offer, the upload tokens handed out and the files the server serves (uploaded
// pictures, the app's package). A test or a run seeds it through the public methods; the endpoints read and change it.
// Later steps add devices, lock users and the rest here as their endpoints need them.
// Everything the stand-in server knows, in memory: accounts, the sessions the key exchange opens, the app version on
// offer, and beside it the homes (HomeState) and the devices (DeviceState). A test or a run seeds it through the public
// methods; the endpoints read and change it. Later steps add the rest here as their endpoints need them.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.utils.ApkInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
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
        /** 1 man, 2 woman, 0 not given. */
        public int sex;
        /** Key of the uploaded head portrait (served under appUserHead/), null before the first upload. */
        public String headPortraits;
        /** The account's homes, in the order they were added. */
        public final List<Home> homes = new ArrayList<>();

        Account(String phone, String md5Pwd) {
            this.phone = phone;
            this.md5Pwd = md5Pwd;
            this.name = phone;
        }
    }

    public static class Home {
        public final long id;
        public String name;
        public String address;
        /** The phone number the home was added with. */
        public final String phone;

        Home(long id, String name, String address, String phone) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.phone = phone;
        }
    }

    /** An upload token handed out by upload/getToken: who may upload, and under which key. */
    public static class Upload {
        public final Account account;
        public final String key;

        Upload(Account account, String key) {
            this.account = account;
            this.key = key;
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

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final HomeState homes = new HomeState();
    private final DeviceState devices = new DeviceState();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Locks locks = new Locks();
    private final SmsCodes sms = new SmsCodes();
    private RespUpdateVersion version;
    private long clockShift;

    public BackendState() {
        // By default the server offers the app's own version, so the launch check asks for no update.
        setVersion(0, ApkInfo.VERSION_CODE, ApkInfo.VERSION_NAME, 1, 1, "", "0M", "");
    }

    // ---------------------------------------------------------------- seeding (tests and runs)

    public synchronized Account addAccount(String phone, String md5Pwd) {
        Account account = new Account(phone, md5Pwd);
        accounts.put(phone, account);
        return account;
    }

    /** Adds a home to the account, as home/add does; it is the same home (same id) in HomeState, where devices go. */
    public synchronized Home addHome(Account account, String name, String address, String phone) {
        Home home = new Home(homes.add(account.phone, name).id, name, address, phone);
        account.homes.add(home);
        return home;
    }

    /** A file the server serves at path (under its /web/ root), e.g. the app's package under picture/. */
    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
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

    /** The SMS codes the server has sent (a test reads one as the phone's user reads the SMS). */
    public SmsCodes sms() {
        return sms;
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

    /** The account's home with that id, or null. */
    public synchronized Home home(Account account, long id) {
        for (Home home : account.homes) {
            if (home.id == id) {
                return home;
            }
        }
        return null;
    }

    public synchronized void addUpload(String token, Upload upload) {
        uploads.put(token, upload);
    }

    /** The upload a token was handed out for; a token serves one upload only. */
    public synchronized Upload takeUpload(String token) {
        return token == null ? null : uploads.remove(token);
    }

    /** The file served at path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** The locks (seeded by tests and runs like the accounts). */
    public Locks locks() {
        return locks;
    }

    /** The homes of the accounts. */
    public HomeState homes() {
        return homes;
    }

    /** Gateways, locks and lock users. */
    public DeviceState devices() {
        return devices;
    }

    public synchronized RespUpdateVersion version() {
        return version;
    }

    public synchronized long now() {
        return System.currentTimeMillis() + clockShift;
    }
}
