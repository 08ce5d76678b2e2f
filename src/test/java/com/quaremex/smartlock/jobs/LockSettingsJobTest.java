/*
 * Works the lock settings screen against the fake server and one or two FakeLocks. Each change
 * goes to the linked lock and then to the server, and the tests wait on the server record and then
 * read the lock's own settings array. Other tests cover text fields with their validation toasts,
 * how the firmware version and the user's group change which controls show, deleting or leaving a
 * lock, syncing a Wi-Fi lock whose settings differ from the server's, and the install options
 * behind the super password. Both fake locks go to AddDeviceSteps.finish.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.tap;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static com.quaremex.smartlock.jobs.LockSteps.boundLock;
import static com.quaremex.smartlock.jobs.LockSteps.inDialog;
import static com.quaremex.smartlock.jobs.LockSteps.linkAsLockScreen;
import static com.quaremex.smartlock.jobs.LockSteps.next;
import static com.quaremex.smartlock.jobs.LockSteps.openSettings;
import static com.quaremex.smartlock.jobs.LockSteps.popup;
import static com.quaremex.smartlock.jobs.LockSteps.serverLock;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.InstallOptionActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lock's settings screen and the installation options it opens. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsJobTest {
    private final AppRunner app = new AppRunner();
    private FakeLock lock;
    /**
     * The second fake lock, bound only by the firmware test; it is null in the others.
     */
    private FakeLock other;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, lock, other);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void settingGoesToTheLockThenToTheServer() {
        String phone = "13900100041";
        long home = LockSteps.logIn(app, phone);
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        linkAsLockScreen(app, server);
        LockHighSettingActivity screen = openSettings(app, server, phone);
        // Index 0 of the settings arrays is the voice level: picking the high row below stores 3
        // there and changes the label.
        assertEquals("中", text(screen, R.id.tv_voice_level));

        tap(app, screen.findViewById(R.id.rl_voice));
        popup(app, R.id.rl_high).findViewById(R.id.rl_high).performClick();
        // The wait is on the server, and the lock is read straight after, so the lock must already
        // hold the value by the time the server does.
        assertTrue(app.until(() -> server.settings[0] == 3, 20000));
        assertEquals(3, lock.settings()[0]);
        assertEquals("高", text(screen, R.id.tv_voice_level));
        assertTrue(app.until(() -> "设置成功！".equals(toast()), 5000));

        tap(app, screen.findViewById(R.id.rl_open_door_mode));
        popup(app, R.id.rl_two).findViewById(R.id.rl_two).performClick();
        // Index 6 follows the open-door mode, and its second row stores 2.
        assertTrue(app.until(() -> server.settings[6] == 2, 20000));
        assertEquals(2, lock.settings()[6]);

        tap(app, screen.findViewById(R.id.sb_id_card));
        // The ID card switch starts on, so one tap turns index 4 to 0 on both sides.
        assertTrue(app.until(() -> server.settings[4] == 0, 20000));
        assertEquals(0, lock.settings()[4]);
    }

    @Test
    public void nameContactShareSwitchAndHomeAreKept() {
        String phone = "13900100051";
        long home = LockSteps.logIn(app, phone);
        BackendState state = AppRunner.server().state();
        HomeState.Home second = state.homes().add(phone, "老家");
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        LockHighSettingActivity screen = openSettings(app, server, phone);

        EditText name = screen.findViewById(R.id.et_device_name);
        tap(app, name);
        // An empty name draws only a toast; the retry with a real name is then saved on the
        // server.
        name.setText("");
        tap(app, screen.findViewById(R.id.btn_save));
        assertTrue(app.until(() -> "门锁名称不能为空".equals(toast()), 10000));
        tap(app, name);
        name.setText("前门");
        tap(app, screen.findViewById(R.id.btn_save));
        assertTrue(app.until(() -> "前门".equals(server.name), 10000));
        assertTrue(app.until(() -> "修改成功！".equals(toast()), 5000));

        EditText contact = screen.findViewById(R.id.et_emergency_contact);
        tap(app, contact);
        // A number with a dash is refused as a phone number, and the eleven-digit number that
        // follows is saved.
        contact.setText("138-0000");
        tap(app, screen.findViewById(R.id.btn_emergency_save));
        assertTrue(app.until(() -> "请输入正确的电话号码".equals(toast()), 10000));
        tap(app, contact);
        contact.setText("13800001111");
        tap(app, screen.findViewById(R.id.btn_emergency_save));
        assertTrue(app.until(() -> "13800001111".equals(server.emergencyContact), 10000));

        tap(app, screen.findViewById(R.id.sb_share_msg));
        // shareMsg belongs to this user's entry on the lock, so the switch changes only that
        // user's flag.
        assertTrue(app.until(() -> server.userOf(phone).shareMsg == 1, 10000));
        assertTrue(app.until(() -> "设置成功!".equals(toast()), 5000));

        tap(app, screen.findViewById(R.id.rl_homes));
        RecyclerView homes = (RecyclerView) popup(app, R.id.rv_home_list).findViewById(R.id.rv_home_list);
        // Measured and laid out by hand at 900 by 1200 so the RecyclerView binds its rows; without
        // a layout, findViewHolderForAdapterPosition returns null.
        homes.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        homes.layout(0, 0, 900, 1200);
        // There are two homes, the login's and the one added above; row 1 is the added one, and
        // clicking it moves the lock there.
        assertEquals(2, homes.getAdapter().getItemCount());
        homes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_main).performClick();
        assertTrue(app.until(() -> server.homeId == second.id, 10000));
        assertEquals("老家", text(screen, R.id.tv_home_name));
    }

    @Test
    public void firmwareAndTheUsersGroupDecideWhatTheScreenOffers() {
        String phone = "13900100061";
        long home = LockSteps.logIn(app, phone);
        // below 1.0.22 a gateway lock's close-door check is a plain switch and its level list does not open
        lock = boundLock(phone, home, "0102", "1.0.20", 1);
        LockHighSettingActivity older = openSettings(app, serverLock(lock), phone);
        assertEquals(View.VISIBLE, visibility(older, R.id.sb_close_check));
        assertEquals(View.GONE, visibility(older, R.id.rl_close_check_hint));
        // Holds the popup seen before the tap; if the same object is still the latest 100 ms after
        // the tap, no new popup opened.
        Object before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(app, older.findViewById(R.id.rl_close_check));
        app.run(100);
        assertTrue(before == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        older.finish();

        // A second lock on 1.0.22, where the level list opens; its check starts off, shown by the
        // hint text and by the normal level being ticked.
        other = boundLock(phone, home, "0102", "1.0.22", 2);
        LockHighSettingActivity newer = openSettings(app, serverLock(other), phone);
        assertEquals(View.GONE, visibility(newer, R.id.sb_close_check));
        assertEquals("关闭", text(newer, R.id.tv_close_check_hint));
        tap(app, newer.findViewById(R.id.rl_close_check));
        View levels = popup(app, R.id.rl_five);
        assertEquals(View.VISIBLE, levels.findViewById(R.id.iv_normal_yes).getVisibility());
        assertEquals(View.GONE, levels.findViewById(R.id.iv_five_yes).getVisibility());
        newer.finish();

        // a plain user of the lock sees none of the settings and only leaves the lock
        DeviceState.Lock shared = LockSteps.devices().addLock("QL0102100063", "0102", home, "13900100062");
        // Added straight into the server state with another phone as owner, then this user joins
        // in group 3, so the screen treats the logged-in user as a plain user.
        shared.bound = true;
        shared.firmwareRevision = "1.0.30";
        DeviceState.LockUser me = LockSteps.devices().addLockUser(shared, phone, 3, "me");
        LockHighSettingActivity plain = openSettings(app, shared, phone);
        assertEquals(View.GONE, visibility(plain, R.id.ll_module_two));
        assertEquals(View.GONE, visibility(plain, R.id.ll_module_three));
        assertEquals(View.GONE, visibility(plain, R.id.rl_bin_version));
        tap(app, plain.findViewById(R.id.rl_del_lock));
        popup(app, R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        next(app, MainActivity2.class);
        // Leaving removes only this user's entry; the lock itself stays on the server.
        assertNull(shared.users.get(me.id));
        assertTrue(LockSteps.devices().lock(shared.id) != null);
    }

    @Test
    public void superAdminDeletesTheLock() {
        String phone = "13900100071";
        long home = LockSteps.logIn(app, phone);
        lock = boundLock(phone, home, "0101", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        LockHighSettingActivity screen = openSettings(app, server, phone);
        tap(app, screen.findViewById(R.id.rl_del_lock));
        View confirm = popup(app, R.id.btn_confirm);
        assertEquals("是否删除门锁?", ((TextView) confirm.findViewById(R.id.tv_hint)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        next(app, MainActivity2.class);
        // A super admin's delete removes the lock record from the server.
        assertNull(LockSteps.devices().lock(server.id));
    }

    @Test
    public void wifiLockOutOfStepWithTheServerIsSynced() {
        String phone = "13900100081";
        long home = LockSteps.logIn(app, phone);
        lock = boundLock(phone, home, "0104", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        // the voice was turned off at the door, and the lock told the server over its own network
        lock.keypadSetting(0, 0);
        server.lockSettings[0] = 0;
        linkAsLockScreen(app, server);
        LockHighSettingActivity screen = openSettings(app, server, phone);
        assertEquals(View.VISIBLE, visibility(screen, R.id.fl_sync_voice));
        assertEquals(View.GONE, visibility(screen, R.id.fl_sync_doorbell));
        assertEquals(View.VISIBLE, visibility(screen, R.id.rl_sync_setting));

        tap(app, screen.findViewById(R.id.rl_sync_setting));
        assertTrue(app.until(() -> "同步成功".equals(toast()), 20000));
        assertTrue(app.until(() -> visibility(screen, R.id.fl_sync_voice) == View.GONE, 10000));
        // The sync writes the server's settings to the lock: voice returns to 2, and both server
        // arrays agree.
        assertEquals(2, lock.settings()[0]);
        assertArrayEquals(server.settings, server.lockSettings);
    }

    @Test
    public void installOptionsAskTheSuperPasswordThenGoToTheLock() {
        String phone = "13900100091";
        long home = LockSteps.logIn(app, phone);
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        linkAsLockScreen(app, server);
        LockHighSettingActivity screen = openSettings(app, server, phone);

        tap(app, screen.findViewById(R.id.rl_install_option));
        // The first submit passes a notice dialog, and the dialog after it holds the password
        // field.
        inDialog(app, R.id.btn_submit).performClick();
        EditText pwd = inDialog(app, R.id.et_content);
        pwd.setText("000000");
        inDialog(app, R.id.btn_submit).performClick();
        // A wrong password ends in the error toast; the same two-dialog sequence then runs again
        // with the right one.
        assertTrue(app.until(() -> "密码错误".equals(toast()), 20000));

        tap(app, screen.findViewById(R.id.rl_install_option));
        inDialog(app, R.id.btn_submit).performClick();
        ((EditText) inDialog(app, R.id.et_content)).setText(LockSteps.SUPER_PWD);
        inDialog(app, R.id.btn_submit).performClick();
        InstallOptionActivity options = LockSteps.next(app, InstallOptionActivity.class);
        // The options screen receives the lock's install parameters as a digit string, checked
        // here exactly as the fake lock reports them.
        assertEquals("000100000101", options.getIntent().getStringExtra(InstallOptionActivity.BUNDLE_PARAMETER));
        assertEquals(View.GONE, visibility(options, R.id.rl_open_direction));
        assertEquals(View.VISIBLE, visibility(options, R.id.rl_demo_mode));

        tap(app, options.findViewById(R.id.sb_anti_pry));
        // installOptions index 0 follows the anti-pry switch after one tap.
        assertTrue(app.until(() -> lock.installOptions()[0] == 1, 20000));
        assertTrue(app.until(() -> "设置成功".equals(toast()), 5000));

        tap(app, options.findViewById(R.id.sb_remote_open));
        // The remote-open switch is saved to both the server flag and the lock's index 1, and the
        // options screen stays open afterward.
        assertTrue(app.until(() -> server.remoteOpen == 0, 20000));
        assertEquals(0, lock.installOptions()[1]);
        assertFalse(options.isFinishing());
    }
}
