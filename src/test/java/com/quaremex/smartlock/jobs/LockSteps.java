package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

/** A lock the account has, and its lock screen as the home screen opens it; shared by the lock screen's job tests. */
final class LockSteps {
    static final String SUPER_PWD = "135790";

    private LockSteps() {
    }

    /** Logs in as a user does and waits until the home screen has kept the lock models' functions. */
    static long logIn(AppRunner app, String phone) {
        long home = AddDeviceSteps.logIn(app, phone);
        assertTrue(app.until(() -> SaveUtil.getKindsFunSwitchShow() != null, 10000));
        return home;
    }

    /** A lock bound to the account's home as adding it leaves it: the account its super admin, its admin password set. */
    static DeviceState.Lock boundLock(String phone, String kinds, String serial, String bleMac) {
        DeviceState devices = AppRunner.server().state().devices();
        DeviceState.Lock lock = devices.addLock(serial, kinds, AppRunner.server().state().homes().first(phone).id, phone);
        lock.bound = true;
        lock.bleMac = bleMac;
        lock.firmwareRevision = "1.0.30";
        lock.hardwareRevision = "1.1";
        lock.superPwd = SUPER_PWD;
        return lock;
    }

    /** The lock itself, put in range, knowing what binding told it; the account's user has the unlock password pwd. */
    static FakeLock inRange(DeviceState.Lock lock, String phone, String pwd) {
        long admin = lock.userOf(phone).id;
        FakeLock device = new FakeLock(lock.bleMac, lock.kinds, lock.serial, lock.firmwareRevision)
                .boundTo(lock.id, admin, lock.superPwd);
        if (pwd != null) {
            device.user(admin).passwords.put(1, pwd);
            lock.userOf(phone).passwords.put(1, pwd);
        }
        device.putInRange();
        return device;
    }

    /** The extras the home screen's banner gives the lock screen for this lock (MainActivity2's banner click). */
    static Bundle bannerExtras(DeviceState.Lock lock, String phone) {
        DeviceState devices = AppRunner.server().state().devices();
        LockDtoBean dto = devices.dto(lock);
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", lock.id);
        bundle.putString("BLE_MAC_ADDRESS", lock.bleMac);
        bundle.putString("FIRMWARE_REVISION", dto.getFirmwareRevision());
        bundle.putString("LOCK_PIC", dto.getPicture());
        bundle.putString("BUNDLE_KINDS", lock.kinds);
        bundle.putLong("BUNDLE_LOCK_USER_ID", lock.userOf(phone).id);
        bundle.putSerializable("BUNDLE_LOCK_DTO", dto);
        bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", lock.gatewayId != null ? 1 : 0);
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
        SaveUtil.saveLockDeviceData(lock.bleMac, lock.firmwareRevision, lock.id, lock.kinds);
        LockControlActivity screen = app.open(LockControlActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtras(bannerExtras(lock, phone)));
        TextView title = screen.findViewById(R.id.tv_title);
        assertTrue(app.until(() -> lock.name.equals(title.getText().toString()), 10000));
        return screen;
    }

    /** Taps a view and lets the frame end (ButterKnife drops a click until the frame after the previous one ran). */
    static void tap(AppRunner app, Activity screen, int id) {
        screen.findViewById(id).performClick();
        app.run(20);
    }
}
