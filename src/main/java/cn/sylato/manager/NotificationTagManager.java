/*
 * Creates the alarm notification channel and stores two tag sets in the module's preferences.
 * addJiguanTag replaces one set wholesale, while addTag grows the other one tag at a time. Both go
 * through PreferenceUtil, so its init must have run first.
 */
package cn.sylato.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Set;

import cn.sylato.util.PreferenceUtil;

/**
 * The camera alarms' notifications: their channel, and the push tags (the saved cameras' uids) the app
 * subscribes under, kept in PreferenceUtil (init that first).
 */
public class NotificationTagManager {
    public static final String CHANNEL_ID = "ubia_camera_alarm";
    /** Tags of the JPush (Jiguang) subscription: the uids of the last loaded device list. */
    public static final String KEY_JIGUANG_TAGS = "jiguang_tags";
    /** Every tag added one by one. */
    public static final String KEY_TAGS = "tags";
    private static final NotificationTagManager INSTANCE = new NotificationTagManager();

    public static NotificationTagManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the notification channel of the camera alarms (Android O and later).
     */
    public void init(Context context) {
        // Notification channels exist only from Android O; on earlier versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists does not make a second one, so
            // calling init again is harmless.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Camera", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * Replaces the JPush tag set with these tags.
     */
    public void addJiguanTag(Set<String> tags) {
        PreferenceUtil.getInstance().putStringSet(KEY_JIGUANG_TAGS, tags);
    }

    public void addTag(String tag) {
        Set<String> tags = PreferenceUtil.getInstance().getStringSet(KEY_TAGS);
        // getStringSet returns a copy, which is written back only when the tag was new, so a
        // duplicate causes no write.
        if (tags.add(tag)) {
            PreferenceUtil.getInstance().putStringSet(KEY_TAGS, tags);
        }
    }
}
