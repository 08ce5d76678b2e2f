/*
 * Drives the lock control screen end to end against the fake backend server and, where Bluetooth
 * is used, a FakeLock put in range, then checks the screen's text along with what the server or
 * lock recorded. Each test logs a phone number in, binds a lock of a given model on the server,
 * opens the screen and taps through it. It waits with app.until for toasts or polled text.
 * Per-path server call counts show whether a request happened at all. tearDown hands the device
 * field to AddDeviceSteps.finish even when no lock was put in range and it is still null.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static com.quaremex.smartlock.jobs.LockSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.inuker.bluetooth.library.FakeRadio;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.PwdManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.TemporaryPwdActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserManagerActivity;
import com.quaremex.smartlock.server.BackendServer;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.MessageState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The lock screen opens the lock over Bluetooth or through the server, closes it, and leads to its screens. */
@RunWith(RobolectricTestRunner.class)
public class LockControlJobTest {
    /**
     * One runner per test instance; the server comes from AppRunner's static accessor, and tests
     * change its state directly to drive what the screen shows, as the battery and online checks
     * do.
     */
    private final AppRunner app = new AppRunner();
    private final BackendServer server = AppRunner.server();
    /**
     * Set only by tests that put a lock in Bluetooth range; it stays null in the server-only
     * tests, and tearDown passes it on either way.
     */
    private FakeLock device;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, device);
    }

    private static String text(LockControlActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean bleLinked() {
        // Requires BleManager to report 1 from isConnected within 20 seconds; it is called before
        // any Bluetooth open so the tap does not race the link.
        return app.until(() -> BleManager.getManager().isConnected() == 1, 20000);
    }

    private static PopupWindow popup() {
        // Read afresh on each call, so calling it after a new tap gets the popup that tap opened;
        // it is null before any popup, which is why one test checks for null before isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The password dialog the screen shows before a remote open: types the password and confirms. */
    private void remotePassword(String password) {
        // Takes the latest dialog, so it must run right after the popup's remote-open tap; the
        // title check fails the test if some other dialog came up instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("验证用户密码", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText(password);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void opensAndClosesOverBluetoothWithTheKeyFromTheServer() {
        String phone = "13900080001";
        // The model's shut-button flag is set before the screen opens; the close control tapped at
        // the end of this test depends on it.
        server.state().devices().model("0106").setShutBtn(1);
        LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0106", "QL0106080001", "C8:FD:19:08:00:01");
        lock.name = "后门";
        lock.electricity = 80;
        lock.locked = 1;
        lock.online = 0; // no gateway: the lock is reached over Bluetooth only
        // The last argument is the password given with the lock in range; the Bluetooth-off test
        // passes null for a user who has no unlock password.
        device = LockSteps.inRange(lock, phone, "246810");

        LockControlActivity screen = LockSteps.openLockScreen(app, lock, phone);
        assertEquals("离线", text(screen, R.id.tv_online));
        assertEquals("80%", text(screen, R.id.tv_battery));
        assertEquals("已上锁", text(screen, R.id.tv_locked));
        // With no gateway the key and its label are hidden, so the separate open and close buttons
        // tapped below are the only controls.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_key).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_key).getVisibility());
        assertTrue(JobSteps.shows(screen, "开锁") && JobSteps.shows(screen, "关锁"));
        assertTrue(bleLinked());

        // The call count is taken before the tap so the check below proves exactly one key fetch
        // per open: for example, 3 before must be 4 after.
        int keys = server.calls("lockuser/getBluetoothOpenKeys");
        tap(app, screen, R.id.iv_have_close_key);
        assertTrue(app.until(() -> "开门成功".equals(toast()), 10000));
        assertEquals(keys + 1, server.calls("lockuser/getBluetoothOpenKeys"));
        // The fake lock keeps the commands it received; this one must be among them after the
        // open, and the close below must add another.
        assertTrue(device.commands().contains(0x80));
        assertEquals(1, lock.locked); // no way to the server: it does not hear of the open

        tap(app, screen, R.id.iv_have_close_close);
        assertTrue(app.until(() -> "关门成功".equals(toast()), 10000));
        assertTrue(device.commands().contains(0x84));
    }

    /** A lock on a gateway tells the server its new state, which the screen's 5-second poll shows. */
    @Test
    public void aLockOnAGatewayReportsItsStateAfterABluetoothOpenAndClose() {
        String phone = "13900080006";
        server.state().devices().model("0106").setShutBtn(1);
        long home = LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0106", "QL0106080006", "C8:FD:19:08:00:06");
        // The lock gets a gateway in the home here, and lock.online is left at its default, unlike
        // the first test.
        lock.gatewayId = server.state().devices().addGateway("GW08000000000006", home, "网关").id;
        lock.locked = 1;
        device = LockSteps.inRange(lock, phone, "246810");
        LockControlActivity screen = LockSteps.openLockScreen(app, lock, phone);
        assertEquals("已上锁", text(screen, R.id.tv_locked));
        assertTrue(bleLinked());

        tap(app, screen, R.id.iv_have_close_key);
        assertTrue(app.until(() -> "开门成功".equals(toast()), 10000));
        // Waits on the screen text rather than the server field, so it covers both the lock
        // reporting and the poll picking the report up; 10 seconds leaves room for two 5-second
        // polls.
        assertTrue(app.until(() -> "未上锁".equals(text(screen, R.id.tv_locked)), 10000));
        tap(app, screen, R.id.iv_have_close_close);
        assertTrue(app.until(() -> "已上锁".equals(text(screen, R.id.tv_locked)), 10000));
    }

    /** The status poll stops while the settings cover the lock screen and starts again when it is in front. */
    @Test
    public void theStatusPollStartsAgainWhenTheScreenIsInFrontAgain() {
        String phone = "13900080007";
        LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0102", "QL0102080007", "C8:FD:19:08:00:07");
        LockControlActivity screen = LockSteps.openLockScreen(app, lock, phone);
        lock.electricity = 63;
        // This first wait proves that the poll runs while the screen is in front: the server value
        // changes and the text follows.
        assertTrue(app.until(() -> "63%".equals(text(screen, R.id.tv_battery)), 10000));
        // Keeps the same 550 ms gap that entry() keeps, here before the settings tap.
        app.run(550);
        tap(app, screen, R.id.iv_lock_set);
        LockHighSettingActivity settings = LockSteps.next(app, LockHighSettingActivity.class);
        // Changed while the settings cover the screen, so the new value can only reach the text
        // through a poll started after returning.
        lock.electricity = 42;
        // The baseline is read while the screen is covered, so the final check counts only the
        // polls started by coming back.
        int polls = server.calls("lock/lockInfo");
        tap(app, settings, R.id.fl_back);
        assertTrue(app.until(() -> "42%".equals(text(screen, R.id.tv_battery)), 10000));
        // One more second runs after the text updates; two restarted polls would both fetch within
        // it, turning a baseline of 7 into 9 instead of 8.
        app.run(1000);
        assertEquals("one poll runs, not two", polls + 1, server.calls("lock/lockInfo"));
    }

    @Test
    public void opensThroughTheServerWithTheUsersPassword() {
        String phone = "13900080002";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0102", "QL0102080002", "C8:FD:19:08:00:02");
        lock.gatewayId = server.state().devices().addGateway("GW08000000000002", home, "网关").id;
        // The user's password in slot 1; the remote open below succeeds with it, and the next
        // test's 111111 fails against it.
        lock.userOf(phone).passwords.put(1, "246810");
        LockControlActivity screen = LockSteps.openLockScreen(app, lock, phone);
        assertEquals("在线", text(screen, R.id.tv_online));

        // the lock is out of Bluetooth range: the screen offers both ways, the user takes the remote one
        tap(app, screen, R.id.iv_key);
        // The key tap opens a choice popup; its remote entry leads to the password dialog that
        // remotePassword fills in.
        popup().getContentView().findViewById(R.id.ll_remote_open).performClick();
        remotePassword("246810");
        assertTrue(app.until(() -> "远程开门成功".equals(toast()), 10000));
        // A successful remote open leaves a message for the home, naming the user by phone and
        // carrying the home id.
        MessageState.Message opened = server.state().messages().of(home).get(0);
        assertEquals("远程开门", opened.content);
        assertEquals(phone, opened.cuName);
        assertEquals(home, opened.homeId);
    }

    /** A wrong password, a lock gone offline (the poll shows it) and a cancelled choice; nothing is opened. */
    @Test
    public void remoteOpenRefusalsShowTheServersMessage() {
        String phone = "13900080003";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0102", "QL0102080003", "C8:FD:19:08:00:03");
        lock.gatewayId = server.state().devices().addGateway("GW08000000000003", home, "网关").id;
        lock.userOf(phone).passwords.put(1, "246810");
        LockControlActivity screen = LockSteps.openLockScreen(app, lock, phone);

        tap(app, screen, R.id.iv_key);
        popup().getContentView().findViewById(R.id.ll_remote_open).performClick();
        // A wrong password: the server refuses it, and its refusal text comes back as the toast.
        remotePassword("111111");
        assertTrue(app.until(() -> "用户密码错误".equals(toast()), 10000));

        // Only the server flag changes; waiting for the screen to show offline first ensures the
        // next attempt runs after the poll has seen the change.
        lock.online = 0;
        assertTrue(app.until(() -> "离线".equals(text(screen, R.id.tv_online)), 10000));
        tap(app, screen, R.id.iv_key);
        popup().getContentView().findViewById(R.id.ll_remote_open).performClick();
        remotePassword("246810");
        assertTrue(app.until(() -> "门锁不在线".equals(toast()), 10000));

        // This is the baseline for the cancel case: the popup's confirm button closes the choice,
        // and 1.5 seconds later no remote request may have been counted.
        int remote = server.calls("lockuser/remoteOpenDoor");
        tap(app, screen, R.id.iv_key);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(!popup().isShowing());
        app.run(1500);
        assertEquals(remote, server.calls("lockuser/remoteOpenDoor"));
        // Neither refusal nor the cancel leaves a message for the home, unlike the successful open
        // in the test above.
        assertTrue(server.state().messages().of(home).isEmpty());
    }

    /** Bluetooth off: the screen turns it on and links to the lock; a user with no unlock password is sent to set one. */
    @Test
    public void bluetoothOffIsTurnedOnAndAUserWithoutPasswordIsAskedToSetOne() {
        String phone = "13900080004";
        LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0101", "QL0101080004", "C8:FD:19:08:00:04");
        // A null password here models a user with no unlock password, which the popup checked
        // below asks about.
        device = LockSteps.inRange(lock, phone, null);
        // The radio is turned off before the screen opens, so the screen must switch it on itself;
        // bleLinked then proves the link still formed.
        FakeRadio.setBluetoothOn(false);
        LockControlActivity screen = LockSteps.openLockScreen(app, lock, phone);
        assertTrue(bleLinked());
        assertTrue(FakeRadio.isBluetoothOn());

        // The popup may not exist yet when this starts, so the null check guards the isShowing
        // call on every poll of the condition.
        assertTrue(app.until(() -> popup() != null && popup().isShowing(), 10000));
        View ask = popup().getContentView();
        assertEquals("暂未设置开锁密码，前往设置？", ((TextView) ask.findViewById(R.id.tv_hint)).getText().toString());
        ask.findViewById(R.id.btn_confirm).performClick();
        // getNextStartedActivity takes the intent off the application's queue, so each call reads
        // a newer start.
        Intent set = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PwdManagerActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(lock.id, set.getLongExtra("LOCK_ID", 0));
        assertEquals(lock.userOf(phone).id, set.getLongExtra("LOCK_USER_ID", 0));
        // Extras are read with 0 as the default, so a missing key fails these checks unless the
        // expected value is itself 0.
        assertEquals(DeviceState.GROUP_SUPER_ADMIN, set.getIntExtra("GROUPTYPE", 0));

        // Answering the prompt does not block the Bluetooth open: the key tap still ends in the
        // success toast, with a longer 15-second wait.
        tap(app, screen, R.id.iv_key);
        assertTrue(app.until(() -> "开门成功".equals(toast()), 15000));
    }

    /** Demo mode warns before the open; the entries take the lock to messages, password, settings and users. */
    @Test
    public void demoModeWarnsBeforeOpeningAndTheEntriesCarryTheLock() {
        String phone = "13900080005";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0101", "QL0101080005", "C8:FD:19:08:00:05");
        // usageType 2 is what brings up the demo warning checked below.
        lock.usageType = 2;
        device = LockSteps.inRange(lock, phone, "246810");
        LockControlActivity screen = LockSteps.openLockScreen(app, lock, phone);
        assertTrue(bleLinked());

        int keys = server.calls("lockuser/getBluetoothOpenKeys");
        tap(app, screen, R.id.iv_key);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("演示模式", ((TextView) warning.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("当前为演示模式，请谨慎操作！\n如需解除演示模式，请联系销售商！",
                ((TextView) warning.findViewById(R.id.tv_message)).getText().toString());
        // The warning holds the open back: 1.5 seconds pass and the key-fetch count is unchanged,
        // so no key is fetched until the submit tap.
        app.run(1500);
        assertEquals(keys, server.calls("lockuser/getBluetoothOpenKeys"));
        warning.findViewById(R.id.btn_submit).performClick();
        assertTrue(app.until(() -> "开门成功".equals(toast()), 10000));

        long user = lock.userOf(phone).id;
        // Each entry call waits, taps and takes the started intent, so the four entries run in
        // turn without their taps coming too close together.
        Bundle messages = entry(screen, R.id.fl_message, MessageActivity.class);
        assertEquals(home, messages.getLong("HOME_ID"));
        assertEquals(SaveUtil.loadHomeName(), messages.getString("HOME_NAME"));
        Bundle password = entry(screen, R.id.iv_lock_pwd, TemporaryPwdActivity.class);
        assertEquals(lock.id, password.getLong("LOCK_ID"));
        assertEquals(user, password.getLong("NOW_LOCK_USER_ID"));
        Bundle settings = entry(screen, R.id.iv_lock_set, LockHighSettingActivity.class);
        assertEquals(lock.id, settings.getLong("LOCK_ID"));
        assertEquals(user, settings.getLong("LOCK_USER_ID"));
        assertEquals(DeviceState.GROUP_SUPER_ADMIN, settings.getInt("GROUP_TYPE"));
        assertEquals("0101", settings.getString("BUNDLE_KIND"));
        Bundle users = entry(screen, R.id.iv_lock_usermanager, UserManagerActivity.class);
        assertEquals(lock.id, users.getLong("LOCK_ID"));
        assertEquals(user, users.getLong("NOW_LOCK_USER_ID"));
        assertEquals(DeviceState.GROUP_SUPER_ADMIN, users.getInt("NOW_GROUP_TYPE"));
        // Demo mode reaches user management as a boolean extra, set because usageType was 2.
        assertTrue(users.getBoolean("BUNDEL_DEMO_MODE"));
    }

    /** Taps an entry (half a second after the last one, as the screen wants) and returns what the next screen gets. */
    private Bundle entry(LockControlActivity screen, int id, Class<?> next) {
        // 550 ms clears the half-second gap by 50 ms.
        app.run(550);
        tap(app, screen, id);
        // Only the started intent is inspected, so the next screen never has to be created.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent.getExtras();
    }
}
