/*
 * Checks which reports the push report class a sends to the tracker for "push" "3.1.3", and with
 * which fields. Each test calls one of a's overloads, then searches the tracker's recorded reports
 * by event name and one property value. Reports pile up across calls, so every call uses its own
 * ids to tell its report apart.
 */
package com.alibaba.sdk.android.push.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.sdk.android.utils.AlicloudTracker;
import com.alibaba.sdk.android.utils.AlicloudTrackerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push report class (a): which reports it sends to the tracker, and in what shape. */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    /**
     * Built from the Robolectric application, the same context find uses to reach the tracker.
     */
    private final a reports = a.a(RuntimeEnvironment.getApplication());

    /** The last report of this event whose property key has this value, or null. */
    private static AlicloudTracker.Report find(String event, String key, String value) {
        AlicloudTracker tracker = AlicloudTrackerManager.getInstance(RuntimeEnvironment.getApplication())
                .getTracker("push", "3.1.3");
        AlicloudTracker.Report found = null;
        // Scans all recorded reports and keeps the last match, so the newest report wins when a
        // key value repeats.
        for (AlicloudTracker.Report report : tracker.getReports()) {
            // Calling equals on the known value means a report without this key simply does not
            // match.
            if (report.event.equals(event) && value.equals(report.properties.get(key))) {
                found = report;
            }
        }
        return found;
    }

    @Test
    public void arrivalsAndTransfersNeedTheirIdsAndAKnownType() {
        reports.a("dev-r1", "msg-r1", 3);
        reports.a("", "msg-r2", 1);
        reports.a("dev-r1", "msg-r3", 2);
        // Type 3 and an empty device id each suppress the arrival report, while type 2 is recorded
        // with its type as the string "2".
        assertNull(find("biz_push_arrive", "msgId", "msg-r1"));
        assertNull(find("biz_push_arrive", "msgId", "msg-r2"));
        assertEquals("2", find("biz_push_arrive", "msgId", "msg-r3").properties.get("type"));

        reports.a("dev-r1", "msg-r4", "");
        reports.a("dev-r1", "msg-r5", "com.other.app");
        assertNull(find("biz_app_transfer", "msgId", "msg-r4"));
        assertEquals("com.other.app", find("biz_app_transfer", "msgId", "msg-r5").properties.get("sourceApp"));
    }

    @Test
    public void vipTimesAreCappedErrorsNeedAMessageAndTheSwitchStopsAll() {
        reports.a("vip-r1.example", "dev-r2", 20000L);
        reports.a("vip-r2.example", "dev-r2", 0L);
        // A time of 20000 is recorded capped at 15000, and a time of 0 is not recorded at all.
        assertEquals(15000, find("perf_vip_request", "api", "vip-r1.example").durationMs);
        assertNull(find("perf_vip_request", "api", "vip-r2.example"));

        reports.b("E1", "init failed r1", null);
        reports.b("E2", "", "dev-r2");
        // A null device id is recorded as an empty string, while an empty error message means no
        // report.
        assertEquals("", find("err_init", "errorMsg", "init failed r1").properties.get("deviceId"));
        assertNull(find("err_init", "errorCode", "E2"));

        // a(false) switches reporting off; the finally switches it back on, so the rest of the
        // test still sees reports if the assertion fails.
        reports.a(false);
        try {
            reports.a("vip-r1.example", "dev-r3", "timeout", "vip-r3.example");
            assertNull(find("err_vip_request", "api", "vip-r3.example"));
        } finally {
            reports.a(true);
        }
        reports.a("vip-r1.example", "dev-r3", "timeout", "vip-r3.example");
        // With reporting on, the call's first argument is recorded as the errorCode property.
        assertEquals("vip-r1.example", find("err_vip_request", "api", "vip-r3.example").properties.get("errorCode"));
    }
}
