// Stands in for the Aliyun push SDK's MessageReceiver (com.alibaba.sdk.android.push). There is no push channel
// here: FakePush broadcasts an Intent with ACTION to the app, and onReceive turns it into the hook calls the app's
// receiver overrides (onNotification, onMessage, onNotificationOpened, onNotificationRemoved). The app's
// subclass must be declared in the manifest with an intent-filter for ACTION. As the SDK does, each notification
// (type 1) and message (type 2) that arrives is first reported through the report class (push.c.a, in the app).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.alibaba.sdk.android.push.RECEIVE";

    static final String EXTRA_KIND = "kind";
    static final String KIND_NOTIFICATION = "notification";
    static final String KIND_MESSAGE = "message";
    static final String KIND_OPENED = "opened";
    static final String KIND_REMOVED = "removed";
    static final String EXTRA_MESSAGE_ID = "messageId";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SUMMARY = "summary";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_MAP = "extraMap";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra(EXTRA_KIND);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        Map<String, String> extras = extraMap(intent);
        if (KIND_NOTIFICATION.equals(kind) || KIND_MESSAGE.equals(kind)) {
            com.alibaba.sdk.android.push.c.a.a(context).a(PushServiceFactory.getCloudPushService().getDeviceId(),
                    intent.getStringExtra(EXTRA_MESSAGE_ID), KIND_NOTIFICATION.equals(kind) ? 1 : 2);
        }
        if (KIND_NOTIFICATION.equals(kind)) {
            onNotification(context, title, summary, extras);
        } else if (KIND_MESSAGE.equals(kind)) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title,
                    intent.getStringExtra(EXTRA_CONTENT)));
        } else if (KIND_OPENED.equals(kind)) {
            onNotificationOpened(context, title, summary, new JSONObject(extras).toString());
        } else if (KIND_REMOVED.equals(kind)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> extraMap(Intent intent) {
        Object map = intent.getSerializableExtra(EXTRA_MAP);
        return map instanceof Map ? new HashMap<>((Map<String, String>) map) : new HashMap<>();
    }

    /** A notification arrived. */
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** A custom message (not shown as a notification) arrived. */
    public void onMessage(Context context, CPushMessage message) {
    }

    /** The user opened a notification; extraMap is the extras as a JSON object. */
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /** The user tapped a notification that has no action; FakePush never sends this. */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /** A notification arrived while the app was in front; FakePush never sends this. */
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity,
                                               String openUrl) {
    }

    /** The user cleared a notification. */
    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
