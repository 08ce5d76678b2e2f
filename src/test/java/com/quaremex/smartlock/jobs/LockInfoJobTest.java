/*
 * Checks the device info screen and the firmware update screen that a lock's settings open,
 * against the fake server and a FakeLock. Records are made on the fake lock and uploaded when sync
 * is tapped, so that test links the lock first. The firmware test instead drives the server's
 * firmware fields and gateway. Both screens load from the server after they open, so every check
 * waits on screen text with app.until.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.tap;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static com.quaremex.smartlock.jobs.LockSteps.boundLock;
import static com.quaremex.smartlock.jobs.LockSteps.linkAsLockScreen;
import static com.quaremex.smartlock.jobs.LockSteps.next;
import static com.quaremex.smartlock.jobs.LockSteps.openSettings;
import static com.quaremex.smartlock.jobs.LockSteps.serverLock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.DeviceInfoActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.VersionUpdateActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock's device info and the upload of its records, and its firmware update. */
@RunWith(RobolectricTestRunner.class)
public class LockInfoJobTest {
    private final AppRunner app = new AppRunner();
    /**
     * Kept for tearDown and set by boundLock in every test.
     */
    private FakeLock lock;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, lock);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The lock's device info screen, reached from its settings, once it shows what the server has of the lock. */
    private Activity deviceInfo(DeviceState.Lock server, String phone) {
        LockHighSettingActivity settings = openSettings(app, server, phone);
        tap(app, settings.findViewById(R.id.rl_device_info));
        Activity info = next(app, DeviceInfoActivity.class);
        // Waiting for the serial ensures the server reply has reached the screen before the caller
        // reads any other field.
        assertTrue(app.until(() -> server.serial.equals(text(info, R.id.tv_sn)), 10000));
        return info;
    }

    @Test
    public void deviceInfoShowsTheLockAndUploadsItsRecordsTenAtATime() {
        String phone = "13900100101";
        long home = LockSteps.logIn(app, phone);
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        long admin = server.userOf(phone).id;
        // Twelve keypad opens with timestamps one apart, 1700000000 to 1700000011, make one full
        // batch of ten and a second batch of two.
        for (int i = 0; i < 12; i++) {
            lock.keypadOpen(admin, 1700000000L + i);
        }
        // Linked before the info screen opens, since sync reads the records from the lock.
        linkAsLockScreen(app, server);
        Activity info = deviceInfo(server, phone);
        assertEquals("网关智能锁", text(info, R.id.tv_device_model));
        assertEquals("1.0.30", text(info, R.id.tv_firmware));
        assertEquals("1.1", text(info, R.id.tv_hardware));
        assertEquals("1", text(info, R.id.tv_user));

        tap(app, info.findViewById(R.id.btn_sync));
        assertTrue(app.until(() -> "同步完成".equals(text(info, R.id.btn_sync)), 30000));
        // All twelve reach the server in order, ending at 1700000011, the lock is left empty, and
        // two lockHistory calls match the 10 plus 2 split.
        assertEquals(12, server.history.size());
        assertEquals(1700000011L, server.history.get(11)[1]);
        assertEquals(0, lock.recordCount());
        assertEquals(2, AppRunner.server().calls("lock/lockHistory"));
    }

    /** A model past 0101-0104 that the server lists (a motor variant, as a QR code with mc=11 binds) has its name. */
    @Test
    public void deviceInfoNamesEveryListedModel() {
        String phone = "13900100121";
        long home = LockSteps.logIn(app, phone);
        lock = boundLock(phone, home, "1102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        Activity info = deviceInfo(server, phone);
        assertEquals("电机网关智能锁", text(info, R.id.tv_device_model));
    }

    @Test
    public void firmwareIsDownloadedThenInstalledThroughTheGateway() {
        String phone = "13900100111";
        long home = LockSteps.logIn(app, phone);
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        // A newer firmware on the server is what makes the update screen offer a download at all.
        server.availableFirmware = "1.0.31";
        LockHighSettingActivity settings = openSettings(app, server, phone);

        // without a gateway the server cannot send the firmware
        tap(app, settings.findViewById(R.id.rl_bin_version));
        Activity update = next(app, VersionUpdateActivity.class);
        assertTrue(app.until(() -> "1.0.31".equals(text(update, R.id.tv_availableAppVersion)), 10000));
        assertEquals("1.0.30", text(update, R.id.tv_FirmwareRevision));
        assertEquals("下载固件", text(update, R.id.btn_update));
        tap(app, update.findViewById(R.id.btn_update));
        assertTrue(app.until(() -> "门锁未联网，无法升级".equals(toast()), 10000));
        // Finished by hand so the next tap opens a fresh update screen that reads the server after
        // the gateway is added.
        update.finish();

        // Only the server record gets the gateway id, which is enough for the same download to be
        // accepted.
        server.gatewayId = LockSteps.devices().addGateway("GW10000000000111", home, "智能网关").id;
        tap(app, settings.findViewById(R.id.rl_bin_version));
        Activity again = next(app, VersionUpdateActivity.class);
        assertTrue(app.until(() -> "下载固件".equals(text(again, R.id.btn_update)), 10000));
        tap(app, again.findViewById(R.id.btn_update));
        assertTrue(app.until(() -> "下载中…".equals(text(again, R.id.btn_update)), 10000));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_progress).getVisibility());
        // the screen asks again five seconds after it opened
        assertTrue(app.until(() -> "下载完成，立即升级".equals(text(again, R.id.btn_update)), 15000));
        tap(app, again.findViewById(R.id.btn_update));
        assertTrue(app.until(() -> "升级中…".equals(text(again, R.id.btn_update)), 10000));
        again.finish();

        // Waits until the fake server's clock passes upgradeDone; after that the screen reports
        // 1.0.31 as installed.
        assertTrue(app.until(() -> AppRunner.server().state().now() > server.upgradeDone, 5000));
        tap(app, settings.findViewById(R.id.rl_bin_version));
        Activity done = next(app, VersionUpdateActivity.class);
        assertTrue(app.until(() -> "1.0.31".equals(text(done, R.id.tv_FirmwareRevision)), 10000));
        // With nothing newer left, the screen shows its empty hint and hides the update row.
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_null).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.rl_update).getVisibility());
    }
}
