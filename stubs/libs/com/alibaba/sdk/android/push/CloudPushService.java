// Stands in for the Aliyun push SDK's CloudPushService (what PushServiceFactory.getCloudPushService() returns).
// With no push server, the device id is derived from the app's package name (or a fixed seed before
// PushServiceFactory.init): the same 32 hex digits on every run, as a registered device keeps its id.
// register does what the SDK's start does with its report class (push.c.a, in the app): the app key from the
// manifest's meta-data com.alibaba.app.appkey (when there is one) and the "SDK started" report, then the callback
// gets the device id.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class CloudPushService {
    private final String deviceId;

    public CloudPushService(String seed) {
        deviceId = UUID.nameUUIDFromBytes(("aliyun-push:" + seed).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void register(Context context, CommonCallback callback) {
        com.alibaba.sdk.android.push.c.a reports = com.alibaba.sdk.android.push.c.a.a(context);
        reports.a(appKey(context));
        reports.b();
        // onFailed is never called here: register reports success at once, on the calling thread,
        // with the locally derived id, whereas the SDK reports its result later, after contacting
        // its server.
        if (callback != null) {
            callback.onSuccess(deviceId);
        }
    }

    private static String appKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.alibaba.app.appkey");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
