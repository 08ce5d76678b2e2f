/*
 * Exercises the camera of a lock screen under Robolectric, with SimulatedCameras answering as the
 * camera. Each test logs a new account in, adds a camera lock with a gateway to the server, opens
 * LockControlActivity through LockSteps and taps its controls. It then checks the camera's state,
 * the files in the media folder, toasts and dialogs. setUp mounts shared storage and installs
 * LegacyMediaStore so that saving snapshots and recordings succeeds. Every test uses its own phone
 * and camera uid, so the server rows and cameras of different tests never meet.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.sylato.PhotoGridActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.db.DatabaseManager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.manager.NotificationTagManager;
import cn.sylato.util.FileUtils;
import cn.sylato.widget.BoGLView;
import cn.sylato.widget.dialog.ImageDialog;
import cn.sylato.widget.dialog.VideoFailDialog;

import com.pro.InitPro2;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ubia.IOTC.SimulatedCameras;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The cat-eye camera of a lock, in the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobTest {
    private final AppRunner app = new AppRunner();

    /**
     * A phone with its shared storage mounted and its DCIM folder, where the snapshots and recordings go, and a media
     * store that takes the app's inserts as a phone does for its targetSdkVersion 28 (Robolectric's own refuses _data).
     */
    @Before
    public void setUp() {
        // Storage is marked mounted before the DCIM folder is created under the external storage
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // This replaces the provider under MediaStore.AUTHORITY for the test, so the app's media
        // inserts reach LegacyMediaStore.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The media store of a phone for an app with legacy storage: each insert is a new row. */
    private static class LegacyMediaStore extends ContentProvider {
        /**
         * Counts the inserts seen so far. It is pre-incremented, so the first row id is 1.
         */
        private long mRows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are ignored and only a fresh id is appended: two inserts into the same
            // uri give ids 1 and 2.
            return ContentUris.withAppendedId(uri, ++mRows);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row changed and stores nothing, so an update after an insert always
            // looks successful.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No rows are kept, so any query gets a null cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is stored, so a delete always reports zero rows.
            return 0;
        }
    }

    /** Logs in as LaunchJobTest does and waits for the home screen's lock models. */
    private BackendState.Account logIn(String phone) {
        // The server account stores the MD5 of the same password that the login form is given in
        // plain text below.
        BackendState.Account account = AppRunner.server().state().addAccount(phone, MD5Util.md5("abcd1234"));
        // LaunchActivity is opened with no intent. follow returns the screen it moves to, which
        // must be the login screen.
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

    /** A wifi lock with a camera (kinds 0103) of the account, online, with a gateway. */
    private static DeviceState.Lock cameraLock(BackendState.Account account, String cameraUid, String cameraPwd) {
        // LockSteps creates the server lock bound to the account's phone. That lock's home id then
        // places the new gateway in the same home.
        DeviceState.Lock lock = LockSteps.boundLock(account.phone, "0103", "QL" + cameraUid, "");
        lock.name = "Front door";
        // A gateway id on the lock is one of the conditions the video button checks; the last test
        // shows this by clearing it.
        lock.gatewayId = AppRunner.server().state().devices().addGateway("GW-" + cameraUid, lock.homeId, "智能网关").id;
        // These are the uid and password the app receives with the lock. A test passes the same
        // pair to SimulatedCameras.put for a camera that accepts it, or a different password to
        // make it refuse.
        lock.cameraUid = cameraUid;
        lock.cameraPwd = cameraPwd;
        return lock;
    }

    /** Opens the lock screen as MainActivity2's banner does for a lock with a camera; waits for its first status. */
    private LockControlActivity open(DeviceState.Lock lock) {
        // The lock's binder is passed as the user the screen is opened for.
        return LockSteps.openLockScreen(app, lock, lock.binder);
    }

    /**
     * Taps a view as a person does, letting the frame end: ButterKnife drops every click (in any test after) until the
     * frame after a click has run.
     */
    private void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        app.run(20);
    }

    /** Taps the video button and waits until the live picture shows. */
    private BoGLView startVideo(LockControlActivity screen) {
        tap(screen, R.id.iv_lock_video);
        BoGLView video = screen.findViewById(R.id.monitorLayout);
        // More than three frames means the stream is running, not just that a first frame was
        // drawn.
        assertTrue(app.until(() -> video.getFrameCount() > 3, 5000));
        return video;
    }

    private static File[] media(String suffix) {
        // listFiles gives null while the folder does not exist, as before any save. That null
        // becomes an empty array, so callers can always test length.
        File[] files = FileUtils.getMediaDir().listFiles((dir, name) -> name.endsWith(suffix));
        return files == null ? new File[0] : files;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed. Only a showing one is returned, so null
        // means no dialog is on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The live picture, talk and sound, the camera's clock, a snapshot, hanging up. */
    @Test
    public void liveVideoTalkSnapshotAndHangUp() {
        // The third argument puts the camera online; the offline case below passes false.
        SimulatedCameras.Device camera = SimulatedCameras.put("CAM-E2-0001", "cam123", true);
        LockControlActivity screen = open(cameraLock(logIn("13900001101"), "CAM-E2-0001", "cam123"));

        startVideo(screen);
        // The progress bar is hidden once the live picture shows.
        assertEquals(View.GONE, screen.findViewById(R.id.MyprogressBar).getVisibility());
        assertTrue(camera.isLive());
        // talk and sound start with the video; the camera gets its time zone and clock
        assertTrue(app.until(() -> camera.isSpeakerOn() && camera.isAudioOn() && camera.getTime() != null, 5000));
        assertEquals(8, ByteBuffer.wrap(camera.getTimeZone()).order(ByteOrder.LITTLE_ENDIAN).getInt(8));
        // The camera's clock is the little-endian int at offset 0, in seconds, so the current time
        // in milliseconds is divided by 1000 before comparing. A 30-second gap passes; a 61-second
        // gap fails.
        long cameraClock = ByteBuffer.wrap(camera.getTime()).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - cameraClock) < 60);

        // Sound toggles the speaker: the first tap turns it off and the second turns it back on.
        tap(screen, R.id.ll_lock_sound);
        assertTrue(app.until(() -> !camera.isSpeakerOn(), 5000));
        tap(screen, R.id.ll_lock_sound);
        assertTrue(app.until(camera::isSpeakerOn, 5000));

        tap(screen, R.id.ll_lock_photo);
        // The test waits for the success toast before listing the folder, so the snapshot is
        // counted only once it has been written.
        assertTrue(app.until(() -> "拍照成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        File[] photos = media(".jpg");
        assertEquals(1, photos.length);
        // There must be exactly one snapshot, named by the fixed pattern with digit groups of 8
        // and 6, and it must not be empty.
        assertTrue(photos[0].getName().matches("UBell_IMG_\\d{8}_\\d{6}_0_0_\\.jpg"));
        assertTrue(photos[0].length() > 0);

        // A second tap on the video button hangs up: the camera stops streaming, the video panel
        // hides and the button text returns to its idle label.
        tap(screen, R.id.iv_lock_video);
        assertTrue(app.until(() -> !camera.isLive(), 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_lock_video).getVisibility());
        assertEquals("视频", ((TextView) screen.findViewById(R.id.txv_video_content)).getText().toString());
    }

    /** The record button records the live frames into an MP4 file; leaving the screen finishes a recording too. */
    @Test
    public void recordingWritesTheLiveFramesToAFile() {
        SimulatedCameras.put("CAM-J8-0001", "cam888", true);
        LockControlActivity screen = open(cameraLock(logIn("13900001102"), "CAM-J8-0001", "cam888"));
        startVideo(screen);
        TextView label = screen.findViewById(R.id.txv_video);
        TextView time = screen.findViewById(R.id.recode_time_txt);

        // A tap on the record button starts recording and switches the label to its stop text; the
        // second tap stops it and hides the timer.
        tap(screen, R.id.ll_lock_video_sp);
        assertEquals("结束录像", label.getText().toString());
        // The timer must reach one second, so at least a second of frames is written before the
        // stop.
        assertTrue(app.until(() -> "00:00:01".equals(time.getText().toString()), 5000));
        tap(screen, R.id.ll_lock_video_sp);
        assertEquals("录像", label.getText().toString());
        assertEquals(View.GONE, time.getVisibility());
        // Recording names end in the camera uid, so this suffix counts only this test's camera.
        File[] videos = media("_CAM-J8-0001.mp4");
        assertEquals(1, videos.length);
        // raw frames of the camera stand-in, 32x24 RGB each, from the first key frame on
        assertTrue(videos[0].length() >= 10 * 32 * 24 * 3);
        // Each frame is 32 × 24 × 3 = 2304 bytes. Ten frames therefore need at least 23040 bytes,
        // and any partial frame would leave a remainder.
        assertEquals(0, videos[0].length() % (32 * 24 * 3));
        // The finished file is handed to the media scanner by its absolute path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(videos[0].getAbsolutePath()));

        // a recording still running when the screen goes is finished and handed to the gallery
        tap(screen, R.id.ll_lock_video_sp);
        // The third tap starts a second recording, whose file appears while it is still running.
        // Going back and closing then leave the screen with the recording unfinished.
        assertTrue(app.until(() -> media("_CAM-J8-0001.mp4").length == 2, 5000));
        tap(screen, R.id.fl_back);
        app.close();
        // Both recordings reach the scanner; the second gets there only by the screen being left.
        assertEquals(2, ShadowMediaScannerConnection.getSavedPaths().size());
    }

    /** The photo button opens the album with the snapshots and recordings; a snapshot opens large. */
    @Test
    public void theAlbumListsSnapshotsAndRecordings() {
        SimulatedCameras.put("CAM-E3-0001", "cam333", true);
        LockControlActivity screen = open(cameraLock(logIn("13900001103"), "CAM-E3-0001", "cam333"));
        startVideo(screen);
        // The album gets two items: one snapshot, then a recording that is started, left to run
        // for app.run(500), and stopped.
        tap(screen, R.id.ll_lock_photo);
        assertTrue(app.until(() -> media(".jpg").length == 1, 5000));
        tap(screen, R.id.ll_lock_video_sp);
        app.run(500);
        tap(screen, R.id.ll_lock_video_sp);

        tap(screen, R.id.iv_photo);
        Activity album = app.follow(5000);
        assertTrue(album instanceof PhotoGridActivity);
        GridView grid = album.findViewById(R.id.camera_photo_grid);
        // Two items means the snapshot and the recording are both listed, and the empty-state view
        // is hidden.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(AppRunner.visibleTexts(album).contains("Device"));
        assertEquals(View.GONE, album.findViewById(R.id.camera_photo_empty).getVisibility());
        // The test does not fix the grid's order, so it picks the jpg: position 0 if item 0 ends
        // in .jpg, otherwise 1. The same number is passed as the item id.
        int photo = ((File) grid.getAdapter().getItem(0)).getName().endsWith(".jpg") ? 0 : 1;
        grid.performItemClick(null, photo, photo);
        // Clicking a snapshot shows it in an ImageDialog.
        assertTrue(shownDialog() instanceof ImageDialog);
    }

    /** The app starts the camera module; a lock's camera joins the saved cameras that InitPro2 loads and connects. */
    @Test
    public void theCameraModuleStartsWithTheAppAndKeepsTheLockCamera() {
        BackendState.Account account = logIn("13900001104");
        // Right after login, before any lock screen opens, activities have already been started
        // through the camera module.
        assertTrue(SimulatedCameras.startedActivities() > 0);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The app's notification channel exists by this point as well.
        assertNotNull(notifications.getNotificationChannel(NotificationTagManager.CHANNEL_ID));

        SimulatedCameras.Device camera = SimulatedCameras.put("CAM-E7-0001", "cam777", true);
        DeviceState.Lock lock = cameraLock(account, "CAM-E7-0001", "cam777");
        LockControlActivity screen = open(lock);
        // Opening the lock screen opens one session to the camera.
        assertTrue(app.until(() -> camera.getSessionCount() == 1, 5000));

        // the saved cameras as the older lock screen (LockTypeActivity, no caller) loads them
        InitPro2.getInstance().initCameraData(screen);
        InitPro2.getInstance().initCameraList(screen);
        DeviceInfo saved = InitPro2.getexistDevice("CAM-E7-0001");
        // The saved camera has the view account admin and the lock's camera password.
        assertEquals("admin", saved.viewAccount);
        assertEquals("cam777", saved.viewPassword);
        assertNotNull(CameraManagerment.getInstance().getexistCamera("CAM-E7-0001"));
        assertTrue(SimulatedCameras.isSubscribed("CAM-E7-0001"));
        assertTrue(app.until(() -> camera.getSessionCount() == 2, 5000));

        // a new camera password comes with the lock and replaces the saved one (the lock screen is opened anew, from
        // the home screen, after the first one is closed)
        lock.cameraPwd = "cam778";
        app.close();
        LockControlActivity again = open(lock);
        // The app's own device table is queried directly. One row for the uid, holding the new
        // password, shows that reopening updated the row rather than adding a second one.
        Cursor row = new DatabaseManager(again).getReadableDatabase().query("device", new String[]{"view_pwd"},
                "dev_uid = ?", new String[]{"CAM-E7-0001"}, null, null, null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("cam778", row.getString(0));
        row.close();
    }

    /** VideoFailDialog for a wrong password, an offline camera and a camera lost while live; its retry reopens the video. */
    @Test
    public void aWrongPasswordOrAnOfflineCameraShowsTheFailDialog() {
        BackendState.Account account = logIn("13900001105");
        SimulatedCameras.put("CAM-ERR-0001", "right", true);
        // The lock's password differs from the camera's. Opening the screen alone, with no tap, is
        // enough to bring up the fail dialog.
        LockControlActivity screen = open(cameraLock(account, "CAM-ERR-0001", "wrong"));
        assertTrue(app.until(() -> shownDialog() instanceof VideoFailDialog, 5000));
        // OK on the dialog retries, and the video panel shows again.
        shownDialog().findViewById(R.id.txv_ok).performClick();
        assertTrue(app.until(() -> screen.findViewById(R.id.rl_lock_video).getVisibility() == View.VISIBLE, 5000));
        app.close();

        // An offline camera brings the same dialog; cancel just dismisses it.
        SimulatedCameras.put("CAM-ERR-0002", "pwd", false);
        open(cameraLock(account, "CAM-ERR-0002", "pwd"));
        assertTrue(app.until(() -> shownDialog() instanceof VideoFailDialog, 5000));
        shownDialog().findViewById(R.id.txv_cancel).performClick();
        app.close();

        SimulatedCameras.Device camera = SimulatedCameras.put("CAM-ERR-0003", "pwd", true);
        LockControlActivity live = open(cameraLock(account, "CAM-ERR-0003", "pwd"));
        startVideo(live);
        // There is no dialog while the stream runs. Taking the camera offline then brings the
        // dialog and hides the video panel.
        assertEquals(null, shownDialog());
        camera.setOnline(false);
        assertTrue(app.until(() -> shownDialog() instanceof VideoFailDialog, 5000));
        assertEquals(View.GONE, live.findViewById(R.id.rl_lock_video).getVisibility());
    }

    /** The video needs the lock online and with its gateway; otherwise the screen says why and the camera stays idle. */
    @Test
    public void theVideoNeedsTheLockOnlineWithItsGateway() {
        BackendState.Account account = logIn("13900001106");
        SimulatedCameras.Device camera = SimulatedCameras.put("CAM-NET-0001", "pwd", true);
        DeviceState.Lock lock = cameraLock(account, "CAM-NET-0001", "pwd");
        // With the lock offline, tapping video only shows the offline toast.
        lock.online = 0;
        LockControlActivity screen = open(lock);
        tap(screen, R.id.iv_lock_video);
        assertEquals("设备不在线,请检查网络连接", ShadowToast.getTextOfLatestToast());

        // The lock is online again but has no gateway. The screen is reopened so it reads the
        // changed lock, and the tap now gives the Wifi toast instead.
        lock.online = 1;
        lock.gatewayId = null;
        app.close();
        screen = open(lock);
        tap(screen, R.id.iv_lock_video);
        assertEquals("智能门锁没有连接 Wifi,请先连接 Wifi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_lock_video).getVisibility());
        // Some time after the refused tap, the camera has still not started streaming.
        app.run(300);
        assertFalse(camera.isLive());
    }
}
