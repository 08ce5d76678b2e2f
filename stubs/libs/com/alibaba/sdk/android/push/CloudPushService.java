// Stands in for the Aliyun push SDK's CloudPushService (what PushServiceFactory.getCloudPushService() returns).
// With no push server, the device id is derived from the app's package name (or a fixed seed before
// PushServiceFactory.init): the same 32 hex digits on every run, as a registered device keeps its id.
package com.alibaba.sdk.android.push;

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
}
