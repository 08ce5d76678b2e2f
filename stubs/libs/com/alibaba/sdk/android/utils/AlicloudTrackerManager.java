// Stands in for the Aliyun SDK tracker manager: one per process, handing out one in-memory AlicloudTracker per
// SDK id and version, and keeping the crash-defend registrations (this stand-in watches no crashes, so it never
// calls the callback back).
package com.alibaba.sdk.android.utils;

import android.app.Application;

import com.alibaba.sdk.android.utils.crashdefend.SDKMessageCallback;

import java.util.HashMap;
import java.util.Map;

public final class AlicloudTrackerManager {
    private static AlicloudTrackerManager instance;

    private final Map<String, AlicloudTracker> trackers = new HashMap<>();
    private final Map<String, SDKMessageCallback> crashDefends = new HashMap<>();

    private AlicloudTrackerManager() {
    }

    public static synchronized AlicloudTrackerManager getInstance(Application application) {
        if (instance == null) {
            instance = new AlicloudTrackerManager();
        }
        return instance;
    }

    public synchronized AlicloudTracker getTracker(String sdkId, String version) {
        return trackers.computeIfAbsent(sdkId + "/" + version, k -> new AlicloudTracker(sdkId, version));
    }

    /** Registers an SDK for crash defence; false if it was already registered. */
    public synchronized boolean registerCrashDefend(String sdkId, String version, int crashLimit, int period,
                                                    SDKMessageCallback callback) {
        // crashLimit and period are ignored, and the callback is only stored, whereas the SDK
        // counts crashes within the period against the limit.
        return crashDefends.putIfAbsent(sdkId + "/" + version, callback) == null;
    }
}
