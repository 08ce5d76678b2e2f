// Stands in for the Aliyun push SDK's PushServiceFactory: init remembers the app's package name, and
// getCloudPushService returns the one CloudPushService whose stable device id comes from it.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {
    private static String seed = "com.alibaba.sdk.android.push";
    private static CloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        // Only the package name is recorded here, while the SDK's init also starts its push
        // channel.
        String packageName = context.getPackageName();
        if (!packageName.equals(seed)) {
            seed = packageName;
            service = null;
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new CloudPushService(seed);
        }
        return service;
    }
}
