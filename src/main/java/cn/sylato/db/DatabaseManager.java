/*
 * Keeps saved cameras in one SQLite table keyed by an autoincrement _id, with dev_uid as the
 * lookup key. Each method opens the database, runs one statement and closes it again, so callers
 * may create an instance wherever they need one. saveDevice, and callers that add rows, look the
 * uid up with getDBIDbyUID first to avoid a second row for it; addDevice itself does not check.
 */
package cn.sylato.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved cameras: table "device" of the database "ubia_camera.db", one row per camera
 * (InitPro2.initCameraList reads it; LockControlActivity saves a lock's camera, WIfiAddDeviceActivity an added one).
 */
public class DatabaseManager extends SQLiteOpenHelper {
    public static final String TABLE_DEVICE = "device";
    private static final String DB_NAME = "ubia_camera.db";
    private static final int DB_VERSION = 1;

    public DatabaseManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the name, uid, password, account and channel columns are written by this class; the
        // others keep their defaults.
        db.execSQL("CREATE TABLE " + TABLE_DEVICE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "dev_nickName TEXT, "
                + "dev_uid TEXT, "
                + "dev_name TEXT, "
                + "dev_pwd TEXT, "
                + "view_acc TEXT, "
                + "view_pwd TEXT, "
                + "event_notification INTEGER DEFAULT 0, "
                + "camera_channel INTEGER DEFAULT 0, "
                + "snapshot BLOB, "
                + "ask_format_sdcard INTEGER DEFAULT 0, "
                + "camera_public INTEGER DEFAULT 0, "
                + "installmode INTEGER DEFAULT 0, "
                + "hardware_pkg INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves a camera; returns its _id.
     */
    public long addDevice(String nickName, String uid, String viewAccount, String viewPassword, int channel) {
        // The nickname fills both dev_nickName and dev_name, and the view password fills both
        // dev_pwd and view_pwd.
        ContentValues values = new ContentValues();
        values.put("dev_nickName", nickName);
        values.put("dev_uid", uid);
        values.put("dev_name", nickName);
        values.put("dev_pwd", viewPassword);
        values.put("view_acc", viewAccount);
        values.put("view_pwd", viewPassword);
        values.put("camera_channel", channel);
        SQLiteDatabase db = getWritableDatabase();
        try {
            // SQLiteDatabase.insert returns -1 when the row could not be inserted, and the caller
            // then gets that value.
            return db.insert(TABLE_DEVICE, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * Saves a camera, or when one with this uid is saved already, gives it this view account and password;
     * returns its _id.
     */
    public long saveDevice(String nickName, String uid, String viewAccount, String viewPassword, int channel) {
        // 0 means no row, since autoincrement ids start at 1.
        long id = getDBIDbyUID(uid);
        if (id == 0) {
            return addDevice(nickName, uid, viewAccount, viewPassword, channel);
        }
        // Only the account and passwords change; the existing row's nickname and channel stay as
        // they were.
        ContentValues values = new ContentValues();
        values.put("view_acc", viewAccount);
        values.put("view_pwd", viewPassword);
        values.put("dev_pwd", viewPassword);
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.update(TABLE_DEVICE, values, "_id = ?", new String[]{String.valueOf(id)});
            return id;
        } finally {
            db.close();
        }
    }

    /**
     * The _id of the first camera saved with this uid, 0 when none is.
     */
    public long getDBIDbyUID(String uid) {
        SQLiteDatabase db = getReadableDatabase();
        // Ordered by _id and limited to one row, so when a uid is saved twice the oldest row wins.
        Cursor cursor = db.query(TABLE_DEVICE, new String[]{"_id"}, "dev_uid = ?", new String[]{uid}, null, null, "_id", "1");
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            db.close();
        }
    }
}
