/*
 * Test steps that put an account's bound lock into both the fake server's state and a fake
 * Bluetooth lock, then drive the app's lock, settings, popup and dialog screens the way a user
 * reaches them. Setup goes server first (a `DeviceState.Lock` in the account's home), then device
 * (a `FakeLock` bound with the same ids and admin password and put in range). The screen openers
 * save what the home screen or lock screen would have saved in `SaveUtil`, start the activity with
 * the same extras, and block on `AppRunner.until` until a visible field shows the lock. Every wait
 * has a timeout and fails through `assertTrue`, so a stuck screen ends the test instead of hanging
 * it.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A lock the account has, its lock screen as the home screen opens it and the ways to its gateway and settings screens. */
final class LockSteps {
    /**
     * Admin password given to both the server's lock and the fake lock, so a password the app
     * sends matches on both sides.
     */
    static final String SUPER_PWD = "135790";

    private LockSteps() {
    }

    /** Logs in as a user does and waits until the home screen has kept the lock models' functions. */
    static long logIn(AppRunner app, String phone) {
        // `AddDeviceSteps` does the login and returns the home id, which is passed back unchanged.
        long home = AddDeviceSteps.logIn(app, phone);
        // The extra wait, up to 10 s, holds until the home screen has stored the per-kind function
        // switches. Lock screens opened afterwards can then read them.
        assertTrue(app.until(() -> SaveUtil.getKindsFunSwitchShow() != null, 10000));
        return home;
    }

    /** A lock bound to the account's home as adding it leaves it: the account its super admin, its admin password set. */
    static DeviceState.Lock boundLock(String phone, String kinds, String serial, String bleMac) {
        DeviceState devices = AppRunner.server().state().devices();
        // The lock goes into the account's first home on the server, with the phone as owner,
        // which makes the account its super admin.
        DeviceState.Lock lock = devices.addLock(serial, kinds, AppRunner.server().state().homes().first(phone).id, phone);
        lock.bound = true;
        lock.bleMac = bleMac;
        // These fixed revisions are what `bannerExtras` and `openSettings` pass on to the screens.
        lock.firmwareRevision = "1.0.30";
        lock.hardwareRevision = "1.1";
        lock.superPwd = SUPER_PWD;
        return lock;
    }

    /** The lock itself, put in range, knowing what binding told it; the account's user has the unlock password pwd. */
    static FakeLock inRange(DeviceState.Lock lock, String phone, String pwd) {
        // The fake lock is bound with the server's user id for this phone, so user ids in
        // Bluetooth commands agree with the server.
        long admin = lock.userOf(phone).id;
        FakeLock device = new FakeLock(lock.bleMac, lock.kinds, lock.serial, lock.firmwareRevision)
                .boundTo(lock.id, admin, lock.superPwd);
        // A null `pwd` leaves both sides without an unlock password. Otherwise slot 1 gets the
        // same password on the fake lock's user and the server's user.
        if (pwd != null) {
            device.user(admin).passwords.put(1, pwd);
            lock.userOf(phone).passwords.put(1, pwd);
        }
        // The lock is put in range only after its ids and users are set.
        device.putInRange();
        return device;
    }

    /** The extras the home screen's banner gives the lock screen for this lock (MainActivity2's banner click). */
    static Bundle bannerExtras(DeviceState.Lock lock, String phone) {
        DeviceState devices = AppRunner.server().state().devices();
        // Extras come from the server's DTO for the lock, so the screen gets the same firmware,
        // picture and camera fields the home screen would have received.
        LockDtoBean dto = devices.dto(lock);
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", lock.id);
        bundle.putString("BLE_MAC_ADDRESS", lock.bleMac);
        bundle.putString("FIRMWARE_REVISION", dto.getFirmwareRevision());
        bundle.putString("LOCK_PIC", dto.getPicture());
        bundle.putString("BUNDLE_KINDS", lock.kinds);
        bundle.putLong("BUNDLE_LOCK_USER_ID", lock.userOf(phone).id);
        bundle.putSerializable("BUNDLE_LOCK_DTO", dto);
        // The gateway flag is 1 when the server lock has a gateway id and 0 when it is null.
        bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", lock.gatewayId != null ? 1 : 0);
        // Camera extras are added only for kinds where `onHaveCam` returns 1. For other kinds the
        // three keys are simply absent.
        if (Common.DeviceInfo.Kind.onHaveCam(dto.getKinds()) == 1) {
            bundle.putString("CAMERA_UID", dto.getCameraUid());
            bundle.putString("UID_PWD", dto.getUidPwd());
            bundle.putString("FROM_INTERFACE", "FROM_MAIN");
        }
        return bundle;
    }

    /**
     * Opens the lock screen as the banner does and waits for the lock's first status. The banner keeps the lock whose
     * page it shows as the current one (the lock the Bluetooth manager reconnects to when Bluetooth comes back on).
     */
    static LockControlActivity openLockScreen(AppRunner app, DeviceState.Lock lock, String phone) {
        // The lock is saved as the current device before the screen opens, as the banner click
        // does.
        SaveUtil.saveLockDeviceData(lock.bleMac, lock.firmwareRevision, lock.id, lock.kinds);
        LockControlActivity screen = app.open(LockControlActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtras(bannerExtras(lock, phone)));
        TextView title = screen.findViewById(R.id.tv_title);
        // The title changing to the lock's name is the sign that the screen has its first status.
        // The wait allows 10 s.
        assertTrue(app.until(() -> lock.name.equals(title.getText().toString()), 10000));
        return screen;
    }

    /** Taps a view and lets the frame end (ButterKnife drops a click until the frame after the previous one ran). */
    static void tap(AppRunner app, Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Running 20 ms lets the current frame finish, so a following `tap` is not dropped as a
        // double click.
        app.run(20);
    }

