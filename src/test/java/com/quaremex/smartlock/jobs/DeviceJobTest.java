/*
 * Robolectric tests that seed the backend records behind AppRunner.server(), sign in through the
 * real screens and then click views. They wait with app.until and app.follow for text, screens or
 * toasts to appear. The device screen and its drawer are checked against the seeded home, gateway
 * and lock. The last test removes the account from its home after login, so the next screens to
 * load are refused by the backend.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.JobSteps.drawerOpen;
import static com.quaremex.smartlock.jobs.JobSteps.logIn;
import static com.quaremex.smartlock.jobs.JobSteps.nextStarted;
import static com.quaremex.smartlock.jobs.JobSteps.shows;
import static com.quaremex.smartlock.jobs.JobSteps.tap;
import static com.quaremex.smartlock.jobs.JobSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.DeviceActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HelpActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The device screen and the help page, and the device-side drawer menu (on the device screen and the home screen). */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own runner, and
     * tearDown closes it.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Tests change these backend records directly, both before login and, in the last test, while
     * the app is already running.
     */
    private final BackendState state = AppRunner.server().state();

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the runner is always closed.
        app.close();
    }

    @Test
    public void deviceScreenListsTheHomesDevicesAndItsDrawerLeadsOn() {
        // The account keeps the MD5 digest of the password, while logIn below types the plain
        // text.
        BackendState.Account account = state.addAccount("13900000511", MD5Util.md5("abcd1234"));
        // first() relies on addAccount having given the new account a home to attach devices to.
        HomeState.Home home = state.homes().first("13900000511");
        DeviceState.Gateway gateway = state.devices().addGateway("GW0511", home.id, "客厅网关");
        DeviceState.Lock lock = JobSteps.lock(home, "大门", "0102", "AA:BB:CC:DD:05:11");
        // Linking the lock to the gateway makes the device screen pass BUNDLE_LOCK_HAVE_GATEWAY =
        // 1, which is checked further down.
        lock.gatewayId = gateway.id;
        // locked = 1 is what the "已上锁" state text on the device screen is checked against.
        lock.locked = 1;
        account.name = "赵六";

        MainActivity2 main = logIn(app, "13900000511", "abcd1234");
        // Waits until the home screen has loaded the device list, so the device screen opens with
        // data already known.
        assertTrue(app.until(() -> shows(main, "大门"), 15000));
        main.findViewById(R.id.iv_device).performClick();
        Activity devices = app.follow(5000);
        assertTrue(devices instanceof DeviceActivity);
        assertTrue(app.until(() -> shows(devices, "大门") && shows(devices, "客厅网关"), 10000));
        // The door text and the home name are not set by this test, so they come from how the
        // backend seeds a new lock and home.
        assertTrue(shows(devices, "已上锁") && shows(devices, "门未关") && shows(devices, "我的家"));
        // tap clicks the list row that shows the given text, and nextStarted reads the intent that
        // click started.
        tap(devices.findViewById(R.id.rv_device), "大门");
        Intent lockScreen = nextStarted();
        assertEquals(LockControlActivity.class.getName(), lockScreen.getComponent().getClassName());
        assertEquals(lock.id, lockScreen.getLongExtra("LOCK_ID", 0));
        assertEquals(1, lockScreen.getIntExtra("BUNDLE_LOCK_HAVE_GATEWAY", 0));
        // Lets pending main-thread work run before the second row is tapped.
        app.run(600);
        tap(devices.findViewById(R.id.rv_device), "客厅网关");
        Intent gatewayScreen = nextStarted();
        assertEquals(GateWayControlActivity.class.getName(), gatewayScreen.getComponent().getClassName());
        assertEquals(gateway.id, gatewayScreen.getLongExtra("GATEWAY_ID", 0));

        devices.findViewById(R.id.fl_more).performClick();
        assertTrue(drawerOpen(devices));
        // The drawer header is filled in asynchronously from the account, hence the wait for the
        // phone number and the name set above.
        assertTrue(app.until(() -> shows(devices, "手机号:13900000511") && shows(devices, "赵六"), 5000));
        app.run(600);
        tap(devices.findViewById(R.id.fg_more_device), "帮助");
        Activity help = app.follow(5000);
        assertTrue(help instanceof HelpActivity && shows(help, "帮助") && shows(help, "添加门锁"));
        // Tapping the drawer's own "设备管理" entry on the device screen closes the drawer instead of
        // opening anything.
        tap(devices.findViewById(R.id.fg_more_device), "设备管理");
        assertFalse(drawerOpen(devices));
    }

    @Test
    public void homeScreenDrawerIsTheDeviceMenu() {
        state.addAccount("13900000512", MD5Util.md5("abcd1234"));
        MainActivity2 main = logIn(app, "13900000512", "abcd1234");
        main.findViewById(R.id.fl_more).performClick();
        assertTrue(drawerOpen(main));
        assertTrue(app.until(() -> shows(main, "手机号:13900000512"), 5000));
        // The drawer's back button and its "设备管理" entry both close it; the drawer is reopened in
        // between so each one is checked separately.
        main.findViewById(R.id.fg_more).findViewById(R.id.fl_back).performClick();
        assertFalse(drawerOpen(main));
        main.findViewById(R.id.fl_more).performClick();
        assertTrue(drawerOpen(main));
        tap(main.findViewById(R.id.fg_more), "设备管理");
        assertFalse(drawerOpen(main));
    }

    @Test
    public void aHomeTheAccountNoLongerBelongsToIsRefused() {
        state.addAccount("13900000513", MD5Util.md5("abcd1234"));
        HomeState.Home home = state.homes().first("13900000513");
        JobSteps.lock(home, "大门", "0102", "AA:BB:CC:DD:05:13");
        MainActivity2 main = logIn(app, "13900000513", "abcd1234");
        assertTrue(app.until(() -> shows(main, "大门"), 15000));
        // Membership is removed only after the home screen has loaded, so the app still holds the
        // home id that the backend now refuses.
        home.members.remove("13900000513");

        main.findViewById(R.id.iv_device).performClick();
        Activity devices = app.follow(5000);
        assertTrue(app.until(() -> "家庭不存在".equals(toast()), 5000));
        // When the home is refused, the device list stays empty instead of showing the lock.
        assertFalse(shows(devices, "大门"));
        // Finishing the device screen brings the home screen back, so the message icon click below
        // is handled there.
        devices.finish();
        app.run(600);
        main.findViewById(R.id.iv_message).performClick();
        Activity messages = app.follow(5000);
        // Clears the earlier identical toast, so the wait only succeeds if the message screen
        // raises its own.
        ShadowToast.reset();
        assertTrue(app.until(() -> "家庭不存在".equals(toast()), 5000));
        assertTrue(messages instanceof MessageActivity);
    }
}
