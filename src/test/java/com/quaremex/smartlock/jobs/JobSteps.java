package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.start.AppRunner;
import com.ralnolor.common.utils.MD5Util;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the job tests share: getting to the home screen as a user does, and what the user was told. */
final class JobSteps {
    private JobSteps() {
    }

    /**
     * Seeds the account (unless the test did), starts the app, logs in on the login screen and returns the home
     * screen it opens.
     */
    static MainActivity2 logIn(AppRunner app, String phone, String password) {
        if (AppRunner.server().state().account(phone) == null) {
            AppRunner.server().state().addAccount(phone, MD5Util.md5(password));
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nothing of this test started it
        }
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(20000);
        assertTrue("login screen expected, got " + login, login instanceof AccountActivity);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Activity main = app.follow(20000);
        assertTrue("home screen expected, got " + main, main instanceof MainActivity2);
        return (MainActivity2) main;
    }

    /** Logs in (password abcd1234), taps the home screen's head icon and waits for the account settings' profile. */
    static AccountSettingActivity accountSettings(AppRunner app, String phone) {
        logIn(app, phone, "abcd1234").findViewById(R.id.iv_main_head).performClick();
        Activity screen = app.follow(5000);
        assertTrue("account settings expected, got " + screen, screen instanceof AccountSettingActivity);
        TextView shownPhone = screen.findViewById(R.id.tv_phone);
        assertTrue(app.until(() -> phone.contentEquals(shownPhone.getText()), 10000));
        return (AccountSettingActivity) screen;
    }

    /**
     * Closes the test's screens and gives the requests still under way time to end, so that none answers into the
     * next test (a late reply to a session that test doesn't have would sign it out).
     */
    static void close(AppRunner app) {
        app.close();
        app.run(2500);
    }

    /**
     * Follows the screens the app starts until one of the type opens (null when none does). The runner leaves the
     * screens below the front one running, so the home screen's polls may start a screen of their own meanwhile.
     */
    static <T extends Activity> T followTo(AppRunner app, Class<T> type) {
        for (int i = 0; i < 5; i++) {
            Activity next = app.follow(20000);
            if (type.isInstance(next)) {
                return type.cast(next);
            }
        }
        return null;
    }

    /** Whether a toast with this text was shown, plain or in the app's own toast layout. */
    static boolean toastShown(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }
}
