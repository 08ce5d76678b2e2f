/*
 * Drives the app end to end under Robolectric. Each test registers a fresh account on the fake
 * server, logs in through the launch and login screens, then injects a push with FakePush and
 * follows the activity that push starts. Doorbell pushes carry msgType, msgTime and lockId extras.
 * The call screen takes the lock's name and camera data from the device list cached through
 * SaveUtil, so cacheDevices must run before the push is sent. Message pushes carry a JSON body
 * whose fields fill the home screen's dialog. The last test reads the push tracker's reports
 * instead of a screen.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.FakePush;
import com.alibaba.sdk.android.utils.AlicloudTracker;
import com.alibaba.sdk.android.utils.AlicloudTrackerManager;
import com.google.gson.Gson;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.DeviceCallActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Pushes reach the logged-in app; a doorbell opens the call screen, a message the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * One runner per test instance; it opens and follows activities and reaches the shared fake
     * backend through AppRunner.server().
     */
    private final AppRunner app = new AppRunner();
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so no runner outlives its test.
        app.close();
    }

    /**
     * Registers the phone with the MD5 of the fixed password, opens LaunchActivity, waits for the
     * login screen and types the same phone and password. Each step allows up to 20 s. It returns
     * the home screen, so a caller is logged in before it sends any push. Each test passes its own
     * phone number, so accounts never collide in the server state.
     */
    private Activity logIn(String phone) {
        AppRunner.server().state().addAccount(phone, MD5Util.md5("abcd1234"));
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(20000);
        assertTrue(login instanceof AccountActivity);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText("abcd1234");
        login.findViewById(R.id.btn_login).performClick();
        Activity home = app.follow(20000);
        assertTrue(home instanceof MainActivity2);
        return home;
    }

    /** The device list as the home screen caches it: the add placeholder, then the locks. */
    private static void cacheDevices(ResDeviceBean... locks) {
        // The array is one slot longer than locks. Index 0 holds an empty ResDeviceBean as the
        // placeholder, and the locks shift one place right. Two locks give three entries, and no
        // locks give only the placeholder.
        ResDeviceBean[] all = new ResDeviceBean[locks.length + 1];
        all[0] = new ResDeviceBean();
        System.arraycopy(locks, 0, all, 1, locks.length);
        // Stored as JSON through SaveUtil, the same store the call screen reads the lock back
        // from.
        SaveUtil.saveDeviceList(new Gson().toJson(Arrays.asList(all)));
    }

    /**
     * The top-level kinds and the LockDto kinds are set alike. The camera uid is "CAM" plus the
     * lock id, e.g. CAM7001, which the answer test expects back in the started intent.
     */
    private static ResDeviceBean cameraLock(long lockId, String name) {
        ResDeviceBean lock = new ResDeviceBean();
        lock.setLockId(lockId);
        lock.setName(name);
        lock.setKinds("0103");
        lock.setLockBluetoothMac("AA:BB:CC:00:12:01");
        lock.setLockUserId(31);
        LockDtoBean dto = new LockDtoBean();
        dto.setKinds("0103");
        dto.setCameraUid("CAM" + lockId);
        dto.setUidPwd("campwd");
        lock.setLockDto(dto);
        return lock;
    }

    /**
     * Push extras are a string map, so msgTime goes in as decimal epoch millis and lockId as text.
     */
    private static Map<String, String> doorbell(String lockId, long msgTime) {
        Map<String, String> extras = new HashMap<>();
        extras.put("msgType", "12");
        extras.put("msgTime", String.valueOf(msgTime));
        extras.put("lockId", lockId);
        return extras;
    }

    @Test
    public void doorbellOpensTheCallScreenAndAnswerOpensTheLockScreen() {
        logIn("13900001201");
        cacheDevices(cameraLock(7001, "前门"));

        // rang 78.5 s ago: the 80-second window is open for 1.5 s more
        FakePush.sendNotification(context, "门铃", "有人按门铃", doorbell("7001", System.currentTimeMillis() - 78500));
        // The notification alone must bring up the call screen within 5 s; no tap is simulated.
        Activity call = app.follow(5000);
        assertTrue(call instanceof DeviceCallActivity);
        // While the window is still open the doorbell status reads 1. It must then fall back to 0
        // within 5 s, once the remaining 1.5 s have passed.
        assertEquals(1, SaveUtil.getDoorbellStatus());
        assertTrue(AppRunner.visibleTexts(call).contains("前门 正在呼叫..."));
        assertTrue(app.until(() -> SaveUtil.getDoorbellStatus() == 0, 5000));

        // Answering starts LockControlActivity with the fields cameraLock set: lock id 7001, kinds
        // 0103, lock user id 31 and camera uid CAM7001. It also passes FROM_CALL as the source
        // marker, and the call screen then finishes on its own.
        call.findViewById(R.id.seeLV).performClick();
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(LockControlActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        assertEquals(7001, extras.getLong(LockControlActivity.LOCK_ID));
        assertEquals("0103", extras.getString(LockControlActivity.BUNDLE_KINDS));
        assertEquals(31, extras.getLong(LockControlActivity.BUNDLE_LOCK_USER_ID));
        assertEquals("CAM7001", extras.getString(LockControlActivity.CAMERA_UID));
        assertEquals(LockControlActivity.FROM_CALL, extras.getString(LockControlActivity.FROM_INTERFACE));
        assertTrue(app.until(call::isFinishing, 2000));
    }

    @Test
    public void doorbellForAnUnknownLockRingsUnnamedAndDeclineCloses() {
        logIn("13900001202");
        // The cache holds only the placeholder, so lock 7999 is not found and the call screen
        // shows its generic title instead of a lock name.
        cacheDevices();
        // rang 90 s ago: the window has already closed
        FakePush.sendNotification(context, "门铃", "有人按门铃", doorbell("7999", System.currentTimeMillis() - 90000));
        Activity call = app.follow(5000);
        assertTrue(call instanceof DeviceCallActivity);
        // Because 90 s lies past the window, the status is 0 from the start rather than dropping
        // later.
        assertEquals(0, SaveUtil.getDoorbellStatus());
        assertEquals("门铃呼叫", ((TextView) call.findViewById(R.id.camera_name_tv)).getText().toString());

        // Declining must finish the call screen within 2 s.
        call.findViewById(R.id.caneJB).performClick();
        assertTrue(app.until(call::isFinishing, 2000));
    }

    @Test
    public void messageOpensTheHomeScreenWithItsDialogAndAMalformedOneWithout() {
        logIn("13900001203");
        // The body's ct field becomes the dialog's message, and the push title becomes the
        // dialog's title.
        FakePush.sendMessage(context, "系统通知", "{\"co\":1,\"ct\":\"门锁固件已更新\"}");
        Activity home = app.follow(5000);
        assertTrue(home instanceof MainActivity2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("系统通知", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("门锁固件已更新", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Submitting dismisses the dialog, so the check at the end cannot see it still showing
        // from this first message.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(app.until(() -> !dialog.isShowing(), 2000));

        // With a body that is not JSON, the home screen still comes up but no new dialog is shown.
        // The latest dialog is therefore still the dismissed one.
        FakePush.sendMessage(context, "系统通知", "not json");
        Activity again = app.follow(5000);
        assertTrue(again instanceof MainActivity2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void arrivalsAreReportedForTheDeviceTheLoginRegistered() {
        logIn("13900001204");
        // The device id the server recorded for this account at login; the arrival report must
        // carry the same id.
        String deviceId = AppRunner.server().state().account("13900001204").deviceId;
        Map<String, String> extras = new HashMap<>();
        extras.put("msgType", "3");
        // This push opens no screen, so a 300 ms follow returns null; sendNotification returns the
        // message id used to find the report.
        String msgId = FakePush.sendNotification(context, "开门", "指纹开门", extras);
        assertNull(app.follow(300));

        // Scans every report of the push tracker. Any biz_active report sets started, and the
        // biz_push_arrive report whose msgId matches this push is kept. That report must carry the
        // login's device id and type 1.
        AlicloudTracker tracker = AlicloudTrackerManager.getInstance(context).getTracker("push", "3.1.3");
        AlicloudTracker.Report arrival = null;
        boolean started = false;
        for (AlicloudTracker.Report report : tracker.getReports()) {
            started |= report.event.equals("biz_active");
            if (report.event.equals("biz_push_arrive") && msgId.equals(report.properties.get("msgId"))) {
                arrival = report;
            }
        }
        assertTrue(started);
        assertEquals(deviceId, arrival.properties.get("deviceId"));
        assertEquals("1", arrival.properties.get("type"));
    }
}
