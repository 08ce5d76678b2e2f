package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import com.quaremex.smartlock.mvp.frags.view.main.MsgFragment;
import com.quaremex.smartlock.start.AppRunner;

import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Steps the job tests share: getting to the home screen, finding what is on screen, tapping it. */
final class JobSteps {
    private JobSteps() {
    }

    /** From the start through the login screen to the home screen, as a user gets there. */
    static MainActivity2 logIn(AppRunner app, String phone, String password) {
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(20000);
        assertTrue(String.valueOf(login), login instanceof AccountActivity);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Activity home = app.follow(20000);
        assertTrue(String.valueOf(home), home instanceof MainActivity2);
        return (MainActivity2) home;
    }

    /** The shown TextView under root whose text starts with text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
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
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text the way a finger would: the nearest view around it that takes clicks gets it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("not on screen: " + text, view != null);
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The message page (MsgFragment) of the type (1 operation, 2 alarm, 3 system) on the screen. */
    static View page(FragmentActivity screen, int type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MsgFragment && fragment.getArguments().getInt(MsgFragment.TYPE) == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Lets the drawer slide for a second, frame by frame (nothing draws the window here), then tells whether it is open. */
    static boolean drawerOpen(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.root_main);
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.RIGHT);
    }

    /** The pop-up window shown last. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view with this id in the newest of the activity's windows (its own, its pop-ups) that holds one. */
    static View onScreen(Activity activity, int id) {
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
