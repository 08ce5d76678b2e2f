/*
 * Steps shared by the lock-user tests: give a logged-in account a bound lock on the fake server
 * and fake radio, then open the user list and a user's settings screen the way the lock screen
 * would. `BoundLock` keeps the server lock, the fake lock and the admin user together, and its
 * `user` adds a user to both sides at once. Finders wait for rows, popups and toasts with
 * timeouts, and `opensNo` checks that no screen of a given type was started.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.inuker.bluetooth.library.FakeRadio;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserSettingActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import org.robolectric.RuntimeEnvironment;

/** What a user does on the way to a lock's users, shared by the lock-user job tests. */
final class LockUserSteps {
    private LockUserSteps() {
    }

    /** A lock of the account's home and the lock itself, as binding one through the app leaves them. */
    static final class BoundLock {
        /**
         * The server side of the lock, whose user map the tests check after each change.
         */
        final DeviceState.Lock server;
        final FakeLock device;
        final DeviceState.LockUser admin;

        BoundLock(DeviceState.Lock server, FakeLock device, DeviceState.LockUser admin) {
            this.server = server;
            this.device = device;
            this.admin = admin;
        }

        /** Another user the server and the lock both have (one added earlier). */
        DeviceState.LockUser user(String phone, int group, String name) {
            // The server creates the user and its id, and the same id and group go to the fake
            // lock's keypad. After this the user exists on both sides, unlike users added with
            // `addLockUser` alone.
            DeviceState.LockUser u = AppRunner.server().state().devices().addLockUser(server, phone, group, name);
            device.keypadUser(u.id, group);
            return u;
        }
    }

    /**
     * Logs in as the account (AddDeviceSteps) and gives it a bound lock of the kind in its home, with the account as
     * super admin, in Bluetooth range.
     */
    static BoundLock boundLock(AppRunner app, String phone, String kinds, String mac) {
        long home = AddDeviceSteps.logIn(app, phone);
        DeviceState devices = AppRunner.server().state().devices();
        // The serial is "QL", the kinds and the phone's last six digits: "13900090001" with kinds
        // "0104" gives "QL0104090001".
        String serial = "QL" + kinds + phone.substring(phone.length() - 6);
        DeviceState.Lock lock = devices.addLock(serial, kinds, home, phone);
        lock.bound = true;
        // The fake lock below is bound with the same admin password.
        lock.superPwd = "135790";
        lock.firmwareRevision = "1.0.30";
        lock.bleMac = mac;
        DeviceState.LockUser admin = lock.userOf(phone);
        // The fake lock is built without a firmware revision, and the server lock's admin id is
        // the user the lock is bound to.
        FakeLock device = new FakeLock(mac, kinds, serial).boundTo(lock.id, admin.id, "135790");
        device.putInRange();
        return new BoundLock(lock, device, admin);
    }

    /**
     * Opens the user list as the lock screen's user button does (LockControlActivity: it saved the lock's address
     * and id and linked to the lock when it opened, if the lock was in reach), and waits for the list.
     */
    static UserManagerActivity openUsers(AppRunner app, BoundLock lock, int groupType, long lockUserId, boolean demo) {
        SaveUtil.saveBleConnectAddr(lock.device.getMac());
        SaveUtil.saveBleLockId(lock.server.id);
        // The link is made only when the fake lock is in range. For a lock that has left, the list
        // opens unlinked, as the lock screen would leave it.
        if (FakeRadio.inRange().contains(lock.device)) {
            BleManager.getManager().connect(1);
            // Mode 1 and status 1 are passed as literal numbers, and linking may take up to 30 s.
            assertTrue("the lock did not link", app.until(() -> BleManager.getManager().isConnected() == 1, 30000));
        }
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", lock.server.id);
        bundle.putInt("NOW_GROUP_TYPE", groupType);
        bundle.putLong("NOW_LOCK_USER_ID", lockUserId);
        bundle.putString("BUNDLE_KIND", lock.server.kinds);
        // The extras use the key names the user screen reads, including this demo-mode key as
        // spelled.
        bundle.putBoolean("BUNDEL_DEMO_MODE", demo);
        UserManagerActivity screen = app.open(UserManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserManagerActivity.class).putExtras(bundle));
        // `rows` waits until the list has rows, so a returned screen already shows its users.
        AddDeviceSteps.rows(app, screen, R.id.rv_user_list);
        return screen;
    }

    /** The list row of the user with this name (laid out), or null. */
    static View row(AppRunner app, Activity screen, String name) {
        RecyclerView list = AddDeviceSteps.rows(app, screen, R.id.rv_user_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only laid-out rows have a view holder. A user scrolled out of view is skipped, and
            // the method then returns null.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.contentEquals(((TextView) holder.itemView.findViewById(R.id.tv_user_name)).getText())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps the user's row and follows to the settings screen, once it shows the user. */
    static UserSettingActivity openSettings(AppRunner app, Activity users, String name) {
        View row = row(app, users, name);
        assertNotNull("no row for " + name, row);
        AddDeviceSteps.tap(app, row);
        // `followTo` returns the started settings screen, and it may be null, hence the check.
        UserSettingActivity settings = JobSteps.followTo(app, UserSettingActivity.class);
        assertNotNull(settings);
        TextView shown = settings.findViewById(R.id.tv_username);
        // The settings screen fills in the user name after it opens, so the test waits up to 10 s
        // for it.
        assertTrue(app.until(() -> name.contentEquals(shown.getText()), 10000));
        return settings;
    }

    /** The popup window the screen opened last, once it shows. */
    static View popup(AppRunner app) {
        assertTrue(app.until(() -> {
            // The latest popup must both exist and be showing. A popup dismissed earlier does not
            // count.
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing();
        }, 5000));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits for a toast with this text. */
    static void toast(AppRunner app, String text) {
        // On failure the message includes the latest toast, which is usually the app's other
        // answer.
        assertTrue("no toast " + text + " (latest: " + AddDeviceSteps.toast() + ")",
                app.until(() -> JobSteps.toastShown(text), 15000));
    }

    /** Lets the app run a while and checks that it started no screen of this type. */
    static void opensNo(AppRunner app, Class<? extends Activity> type) {
        // 1.5 s gives the app time to start a screen after a tap.
        app.run(1500);
        Intent next;
        // Every started intent queued so far is drained. This also empties the queue for later
        // steps.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(type.getSimpleName() + " opened",
                    next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        }
    }
}
