/*
 * Tests the version check on the about screen and at launch against the backend's BackendState.
 * Each test sets the version the server offers, drives screens through AppRunner and JobSteps, and
 * polls with app.until for the UpdateVersionDialog, a toast or a started intent. openAbout has to
 * answer the home screen's permission request before AboutActivity can be followed.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.ApkInfo;
import com.quaremex.smartlock.utils.FileUtils;
import com.quaremex.smartlock.widget.dialog.UpdateVersionDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The about screen's version check (from the drawer menu), the update dialog and download, and the launch's update. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        JobSteps.close(app);
        // Putting the offered version back to the installed VERSION_CODE and name means the next
        // test sees no update unless it raises the code itself.
        AppRunner.server().state().setVersion(0, ApkInfo.VERSION_CODE, ApkInfo.VERSION_NAME, 1, 1, "", "0M", "");
    }

    /**
     * Logs in, answers the home screen's permission request as the user does (allowing them), then opens the about
     * screen as the drawer menu's item does.
     */
    private AboutActivity openAbout(String phone) {
        MainActivity2 main = JobSteps.logIn(app, phone, "abcd1234");
        // the request is the newest started "activity": left unanswered it would be taken for the next one started
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The permission request was started for a result; its request code and permission names
        // are needed to hand the answer back.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        String[] permissions = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // new int[n] is all zeros, which is PackageManager.PERMISSION_GRANTED, so together with
        // the shadow grant every permission reads as allowed.
        main.onRequestPermissionsResult(ask.requestCode, permissions, new int[permissions.length]);
        AboutActivity.show(main);
        // show only starts the intent; follow runs the app for up to 5000 and returns the screen
        // that opened.
        Activity screen = app.follow(5000);
        assertTrue(screen instanceof AboutActivity);
        return (AboutActivity) screen;
    }

    private UpdateVersionDialog updateDialog() {
        // The latest dialog must be an UpdateVersionDialog and also showing, because an earlier
        // dialog can still be the latest one. After 10000 the assertion fails.
        assertTrue(app.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (UpdateVersionDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndOfferedForInstall() throws Exception {
        AboutActivity screen = openAbout("13900000661");
        assertEquals(ApkInfo.VERSION_NAME, ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        BackendState state = AppRunner.server().state();
        byte[] apk = "the 1.0.1 package".getBytes(StandardCharsets.UTF_8);
        state.putFile("picture/smartlock-1.0.1.apk", apk);
        // The package sits at picture/smartlock-1.0.1.apk and the offered code is one above the
        // installed build. The check therefore finds an update whose download serves these exact
        // bytes.
        state.setVersion(0, ApkInfo.VERSION_CODE + 1, "1.0.1", 1, 1, "fixes", "8M", "smartlock-1.0.1.apk");

        screen.findViewById(R.id.tv_update).performClick();
        Dialog dialog = updateDialog();
        assertEquals("版本:1.0.1", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("包大小:8M", ((TextView) dialog.findViewById(R.id.txv_update_size)).getText().toString());
        dialog.findViewById(R.id.txv_ok).performClick();

        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so it can be read only once.
        assertTrue(app.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.quaremex.smartlock.fileProvider", install[0].getData().getAuthority());
        // Whatever the server's file name, the download is saved as SmartLock.apk under
        // FileUtils.PATH_APK.
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtils.PATH_APK, "SmartLock.apk").toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noNewerVersionIsToldOnTheScreen() {
        AboutActivity screen = openAbout("13900000662");
        screen.findViewById(R.id.tv_update).performClick();
        // With the offered code equal to the installed one, only the toast appears and no update
        // dialog is shown.
        assertTrue(app.until(() -> JobSteps.toastShown("暂无更新版本"), 10000));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
    }

    @Test
    public void atTheStartCancellingAnOptionalUpdateGoesOnAndCancellingAForcedOneExits() {
        BackendState state = AppRunner.server().state();
        // In this test a 1 in the fifth slot gives an update the user may cancel, which lets the
        // launch go on to the login screen.
        state.setVersion(0, ApkInfo.VERSION_CODE + 1, "1.0.1", 1, 1, "fixes", "8M", "smartlock-1.0.1.apk");
        app.open(LaunchActivity.class, null);
        updateDialog().findViewById(R.id.txv_cancel).performClick();
        Activity login = app.follow(10000);
        assertTrue(login instanceof AccountActivity);

        // A 2 in that slot makes the update forced: the dialog hides ll_no_coerce, and pressing
        // back finishes both the new launch screen and the earlier login screen, leaving no screen
        // to follow.
        state.setVersion(0, ApkInfo.VERSION_CODE + 1, "1.0.1", 2, 1, "fixes", "8M", "smartlock-1.0.1.apk");
        Activity launch = app.open(LaunchActivity.class, null);
        UpdateVersionDialog forced = updateDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.ll_no_coerce).getVisibility());
        forced.onBackPressed();
        app.run(200);
        assertTrue(launch.isFinishing());
        assertTrue(login.isFinishing());
        assertNull(app.follow(500));
    }
}
