/*
 * Simulates a doorbell push for a lock that has a gateway, a camera and a remote password. The
 * test then follows the app from the call screen to the lock screen's live video and opens the
 * lock with the password. Setup order matters: the server lock is fully configured first, then
 * cacheDeviceList copies it into the saved device list, which the call flow reads. After that the
 * push is sent. The final checks cover the toast, the camera's live state and the message the
 * backend records.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.FakePush;
import com.google.gson.Gson;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.DeviceCallActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ubia.IOTC.SimulatedCameras;

import cn.sylato.widget.BoGLView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A doorbell rings the call screen; answering opens the lock screen on the live video, ready to open remotely. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellCallJobTest {
    /**
     * Each test instance gets a fresh runner, and AddDeviceSteps.finish shuts it down after the
     * test.
     */
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app);
    }

    /** The lock as the home screen's device list gives it and keeps it (after the add placeholder). */
    private static void cacheDeviceList(DeviceState.Lock lock, String phone) {
        // The lock's kind supplies the picture, the same way the backend's device list describes
        // the lock.
        DeviceState.Kind kind = AppRunner.server().state().devices().lockKind(lock.kinds);
        ResDeviceBean bean = new ResDeviceBean();
        // Type 2 marks a lock entry; the type -1 entry below is the add placeholder that comes
        // first in the saved list.
        bean.setType(2);
        bean.setLockId(lock.id);
        bean.setHomeId(lock.homeId);
        bean.setName(lock.name);
        bean.setKinds(lock.kinds);
        bean.setPicture(kind.picture);
        bean.setLockBluetoothMac(lock.bleMac);
        bean.setFirmwareRevision(lock.firmwareRevision);
        // userOf(phone) must find the signed-in user on the lock, as boundLock sets up; its id and
        // group are copied into the entry.
        bean.setLockUserId(lock.userOf(phone).id);
        bean.setGroupType(lock.userOf(phone).group);
        // HaveGateway is derived from the server record, for example gatewayId set gives 1 and
        // null gives 0.
        bean.setHaveGateway(lock.gatewayId != null ? 1 : 0);
        bean.setOnline(lock.online);
        bean.setLockDto(AppRunner.server().state().devices().dto(lock));
        ResDeviceBean add = new ResDeviceBean();
        add.setType(-1);
        // The saved JSON is a snapshot taken at call time, so later changes to the lock are not
        // reflected until this runs again.
        SaveUtil.saveDeviceList(new Gson().toJson(Arrays.asList(add, bean)));
    }

    @Test
    public void answeringTheDoorbellShowsTheVisitorAndOpensWithThePassword() {
        String phone = "13900080011";
        LockSteps.logIn(app, phone);
        // The camera is registered under the same uid and password given to the lock below, so the
        // lock screen's video can connect to it.
        SimulatedCameras.Device camera = SimulatedCameras.put("CAM-E4-0001", "cam444", true);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0103", "QL0103080011", "C8:FD:19:08:00:11");
        lock.name = "前门";
        lock.gatewayId = AppRunner.server().state().devices().addGateway("GW08000000000011", lock.homeId, "网关").id;
        lock.cameraUid = "CAM-E4-0001";
        lock.cameraPwd = "cam444";
        // Password slot 1 holds the code typed into the verification dialog at the end of the
        // test.
        lock.userOf(phone).passwords.put(1, "246810");
        // Must run after the name, gateway and camera fields are set, because it copies them into
        // the saved list.
        cacheDeviceList(lock, phone);

        // Payload of the simulated push; lockId ties the ring to this lock.
        Map<String, String> doorbell = new HashMap<>();
        doorbell.put("msgType", "12");
        doorbell.put("msgTime", String.valueOf(System.currentTimeMillis()));
        doorbell.put("lockId", String.valueOf(lock.id));
        FakePush.sendNotification(RuntimeEnvironment.getApplication(), "门铃", "有人按门铃", doorbell);
        Activity call = app.follow(5000);
        assertTrue(call instanceof DeviceCallActivity);
        // The call title is the lock name "前门" followed by the calling text.
        assertEquals("前门 正在呼叫...", ((TextView) call.findViewById(R.id.camera_name_tv)).getText().toString());

        // Answering the call leads to the lock screen rather than a separate video screen.
        call.findViewById(R.id.seeLV).performClick();
        Activity next = app.follow(5000);
        assertTrue(next instanceof LockControlActivity);
        TextView title = next.findViewById(R.id.tv_title);
        assertTrue(app.until(() -> "前门".equals(title.getText().toString()), 10000));
        BoGLView video = next.findViewById(R.id.monitorLayout);
        // More than three rendered frames shows that video is actually flowing, not just that the
        // view exists.
        assertTrue(app.until(() -> video.getFrameCount() > 3, 10000));
        assertTrue(camera.isLive());

        // while it rings, opening goes straight to the remote password (no choice of channel)
        next.findViewById(R.id.iv_key).performClick();
        // Gives the click 20 ms of main-thread time to show whatever it opens.
        app.run(20);
        PopupWindow channel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(channel != null && channel.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("验证用户密码", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("246810");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(app.until(() -> "远程开门成功".equals(toast()), 10000));
        // The remote open is recorded as the newest message of the lock's home, at index 0.
        assertEquals("远程开门", AppRunner.server().state().messages().of(lock.homeId).get(0).content);
    }
}
