// Not part of the Aliyun push SDK: the entry point a test or the start uses to deliver a push to the app.
// Each call broadcasts an Intent with MessageReceiver.ACTION inside the app's package; the app's MessageReceiver
// subclass (declared in the manifest) turns it into onNotification / onMessage / onNotificationOpened /
// onNotificationRemoved. Message ids are numbered in order.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class FakePush {
    /**
     * Message ids come from this process-wide counter, which starts at 1 and restarts with the
     * process, rather than from a push server as in the SDK.
     */
    private static final AtomicLong nextId = new AtomicLong(1);

    private FakePush() {
    }

    /** Delivers a notification; returns its message id. */
    public static String sendNotification(Context context, String title, String summary, Map<String, String> extras) {
        String id = newId();
        Intent intent = intent(context, MessageReceiver.KIND_NOTIFICATION, id, title);
        intent.putExtra(MessageReceiver.EXTRA_SUMMARY, summary);
        intent.putExtra(MessageReceiver.EXTRA_MAP, copy(extras));
        context.sendBroadcast(intent);
        return id;
    }

    /** Delivers a custom message (the app reads its content as JSON); returns its message id. */
    public static String sendMessage(Context context, String title, String content) {
        String id = newId();
        Intent intent = intent(context, MessageReceiver.KIND_MESSAGE, id, title);
        intent.putExtra(MessageReceiver.EXTRA_CONTENT, content);
        context.sendBroadcast(intent);
        return id;
    }

    /** Reports that the user opened a notification. */
    public static void openNotification(Context context, String title, String summary, Map<String, String> extras) {
        Intent intent = intent(context, MessageReceiver.KIND_OPENED, null, title);
        intent.putExtra(MessageReceiver.EXTRA_SUMMARY, summary);
        intent.putExtra(MessageReceiver.EXTRA_MAP, copy(extras));
        context.sendBroadcast(intent);
    }

    /** Reports that the user cleared the notification with this message id. */
    public static void removeNotification(Context context, String messageId) {
        context.sendBroadcast(intent(context, MessageReceiver.KIND_REMOVED, messageId, null));
    }

    private static String newId() {
        return String.valueOf(nextId.getAndIncrement());
    }

    private static HashMap<String, String> copy(Map<String, String> extras) {
        return extras == null ? new HashMap<>() : new HashMap<>(extras);
    }

    private static Intent intent(Context context, String kind, String messageId, String title) {
        Intent intent = new Intent(MessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(MessageReceiver.EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(MessageReceiver.EXTRA_TITLE, title);
        return intent;
    }
}
