/*
 * Persists app state in two private SharedPreferences files through static getters and setters,
 * each reading or writing straight through session() or user(). Every write goes through an editor
 * and apply(), so the in-memory value changes at once while the disk write happens in the
 * background. Getters never throw for a missing key; they return a fixed default instead: "" for
 * most strings, null for the JSON blobs, and the sentinels noted at each key. Values set in one
 * call share one editor, so readers never see half of a pair.
 */
package com.quaremex.smartlock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaremex.smartlock.base.BaseApplication;

/**
 * 本地数据保存
 *
 * Two files: SESSION holds what the launch key exchange hands out (session key, session id, token
 * and the server's sysConfig values) and is rewritten by every exchange; USER holds the account,
 * homes, devices and screen state. clearAll empties USER only: AccountActivity calls it right
 * after a fresh key exchange, and the login request that follows still needs the session key.
 */
public class SaveUtil {
    /**
     * These are the file names. Renaming one orphans everything stored under the old name, and
     * every getter for that file then returns its default.
     */
    private static final String SESSION = "smartlock_session";
    private static final String USER = "smartlock_user";

    // session
    private static final String KEY = "key";
    private static final String SESSION_ID = "sessionId";
    private static final String TOKEN = "token";
    private static final String NOTIFICATION_INTERVAL = "notificationInterval";
    private static final String MSG_INTERVAL = "msgInterval";
    private static final String PICTURE_DOMAIN = "pictureDomain";
    private static final String LOCK_USER_HEAD_DOMAIN = "lockUserHeadDomain";
    private static final String APP_USER_HEAD_DOMAIN = "appUserHeadDomain";

    // user
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String MD5_PWD = "md5Pwd";
    private static final String USER_NAME = "userName";
    private static final String PORTRAITS_URL = "portraitsUrl";
    private static final String GESTURE_PWD = "gesturePwd";
    private static final String GESTURE_PWD_COPY = "gesturePwdCopy";
    private static final String HOME_ID = "homeId";
    private static final String HOME_NAME = "homeName";
    private static final String DEVICE_ID = "deviceId";
    private static final String DEVICE_NAME = "deviceName";
    private static final String DEVICE_TYPE = "deviceType";
    private static final String DEVICE_LIST = "deviceList";
    private static final String MESSAGE_LIST = "messageList";
    private static final String LOCK_BLE_MAC = "lockDeviceBleMac";
    private static final String LOCK_FIRMWARE_REVISION = "lockDeviceFirmwareRevision";
    private static final String LOCK_ID = "lockDeviceLockId";
    private static final String LOCK_KINDS = "lockDeviceKinds";
    private static final String BLE_CONNECT_ADDR = "bleConnectAddr";
    private static final String BLE_LOCK_ID = "bleLockId";
    private static final String USER_LOCK_ID = "userLockId";
    private static final String BIND_LOCK_KINDS = "bindLockKinds";
    private static final String KINDS_FUN_SWITCH_SHOW = "kindsFunSwitchShow";
    private static final String ADD_STATUE = "addStatue";
    private static final String DEVICE_STATUS = "deviceStatus";
    private static final String DOORBELL_STATUS = "doorbellStatus";
    private static final String NT_SET = "ntSet";
    private static final String SHOW_VIDEO = "showVideo";
    private static final String NOTIY_PRESSION = "notiyPression";

    /**
     * The file is looked up on every call instead of being cached in a field; the platform returns
     * the same instance for the same name. BaseApplication.getContext() must already return a
     * context when any method here runs.
     */
    private static SharedPreferences session() {
        return BaseApplication.getContext().getSharedPreferences(SESSION, Context.MODE_PRIVATE);
    }

