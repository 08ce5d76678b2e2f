// Stands in for Xiaomi's MiPush client. There is no Xiaomi push server here, so registering only checks its
// arguments; pushes to the app come through the Aliyun push stand-in (com.alibaba.sdk.android.push.FakePush).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (context == null || appId == null || appKey == null) {
            throw new IllegalArgumentException("context, appId and appKey are required");
        }
    }
}