    /**
     * A lock the account added before, kept alike by the server and the lock itself (as binding it over Bluetooth
     * leaves them), put in range. Its number and address come from the account's phone and n.
     */
    static FakeLock boundLock(String phone, long home, String kinds, String firmware, int n) {
        // For phone "13900090001" and n 2, the tail is "00012", the address "C8:FD:00:01:02:12"
        // and the serial "QL"+kinds+"00012". An n from 0 to 9 keeps each address part two
        // characters long.
        String tail = phone.substring(phone.length() - 4) + n;
        String mac = "C8:FD:" + tail.substring(0, 2) + ":" + tail.substring(2, 4) + ":0" + n + ":" + (10 + n);
        // The other `boundLock` sets the shared fields, and the home, firmware and Bluetooth
        // revision are then overwritten for this lock.
        DeviceState.Lock lock = boundLock(phone, kinds, "QL" + kinds + tail, mac);
        lock.homeId = home;
        lock.firmwareRevision = firmware;
        lock.bluetoothRevision = "V1.2";
        // No unlock password is set. Both sides start with only the binding's admin.
        return inRange(lock, phone, null);
    }

    /** The server's side of the lock. */
    static DeviceState.Lock serverLock(FakeLock device) {
        // Server and fake lock share the serial, which links the two sides.
        return devices().lockBySerial(device.serial());
    }

    static DeviceState devices() {
        return AppRunner.server().state().devices();
    }

    /** What the lock screen does when it opens: keeps the lock's address and id and links to it over Bluetooth. */
    static void linkAsLockScreen(AppRunner app, DeviceState.Lock lock) {
        // The address is saved before the lock id, and both before `connect`, in the order the
        // lock screen uses on opening.
        SaveUtil.saveBleConnectAddr(lock.bleMac);
        SaveUtil.saveBleLockId(lock.id);
        BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_NORMAL);
        // Waits up to 20 s for the manager to report connected. A lock out of range fails here.
        assertTrue(app.until(() -> BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED, 20000));
    }

    /**
     * Opens the lock's settings as the lock screen's settings button does (its extras: the user's group and id, the
     * lock's kinds, details and picture) and waits for the settings.
     */
    static LockHighSettingActivity openSettings(AppRunner app, DeviceState.Lock lock, String phone) {
        // The settings extras carry this user's group and id. A phone with no user on the lock
        // fails with a null user.
        DeviceState.LockUser user = lock.userOf(phone);
        // A fresh DTO is built from the server lock instead of the server's DTO, so only the name,
        // kinds, revisions and gateway flag are set.
        LockDtoBean dto = new LockDtoBean();
        dto.setName(lock.name);
        dto.setKinds(lock.kinds);
        dto.setFirmwareRevision(lock.firmwareRevision);
        dto.setHardwareRevision(lock.hardwareRevision);
        // Here the gateway flag comes from `networked()`, not from the gateway id used in
        // `bannerExtras`.
        dto.setHasGateway(lock.networked() ? 1 : 0);
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", lock.id);
        bundle.putInt("GROUP_TYPE", user.group);
        bundle.putLong(LockHighSettingActivity.LOCK_USER_ID, user.id);
        bundle.putString(LockHighSettingActivity.BUNDLE_KIND, lock.kinds);
        bundle.putSerializable("BUNDLE_LOCK_DTO", dto);
        // The picture extra is a file name built from the kinds: kinds "0101" gives
        // "lock_0101.png".
        bundle.putString(LockHighSettingActivity.BUNDLE_PIC_URL, "lock_" + lock.kinds + ".png");
        LockHighSettingActivity screen = app.open(LockHighSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LockHighSettingActivity.class).putExtras(bundle));
        android.widget.TextView name = screen.findViewById(com.quaremex.smartlock.R.id.et_device_name);
        // Waits up to 10 s for the name field to show the lock's name, meaning the screen has
        // filled in its details.
        assertTrue(app.until(() -> lock.name.contentEquals(name.getText()), 10000));
        return screen;
    }

    /** The content of the popup window shown last that holds a view with this id. */
    static View popup(AppRunner app, int viewId) {
        // Running the looper for 0 ms lets a popup that was only posted actually show.
        app.run(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        View content = popup.getContentView();
        // Only the latest popup is checked. If it lacks the view, the assertion fails rather than
        // trying older popups.
        assertNotNull("the latest popup has no view " + viewId, content.findViewById(viewId));
        return content;
    }

    /** The view with this id in the dialog shown last. */
    static <T extends View> T inDialog(AppRunner app, int viewId) {
        app.run(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The view is looked up in the dialog window's decor view, so any view in the dialog's
        // layout can be found.
        T view = dialog.getWindow().getDecorView().findViewById(viewId);
        assertNotNull("the latest dialog has no view " + viewId, view);
        return view;
    }

    /** Waits until the lock has taken a command (unsigned command byte). */
    static void lockTook(AppRunner app, FakeLock lock, int cmd) {
        // `cmd` is compared as an int against what the fake lock recorded. Its hex form is
        // lowercase, so 161 reads "0xa1" in the failure message.
        assertTrue("the lock got no 0x" + Integer.toHexString(cmd),
                app.until(() -> lock.commands().contains(cmd), 20000));
    }

    /** The screens a test opens start from the one in front; the next one it starts is opened. */
    static <T extends Activity> T next(AppRunner app, Class<T> type) {
        // `follow` waits up to 10 s for the next started activity and returns it. A different type
        // fails with the class that did open.
        Activity next = app.follow(10000);
        assertTrue(type.getSimpleName() + " expected, got " + next, type.isInstance(next));
        return type.cast(next);
    }
}
