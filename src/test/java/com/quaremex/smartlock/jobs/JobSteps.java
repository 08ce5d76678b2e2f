/*
 * Static steps shared by the job tests. logIn and accountSettings drive the real launch, login and
 * settings screens through AppRunner.follow; find, shows, tap, onScreen and page search the view
 * and fragment trees Robolectric keeps; toast, toastShown, popup and nextStarted read what
 * Robolectric's shadows recorded. Most steps assert as they go, so a wrong screen fails with a
 * message naming what came instead. Nothing is held between calls: all state lives in the
 * AppRunner, its server and the Robolectric application's shadows.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.frags.view.main.MsgFragment;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;
import com.ralnolor.common.utils.MD5Util;

import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Steps the job tests share: getting to the home screen as a user does, seeding a lock, finding what is on screen,
 * tapping it, and what the user was told.
 */
final class JobSteps {
    private JobSteps() {
    }

    /**
     * Seeds the account (unless the test did), starts the app, logs in on the login screen and returns the home
     * screen it opens.
     */
    static MainActivity2 logIn(AppRunner app, String phone, String password) {
        // Seeds only when absent, so an account a test seeded itself keeps its own password hash
        // and homes.
        if (AppRunner.server().state().account(phone) == null) {
            AppRunner.server().state().addAccount(phone, MD5Util.md5(password));
        }
        // Drains intents already queued, so a later nextStarted sees only screens started after
        // this login.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nothing of this test started it
        }
        app.open(LaunchActivity.class, null);
        // The launch screen is expected to route to the login screen here; the assert names
        // whatever came instead.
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
        // The password is fixed, so the account must have been seeded with it or left for logIn to
        // seed.
        logIn(app, phone, "abcd1234").findViewById(R.id.iv_main_head).performClick();
        Activity screen = app.follow(5000);
        assertTrue("account settings expected, got " + screen, screen instanceof AccountSettingActivity);
        TextView shownPhone = screen.findViewById(R.id.tv_phone);
        // Waiting for the phone text means the profile request has answered before the caller acts
        // on the screen.
        assertTrue(app.until(() -> phone.contentEquals(shownPhone.getText()), 10000));
        return (AccountSettingActivity) screen;
    }

    /**
     * Closes the test's screens and gives the requests still under way time to end, so that none answers into the
     * next test (a late reply to a session that test doesn't have would sign it out).
     */
    static void close(AppRunner app) {
        app.close();
        // 2.5 s of app time after closing, for requests already sent to end.
        app.run(2500);
    }

    /**
     * Follows the screens the app starts until one of the type opens (null when none does). The runner leaves the
     * screens below the front one running, so the home screen's polls may start a screen of their own meanwhile.
     */
    static <T extends Activity> T followTo(AppRunner app, Class<T> type) {
        // Follows up to five screens, each waited for up to 20 s, so one polled screen opening in
        // between does not fail the step; after five misses it gives null.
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
        // showedToast matches toasts made with plain text; those drawn in a custom view need the
        // loop below.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            // A toast in the app's layout holds its text in the android.R.id.message view; one
            // with no view is skipped.
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A lock bound to the home as binding leaves it (its owner the super admin), with the name and Bluetooth address
     * the home screen shows; the address serves as its serial.
     */
    static DeviceState.Lock lock(HomeState.Home home, String name, String kinds, String mac) {
        // The address is passed as the serial, and the lock is owned by the home's owner.
        DeviceState.Lock lock = AppRunner.server().state().devices().addLock(mac, kinds, home.id, home.owner);
        lock.bound = true;
        lock.name = name;
        lock.bleMac = mac;
        lock.firmwareRevision = "1.0.22";
        lock.hardwareRevision = "1.0";
        lock.bluetoothRevision = "1.0";
        return lock;
    }

    /** The shown TextView under root whose text starts with text, or null. */
    static TextView find(View root, String text) {
        // A hidden view ends the search of its whole subtree, so text under an invisible or gone
        // parent is never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A prefix is enough: searching for "ab" matches a TextView reading "abc".
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        // Children are searched depth first in child order, and the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        // Searches only the activity's own decor view; text in its pop-up windows is reached
        // through onScreen or popup.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text the way a finger would: the nearest view around it that takes clicks gets it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("not on screen: " + text, view != null);
        // Climbs parents until one has a listener or is clickable; some ancestor must take clicks,
        // as the walk has no stop of its own.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The message page (MsgFragment) of the type (1 operation, 2 alarm, 3 system) on the screen. */
    static View page(FragmentActivity screen, int type) {
        View page = page(screen.getSupportFragmentManager(), type);
        if (page == null) {
            throw new AssertionError("no page " + type);
        }
        return page;
    }

    /** The page in the manager or in the child managers of its fragments (a tab holds its pages there). */
    private static View page(FragmentManager manager, int type) {
        for (Fragment fragment : manager.getFragments()) {
            // A MsgFragment is expected to carry arguments holding its type under
            // MsgFragment.TYPE.
            if (fragment instanceof MsgFragment && fragment.getArguments().getInt(MsgFragment.TYPE) == type) {
                return fragment.getView();
            }
            // Only fragments that are added have their child managers searched.
            View page = fragment.isAdded() ? page(fragment.getChildFragmentManager(), type) : null;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** Lets the drawer slide for a second, frame by frame (nothing draws the window here), then tells whether it is open. */
    static boolean drawerOpen(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.root_main);
        // 60 frames of 16 ms give 960 ms; computeScroll advances the drawer's scroller each frame,
        // as no drawing does it here.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.RIGHT);
    }

    /** The pop-up window shown last. */
    static PopupWindow popup() {
        // Can be a window already dismissed, so callers check isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view with this id in the newest of the activity's windows (its own, its pop-ups) that holds one. */
    static View onScreen(Activity activity, int id) {
        // The window manager's views are the roots of the activity's windows in the order added,
        // so scanning from the end meets the newest first.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The text of the toast shown last, whether plain or drawn in the app's toast layout. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        // The toast's view is its text when it is a TextView; otherwise the message view inside it
        // is used; with neither, the shadow's recorded text is returned.
        TextView text = view instanceof TextView ? (TextView) view
                : view != null ? (TextView) view.findViewById(android.R.id.message) : null;
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the app asked for, not opened (requests without a screen, like permission prompts, skipped). */
    static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }
}
