// Stands in for the Aliyun SDK analytics tracker. Nothing is uploaded: each hit is kept in memory, with the
// global properties set so far merged into its properties, and getReports() returns them in order.
package com.alibaba.sdk.android.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlicloudTracker {
    /** One recorded hit. durationMs is 0 for hits sent without a duration. */
    public static final class Report {
        public final String event;
        public final long durationMs;
        public final Map<String, String> properties;

        Report(String event, long durationMs, Map<String, String> properties) {
            this.event = event;
            this.durationMs = durationMs;
            this.properties = Collections.unmodifiableMap(properties);
        }

        @Override
        public String toString() {
            return event + (durationMs != 0 ? " " + durationMs + "ms " : " ") + properties;
        }
    }

    private final String sdkId;
    private final String version;
    private final Map<String, String> globals = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();

    AlicloudTracker(String sdkId, String version) {
        this.sdkId = sdkId;
        this.version = version;
    }

    public synchronized void setGlobalProperty(String key, String value) {
        globals.put(key, value);
    }

    public void sendCustomHit(String event, Map<String, String> properties) {
        sendCustomHit(event, 0, properties);
    }

    public synchronized void sendCustomHit(String event, long durationMs, Map<String, String> properties) {
        Map<String, String> all = new HashMap<>(globals);
        all.put("sdkId", sdkId);
        all.put("sdkVersion", version);
        if (properties != null) {
            all.putAll(properties);
        }
        reports.add(new Report(event, durationMs, all));
    }

    public synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }
}