    private static SharedPreferences user() {
        return BaseApplication.getContext().getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    /**
     * Afterwards, account, password, gesture passwords, home and device fields all read as their
     * defaults (home -1, device position -2, device type 0). Session key, token and server values
     * survive.
     */
    public static void clearAll() {
        user().edit().clear().apply();
    }

    /**
     * Generic int access to the USER file for keys chosen by callers. These share one namespace
     * with the named keys here, so passing "deviceType" overwrites the type saved by
     * saveDeviceNameAndType.
     */
    public static void put(String key, int value) {
        user().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return user().getInt(key, defValue);
    }

    //==============================会话================================
    public static void saveKey(String key, String sessionId) {
        // Key and session id go into one editor, so a reader never pairs a new key with an old id.
        session().edit().putString(KEY, key).putString(SESSION_ID, sessionId).apply();
    }

    public static String loadKey() {
        // Returns "" until the first exchange saves a key.
        return session().getString(KEY, "");
    }

    public static String loadSessionId() {
        return session().getString(SESSION_ID, "");
    }

    public static void saveToken(String token) {
        // Replaced by the next exchange; reads as "" until one has run.
        session().edit().putString(TOKEN, token).apply();
    }

    public static String loadToken() {
        return session().getString(TOKEN, "");
    }

    public static void saveNotificationInterval(long interval) {
        session().edit().putLong(NOTIFICATION_INTERVAL, interval).apply();
    }

    /**
     * Stored as a long but returned narrowed to int, so values up to Integer.MAX_VALUE come back
     * unchanged and larger ones keep only their low 32 bits. Returns 0 when never saved.
     */
    public static int getNotificationInterval() {
        return (int) session().getLong(NOTIFICATION_INTERVAL, 0);
    }

    public static void saveMsgInterval(long interval) {
        session().edit().putLong(MSG_INTERVAL, interval).apply();
    }

    public static void savePictureDomain(String domain) {
        session().edit().putString(PICTURE_DOMAIN, domain).apply();
    }

    /**
     * The three domain getters return "" until the key exchange saves them.
     */
    public static String getPictureDomain() {
        return session().getString(PICTURE_DOMAIN, "");
    }

    public static void saveLockUserHeadDomain(String domain) {
        session().edit().putString(LOCK_USER_HEAD_DOMAIN, domain).apply();
    }

    public static String getLockUserHeadDomain() {
        return session().getString(LOCK_USER_HEAD_DOMAIN, "");
    }

    public static void saveAppUserHeadDomain(String domain) {
        session().edit().putString(APP_USER_HEAD_DOMAIN, domain).apply();
    }

    public static String getAppUserHeadDomain() {
        return session().getString(APP_USER_HEAD_DOMAIN, "");
    }

    //==============================账号================================
    public static void saveAccount(String account, String password) {
        // Account and password are replaced together in one editor.
        user().edit().putString(ACCOUNT, account).putString(PASSWORD, password).apply();
    }

    public static String loadAccount() {
        return user().getString(ACCOUNT, "");
    }

    public static String loadPassword() {
        return user().getString(PASSWORD, "");
    }

    public static void saveMD5Pwd(String md5Pwd) {
        user().edit().putString(MD5_PWD, md5Pwd).apply();
    }

    public static String loadMD5Pwd() {
        return user().getString(MD5_PWD, "");
    }

    public static void saveUserName(String userName) {
        user().edit().putString(USER_NAME, userName).apply();
    }

    public static String getUserName() {
        return user().getString(USER_NAME, "");
    }

    public static void savePortraitsUrl(String url) {
        user().edit().putString(PORTRAITS_URL, url).apply();
    }

    public static String loadPortraitsUrl() {
        return user().getString(PORTRAITS_URL, "");
    }

    public static void saveGesturePwd(String pwd) {
        user().edit().putString(GESTURE_PWD, pwd).apply();
    }

    public static String getGesturePwd() {
        return user().getString(GESTURE_PWD, "");
    }

    // 第一次绘制的手势密码，等待第二次确认
    public static void saveGesturePwdCopy(String pwd) {
        user().edit().putString(GESTURE_PWD_COPY, pwd).apply();
    }

    /**
     * "" means no first drawing is waiting.
     */
    public static String getGesturePwdCopy() {
        return user().getString(GESTURE_PWD_COPY, "");
    }

    /**
     * Passing false records that the check has run; passing true restores the first-run state.
     */
    public static void saveNotiyPression(boolean ask) {
        user().edit().putBoolean(NOTIY_PRESSION, ask).apply();
    }

    // true until the notification-permission check has run once
    public static boolean getNotiyPression() {
        return user().getBoolean(NOTIY_PRESSION, true);
    }

    //==============================家庭================================
    public static void saveHomeId(long homeId) {
        user().edit().putLong(HOME_ID, homeId).apply();
    }

    // -1: no home chosen yet
    public static Long loadHomeId() {
        // The boxed Long is never null: getLong always yields a value, with -1L filling in when
        // the key is absent.
        return user().getLong(HOME_ID, -1L);
    }

    public static void saveHomeName(String homeName) {
        user().edit().putString(HOME_NAME, homeName).apply();
    }

    public static String loadHomeName() {
        return user().getString(HOME_NAME, "");
    }

    //==============================首页设备================================
    // banner position of the current device; -2: none saved, -1: the add placeholder
    public static void saveDeviceId(int deviceId) {
        user().edit().putInt(DEVICE_ID, deviceId).apply();
    }

    public static int getDeviceId() {
        return user().getInt(DEVICE_ID, -2);
    }

    // type -1: add placeholder, 1: gateway, 2: lock; 0 until something is saved
    public static void saveDeviceNameAndType(String name, int type) {
        // Name and type share one editor, so the pair always describes the same device.
        user().edit().putString(DEVICE_NAME, name).putInt(DEVICE_TYPE, type).apply();
    }

    public static String getDeviceName() {
        return user().getString(DEVICE_NAME, "");
    }

    public static int getDeviceType() {
        return user().getInt(DEVICE_TYPE, 0);
    }

    /**
     * All four lock fields are written in one editor, replacing whatever lock was saved before.
     */
    public static void saveLockDeviceData(String bleMac, String firmwareRevision, long lockId, String kinds) {
        user().edit()
                .putString(LOCK_BLE_MAC, bleMac)
                .putString(LOCK_FIRMWARE_REVISION, firmwareRevision)
                .putLong(LOCK_ID, lockId)
                .putString(LOCK_KINDS, kinds)
                .apply();
    }

    public static String getLockDeviceBLEMACADDRESS() {
        return user().getString(LOCK_BLE_MAC, "");
    }

    // JSON of the device list, null until saved
    public static void saveDeviceList(String deviceList) {
        user().edit().putString(DEVICE_LIST, deviceList).apply();
    }

    public static String getDeviceList() {
        // Callers must handle null before parsing the JSON.
        return user().getString(DEVICE_LIST, null);
    }

    // JSON of the message list, null until saved
    public static void saveMessageList(String messageList) {
        user().edit().putString(MESSAGE_LIST, messageList).apply();
    }

    public static String getMessageList() {
        return user().getString(MESSAGE_LIST, null);
    }

    // 添加或删除设备后首页需要刷新
    public static void saveAddStatue(boolean added) {
        user().edit().putBoolean(ADD_STATUE, added).apply();
    }

    public static boolean getAddStatue() {
        // Defaults to false, meaning no refresh is pending.
        return user().getBoolean(ADD_STATUE, false);
    }

    public static void saveDeviceStatus(boolean status) {
        user().edit().putBoolean(DEVICE_STATUS, status).apply();
    }

    // JSON of RspLockKindsFunSwitcherBean, null until saved
    public static void saveKindsFunSwitchShow(String json) {
        user().edit().putString(KINDS_FUN_SWITCH_SHOW, json).apply();
    }

    public static String getKindsFunSwitchShow() {
        return user().getString(KINDS_FUN_SWITCH_SHOW, null);
    }

    public static void saveBindLockKinds(String kinds) {
        user().edit().putString(BIND_LOCK_KINDS, kinds).apply();
    }

    // null removes the id
    public static void saveUserLockID(Long lockId) {
        // The key is removed instead of written, because SharedPreferences cannot store null and
        // unboxing null for putLong would throw.
        if (lockId == null) {
            user().edit().remove(USER_LOCK_ID).apply();
        } else {
            user().edit().putLong(USER_LOCK_ID, lockId).apply();
        }
    }

    //==============================蓝牙================================
    public static void saveBleConnectAddr(String addr) {
        user().edit().putString(BLE_CONNECT_ADDR, addr).apply();
    }

    public static String loadBleConnectAddr() {
        return user().getString(BLE_CONNECT_ADDR, "");
    }

    /**
     * lockId must be non-null, because putLong takes a primitive and unboxing null throws
     * NullPointerException. Unlike saveUserLockID, there is no removal branch.
     */
    public static void saveBleLockId(Long lockId) {
        user().edit().putLong(BLE_LOCK_ID, lockId).apply();
    }

    // null until a lock screen saves its lock id
    public static Long getBleLockId() {
        SharedPreferences sp = user();
        // contains() comes first because getLong needs a default. Nothing saved gives null, and
        // saveBleLockId(0L) gives 0, so a saved 0 stays distinct from no value.
        return sp.contains(BLE_LOCK_ID) ? sp.getLong(BLE_LOCK_ID, 0) : null;
    }

    //==============================门铃与视频================================
    // 1: the doorbell rang and the call is pending
    public static void saveDoorbellStatus(int status) {
        user().edit().putInt(DOORBELL_STATUS, status).apply();
    }

    public static int getDoorbellStatus() {
        // Defaults to 0 on first run and after clearAll.
        return user().getInt(DOORBELL_STATUS, 0);
    }

    // true: the lock screen was opened from a doorbell call and shows the video at once
    public static void saveNtSet(boolean set) {
        user().edit().putBoolean(NT_SET, set).apply();
    }

    public static boolean getNtSet() {
        // Defaults to false, so the lock screen opens without the video unless a doorbell call has
        // set this.
        return user().getBoolean(NT_SET, false);
    }

    public static void saveShowVideo(boolean show) {
        user().edit().putBoolean(SHOW_VIDEO, show).apply();
    }
}
