/*
 * Tests where the launch screen routes: a first start with nothing stored, a stored session with
 * and without a gesture password, a stored key the server no longer accepts, and a newer server
 * version. Each test opens LaunchActivity through AppRunner and checks the screens followed. The
 * private logIn repeats JobSteps.logIn's flow but always seeds the account and returns whatever
 * screen follows without checking its type. tearDown closes the runner and restores the server's
 * version record to the values one test here raises.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.UpdateVersionDialog;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start negotiates a key or revives the stored session, checks the version, then routes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.close();
        // Puts the version back after every test, as the server state outlives the runner and an
        // update dialog would hold up the other tests' launches.
        AppRunner.server().state().setVersion(0, 1, "1.0.0", 1, 1, "", "0M", "");
    }

    private Activity logIn(String phone, String password) {
        AppRunner.server().state().addAccount(phone, MD5Util.md5(password));
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(20000);
        assertTrue(login instanceof AccountActivity);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return app.follow(20000);
    }

    @Test
    public void firstStartNegotiatesAKeyAndShowsTheLogin() {
        app.open(LaunchActivity.class, null);
        assertTrue(app.follow(20000) instanceof AccountActivity);
        // Even the first start ends with a key and a session id stored.
        assertTrue(SaveUtil.loadKey().length() > 0);
        assertTrue(SaveUtil.loadSessionId().length() > 0);
    }

    @Test
    public void storedSessionRevivesToTheHomeScreenOrTheGestureCheck() {
        assertTrue(logIn("13900000001", "abcd1234") instanceof MainActivity2);

        app.open(LaunchActivity.class, null);
        // The session stored by the login above takes this launch straight to the home screen.
        assertTrue(app.follow(20000) instanceof MainActivity2);

        // With a gesture password stored, the same session leads to the gesture screen instead.
        SaveUtil.saveGesturePwd("0124");
        app.open(LaunchActivity.class, null);
        assertTrue(app.follow(20000) instanceof UpdateGesturePwdActivity);
    }

    @Test
    public void aStoredKeyThatNoLongerWorksIsNegotiatedAgainBeforeTheLogin() {
        assertTrue(logIn("13900000002", "abcd1234") instanceof MainActivity2);
        app.close();
        // Keeps the stored session id but pairs it with a key of its own, which the server does
        // not accept.
        SaveUtil.saveKey("AAAA", SaveUtil.loadSessionId());

        app.open(LaunchActivity.class, null);
        // The launch screen starts itself once more before the login screen follows.
        assertTrue(app.follow(20000) instanceof LaunchActivity);
        Activity login = app.follow(20000);
        assertTrue(login instanceof AccountActivity);
        ((EditText) login.findViewById(R.id.edit_account)).setText("13900000002");
        ((EditText) login.findViewById(R.id.edit_password)).setText("abcd1234");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(app.follow(20000) instanceof MainActivity2);
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialog() {
        // Sets a version above the one tearDown restores, which the launch is expected to answer
        // with the update dialog.
        AppRunner.server().state().setVersion(0, 2, "1.0.1", 1, 1, "fixes", "8M", "app.apk");
        app.open(LaunchActivity.class, null);
        assertTrue(app.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog, 20000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // No screen follows within 500 ms: the dialog holds the launch where it is.
        assertEquals(null, app.follow(500));
    }
}
