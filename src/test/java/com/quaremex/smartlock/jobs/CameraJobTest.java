package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.Locks;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ubia.IOTC.SimulatedCameras;

import java.io.File;
import java.util.Arrays;

import cn.sylato.util.FileUtils;
import cn.sylato.widget.BoGLView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E2, E3, E7, J8: the cat-eye camera of a lock, in the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobTest {
    private final AppRunner app = new AppRunner();

    /**
     * A phone with its shared storage mounted and its DCIM folder, where the snapshots and recordings go, and a media
     * store that takes the app's inserts as a phone does for its targetSdkVersion 28 (Robolectric's own refuses _data).
     */
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
    }

    /** The media store of a phone for an app with legacy storage: each insert is a new row. */
    private static class LegacyMediaStore extends ContentProvider {
        private long mRows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++mRows);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Logs in as LaunchJobTest does and waits for the home screen's lock models. */
    private BackendState.Account logIn(String phone) {
        BackendState.Account account = AppRunner.server().state().addAccount(phone, MD5Util.md5("abcd1234"));
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(20000);
        assertTrue(login instanceof AccountActivity);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText("abcd1234");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(app.follow(20000) instanceof MainActivity2);
        assertTrue(app.until(() -> SaveUtil.getKindsFunSwitchShow() != null, 10000));
        return account;
    }

    /** A wifi lock with a camera (kinds 0103), online, with a gateway. */
    private static Locks.Lock cameraLock(BackendState.Account account, String cameraUid, String cameraPwd) {
        Locks.Lock lock = AppRunner.server().state().locks().add(account, "Front door", "0103");
        lock.haveGateway = 1;
        lock.online = 1;
        lock.cameraUid = cameraUid;
        lock.cameraPwd = cameraPwd;
        return lock;
    }

    /** Opens the lock screen as MainActivity2's banner does for a lock with a camera; waits for its first status. */
    private LockControlActivity open(Locks.Lock lock) {
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", lock.id);
        bundle.putString("BLE_MAC_ADDRESS", lock.bluetoothMac);
        bundle.putString("FIRMWARE_REVISION", lock.firmwareRevision);
        bundle.putString("LOCK_PIC", "lock.png");
        bundle.putString("BUNDLE_KINDS", lock.kinds);
        bundle.putLong("BUNDLE_LOCK_USER_ID", lock.lockUserId);
        bundle.putSerializable("BUNDLE_LOCK_DTO", lock.dto());
        bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", lock.haveGateway);
        bundle.putString("CAMERA_UID", lock.dto().getCameraUid());
        bundle.putString("UID_PWD", lock.dto().getUidPwd());
        bundle.putString("FROM_INTERFACE", "FROM_MAIN");
        LockControlActivity screen = app.open(LockControlActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtras(bundle));
        TextView title = screen.findViewById(R.id.tv_title);
        assertTrue(app.until(() -> lock.name.equals(title.getText().toString()), 10000));
        return screen;
    }

    @Test
    public void liveVideoWithTalkAndTimeZone() {
        long t0 = System.currentTimeMillis();
        SimulatedCameras.Device camera = SimulatedCameras.put("CAM-E2-0001", "cam123", true);
        BackendState.Account account = logIn("13900001101");
        System.out.println("T login " + (System.currentTimeMillis() - t0));
        LockControlActivity screen = open(cameraLock(account, "CAM-E2-0001", "cam123"));
        System.out.println("T open " + (System.currentTimeMillis() - t0));
        System.out.println("ENV " + Environment.getExternalStorageState() + " " + FileUtils.getMediaDir() + " " + FileUtils.getMediaDir().exists());

        screen.findViewById(R.id.iv_lock_video).performClick();
        BoGLView video = screen.findViewById(R.id.monitorLayout);
        assertTrue(app.until(() -> video.getFrameCount() > 3, 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.MyprogressBar).getVisibility());
        assertTrue(camera.isLive());
        assertTrue(app.until(() -> camera.isSpeakerOn() && camera.isAudioOn() && camera.getTime() != null, 5000));
        assertNotNull(camera.getTimeZone());

        screen.findViewById(R.id.ll_lock_sound).performClick();
        assertTrue(app.until(() -> !camera.isSpeakerOn(), 5000));
        screen.findViewById(R.id.ll_lock_sound).performClick();
        assertTrue(app.until(camera::isSpeakerOn, 5000));

        screen.findViewById(R.id.ll_lock_photo).performClick();
        assertTrue(app.until(() -> "拍照成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
 System.out.println("T end " + (System.currentTimeMillis() - t0));
       System.out.println("FILES " + Arrays.toString(FileUtils.getMediaDir().list()));

        screen.findViewById(R.id.iv_lock_video).performClick();
        assertTrue(app.until(() -> !camera.isLive(), 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_lock_video).getVisibility());
    }
}
