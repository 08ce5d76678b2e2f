/*
 * Checks how the app reacts when the fake server ends its session: it goes back to LaunchActivity
 * with a toast, then shows the login screen again. The first test drops all sessions while the
 * login screen is open, so the login request itself meets a lost session. The second test logs the
 * same account in from a new server session after the home screen is up, so the app's session is
 * replaced without any user action. Both tests then check what SaveUtil kept.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A session the server ended (lost, or replaced by a login elsewhere) sends the user back to the start. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {
    /**
     * Upper bound in milliseconds for every follow in this class.
     */
    private static final long WAIT = 20000;

    private final AppRunner app = new AppRunner();
    private final BackendState server = AppRunner.server().state();

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * With no one logged in yet, the launch always leads to the login screen.
     */
    private Activity loginScreen() {
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(WAIT);
        assertTrue(login instanceof AccountActivity);
        return login;
    }

    private Activity logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return app.follow(WAIT);
    }

    @Test
    public void aSessionTheServerLostStartsAgainFromTheLaunch() {
        server.addAccount("13900000301", MD5Util.md5("abcd1234"));
        Activity login = loginScreen();
        // Read before the drop, so the check at the end can prove a different session id was saved
        // afterwards.
        String lostSession = SaveUtil.loadSessionId();
        server.dropSessions();

        // Instead of the home screen, this login lands on LaunchActivity with the expired-session
        // toast and finishes the login screen.
        assertTrue(logIn(login, "13900000301", "abcd1234") instanceof LaunchActivity);
        assertEquals("会话过期", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        Activity again = app.follow(WAIT);
        assertTrue(again instanceof AccountActivity);
        assertTrue(!lostSession.equals(SaveUtil.loadSessionId()));
        // The same credentials then succeed on the new session.
        assertTrue(logIn(again, "13900000301", "abcd1234") instanceof MainActivity2);
    }

    @Test
    public void aLoginOnAnotherPhoneEndsTheSessionOnTheHomeScreen() {
        BackendState.Account account = server.addAccount("13900000302", MD5Util.md5("abcd1234"));
        Activity home = logIn(loginScreen(), "13900000302", "abcd1234");
        assertTrue(home instanceof MainActivity2);
        // A new session named for another phone logs into the same account; the home screen must
        // notice it without any tap.
        server.login(server.newSession("another phone"), account);

        assertTrue(app.follow(WAIT) instanceof LaunchActivity);
        assertEquals("账号被重复登录,请确认账号安全!", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        // The stored MD5 password is cleared to an empty string, and the flow ends on the login
        // screen.
        assertEquals("", SaveUtil.loadMD5Pwd());
        assertTrue(app.follow(WAIT) instanceof AccountActivity);
    }
}
