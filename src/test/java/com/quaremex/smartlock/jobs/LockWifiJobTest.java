/*
 * Drives the app's wireless-network form for a bound lock against a FakeLock and the simulated
 * server, all inside Robolectric. setUp gives the phone a Wi-Fi scan and location, and wifiScreen
 * logs in, binds a lock that can reach Home-2G, links to it and opens the form from the lock's
 * settings. Each test then taps the form and polls with app.until, checking the screen, the
 * server's DeviceState.Lock fields and the lock's own state. The lock that wifiScreen stores is
 * handed to AddDeviceSteps.finish after every test.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.WirelessNetWorkActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.ubia.IOTC.SimulatedCameras;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

/** A wifi lock's or a cat-eye lock's wireless network, set from the lock's settings. */
@RunWith(RobolectricTestRunner.class)
public class LockWifiJobTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppRunner.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Assigned in wifiScreen and read by the tests and by tearDown, so each test must call
     * wifiScreen first.
     */
    private FakeLock lock;

    /** The phone: Wi-Fi and location on, three networks around, one of them on 5 GHz. */
    @Before
    public void setUp() {
        // Two scan results sit at 2.4 GHz frequencies (2437 and 2412 MHz) and one at 5180 MHz. The
        // strongest signal, -40 on Home-5G, is the one the network list must drop.
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home-5G", "00:11:22:33:44:01", "[WPA2]", -40, 5180),
                ShadowScanResult.newInstance("Home-2G", "00:11:22:33:44:02", "[WPA2]", -50, 2437),
                ShadowScanResult.newInstance("Office-2G", "00:11:22:33:44:03", "[WPA2]", -70, 2412)));
        // GPS is turned on together with Wi-Fi, so the form starts with both radios the phone
        // describes as on.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // Receives the lock bound by this test's wifiScreen call.
        AddDeviceSteps.finish(app, lock);
    }

    /**
     * The cast covers the EditText name field as well as plain labels, since EditText extends
     * TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Logs in, links to the lock as its screen does and opens its wifi setup from its settings. */
    private Activity wifiScreen(String phone, String kinds) {
        // The returned home id is the one the lock is bound into on the next line.
        long home = LockSteps.logIn(app, phone);
        // networkNearby gives the lock Home-2G with pass1234, so only that pair joins and any
        // other password ends on the failure panel.
        lock = boundLock(phone, home, kinds, "1.0.30", 1).networkNearby("Home-2G", "pass1234");
        DeviceState.Lock server = serverLock(lock);
        linkAsLockScreen(app, server);
        LockHighSettingActivity settings = openSettings(app, server, phone);
        tap(app, settings.findViewById(R.id.rl_wifi));
        Activity screen = next(app, WirelessNetWorkActivity.class);
        // Every test starts from a form whose name field already holds Home-2G, so a test that
        // only types the password joins that network.
        assertTrue(app.until(() -> "Home-2G".equals(text(screen, R.id.et_wifi_name)), 10000));
        return screen;
    }

    @Test
    public void wifiLockJoinsTheNetworkThenLeavesIt() {
        Activity screen = wifiScreen("13900100121", "0104");
        DeviceState.Lock server = serverLock(lock);
        EditText ssid = screen.findViewById(R.id.et_wifi_name);
        EditText pwd = screen.findViewById(R.id.et_wifi_pwd);

        // the list offers the 2.4 GHz networks only
        tap(app, screen.findViewById(R.id.iv_down));
        // The list is measured and laid out at a fixed 900 by 1200 px because
        // findViewHolderForAdapterPosition only returns holders for rows that have been laid out.
        RecyclerView list = LockSteps.inDialog(app, R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1200);
        // Of the three scanned networks the 5180 MHz one is left out, giving 2 rows, with
        // Office-2G at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Office-2G", ssid.getText().toString());

        // With an empty name the connect tap only shows a toast and no attempt is made.
        ssid.setText("");
        tap(app, screen.findViewById(R.id.btn_wifi_connect));
        assertEquals("请选择一个无线网络或输入一个无线网络！", toast());
        ssid.setText("Home-2G");
        // A wrong password ends on the failure panel with its error text, and the lock keeps no
        // SSID.
        pwd.setText("wrong-pw");
        tap(app, screen.findViewById(R.id.btn_wifi_connect));
        assertTrue(app.until(() -> shown(screen, R.id.rl_wifi_fail), 20000));
        assertEquals("密码错误！", text(screen, R.id.tv_wifi_fail));
        assertNull(lock.wifiSsid());

        // The failure button brings the edit form back, and the name field refills with Home-2G on
        // its own.
        tap(app, screen.findViewById(R.id.btn_wifi_fail));
        assertTrue(shown(screen, R.id.ll_edit));
        assertTrue(app.until(() -> "Home-2G".equals(ssid.getText().toString()), 10000));
        pwd.setText("pass1234");
        tap(app, screen.findViewById(R.id.btn_wifi_connect));
        // The right password reaches the connected panel only once the server records wifi as 1
        // and the lock holds the SSID.
        assertTrue(app.until(() -> shown(screen, R.id.rl_wifi_connected), 20000));
        assertEquals(1, server.wifi);
        assertEquals("Home-2G", lock.wifiSsid());

        // back on the form, the lock tells its network and that it reaches the server
        assertTrue(app.until(() -> "Home-2G".equals(text(screen, R.id.tv_wifi_name)), 20000));
        assertTrue(app.until(() -> "已连接".equals(text(screen, R.id.tv_service_status)), 10000));
        // Disconnecting clears the server flag back to 0 before the success toast appears, and the
        // lock ends with no SSID.
        tap(app, screen.findViewById(R.id.btn_wifi_disconnect));
        assertTrue(app.until(() -> server.wifi == 0, 20000));
        assertTrue(app.until(() -> "删除成功".equals(toast()), 10000));
        assertNull(lock.wifiSsid());
    }

    @Test
    public void networkPasswordTheServerWillNotEncryptEndsTheAttempt() {
        Activity screen = wifiScreen("13900100171", "0104");
        DeviceState.Lock server = serverLock(lock);
        // the account was taken off the lock elsewhere: the server no longer encrypts for it
        server.users.remove(server.userOf("13900100171").id);
        ((EditText) screen.findViewById(R.id.et_wifi_pwd)).setText("pass1234");
        // The attempt stops at the server, so the lock never receives a network and its SSID stays
        // null.
        tap(app, screen.findViewById(R.id.btn_wifi_connect));
        assertTrue(app.until(() -> shown(screen, R.id.rl_wifi_fail), 20000));
        assertEquals("门锁不存在", text(screen, R.id.tv_wifi_fail));
        assertNull(lock.wifiSsid());
    }

    @Test
    public void catEyeLockHandsItsCameraTheNetwork() {
        Activity screen = wifiScreen("13900100131", "0103");
        // The camera id and password are set after the form opens but before connecting, and the
        // server is expected to store exactly these.
        lock.camera("QCAM0000000000100131", "cam-pw");
        DeviceState.Lock server = serverLock(lock);
        ((EditText) screen.findViewById(R.id.et_wifi_pwd)).setText("pass1234");
        tap(app, screen.findViewById(R.id.btn_wifi_connect));
        assertTrue(app.until(() -> shown(screen, R.id.rl_wifi_connected), 20000));
        // The SSID and password reach the simulated camera's network config. The lock's command
        // log holds no 0x27 for this attempt.
        assertEquals("Home-2G", SimulatedCameras.netConfigSsid());
        assertEquals("pass1234", SimulatedCameras.netConfigPassword());
        assertEquals("QCAM0000000000100131", server.cameraUid);
        assertEquals("cam-pw", server.cameraPwd);
        assertFalse(lock.commands().contains(0x27));
    }
}
