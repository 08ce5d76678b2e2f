/*
 * Checks the gesture prompt shown at startup when a gesture is saved in SaveUtil. gestureCheck
 * saves a pattern and opens the check screen in its startup mode, and draw replays a finger path
 * across the nine-node grid. A correct pattern moves on to the home screen. A pattern of three
 * nodes only gets a "too short" hint, each wrong pattern uses up a chance, and the fourth wrong
 * one or the forgot link clears the saved gesture and sends the app back to LaunchActivity.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.Lock9View;
import com.ralnolor.common.utils.MD5Util;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At the start a saved gesture is asked for before the home screen; four wrong ones or "forgot" sign out. */
@RunWith(RobolectricTestRunner.class)
public class GestureJobTest {
    /**
     * One timeout, in milliseconds, used for every wait in this class.
     */
    private static final long WAIT = 20000;

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.close();
    }

    /** The gesture check as LaunchActivity.jumpGesturePwd opens it when a gesture is saved. */
    private Activity gestureCheck(String gesture) {
        // The gesture is saved before the screen opens, so the screen has a pattern to compare
        // against; the string is the node indices in drawing order.
        SaveUtil.saveGesturePwd(gesture);
        Bundle bundle = new Bundle();
        bundle.putInt("gesture", 0);
        Activity screen = app.open(UpdateGesturePwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateGesturePwdActivity.class).putExtras(bundle));
        Lock9View lock = screen.findViewById(R.id.lock_9_view);
        // draw computes touch points from the view's size, so it must wait until the view has been
        // laid out.
        assertTrue(app.until(() -> lock.getWidth() > 0, WAIT));
        return screen;
    }

    /** Draws the pattern with a finger: down on the first node, over the others, up on the last. */
    private void draw(Activity screen, int... nodes) {
        Lock9View lock = screen.findViewById(R.id.lock_9_view);
        // The grid is the largest square that fits, centred in the view; for example a 900×1200
        // view gives side 900, cell 300, left 0 and top 150.
        float side = Math.min(lock.getWidth(), lock.getHeight());
        float cell = side / 3;
        float left = (lock.getWidth() - side) / 2;
        float top = (lock.getHeight() - side) / 2;
        long down = SystemClock.uptimeMillis();
        // Runs nodes.length + 1 times: DOWN on the first node, MOVE over the rest, then UP
        // repeated on the last node. Passing no nodes would index -1 and throw.
        for (int i = 0; i <= nodes.length; i++) {
            int node = nodes[Math.min(i, nodes.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Nodes are numbered row by row, so column = node % 3 and row = node / 3. For example,
            // node 5 is column 2, row 1, touched at left + 2.5·cell, top + 1.5·cell. Event times
            // step 50 ms from the down time.
            MotionEvent event = MotionEvent.obtain(down, down + 50 * i, action,
                    left + cell * (node % 3) + cell / 2, top + cell * (node / 3) + cell / 2, 0);
            lock.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs queued main-thread work, so the hint and any started activity are visible right
        // after draw returns.
        app.run(0);
    }

    private static String hint(Activity screen) {
        return ((TextView) screen.findViewById(R.id.hint_desc_tv)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSavedGestureOpensTheHomeScreen() {
        AppRunner.server().state().addAccount("13900000201", MD5Util.md5("abcd1234"));
        // The session is created through the real launch and login screens before the check screen
        // is opened by hand.
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(WAIT);
        assertTrue(login instanceof AccountActivity);
        ((EditText) login.findViewById(R.id.edit_account)).setText("13900000201");
        ((EditText) login.findViewById(R.id.edit_password)).setText("abcd1234");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(app.follow(WAIT) instanceof MainActivity2);

        Activity check = gestureCheck("03678");
        assertEquals("请绘制手势密码", hint(check));
        // Nodes 0, 3, 6, 7, 8 match the saved "03678", so the check opens the home screen and
        // finishes itself.
        draw(check, 0, 3, 6, 7, 8);
        assertTrue(app.follow(WAIT) instanceof MainActivity2);
        assertTrue(check.isFinishing());
    }

    @Test
    public void fourWrongGesturesOrForgotSignOutToTheStart() {
        // This test signs in to no account; only the saved gesture matters to the check screen.
        Activity check = gestureCheck("03678");
        // Three nodes are below the four-node minimum and do not use up a chance; the countdown
        // below still starts at 3.
        draw(check, 0, 1, 2);
        assertEquals("至少链接4个点,请重新绘制", hint(check));
        // Lets a second pass on the main looper before the next pattern is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int chance = 3; chance > 0; chance--) {
            draw(check, 0, 1, 2, 5);
            assertEquals("手势密码不正确,您还有" + chance + "次机会", hint(check));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After three wrong patterns nothing has been started yet; the fourth one signs out.
        assertEquals(null, nextStarted());
        draw(check, 0, 1, 2, 5);
        assertEquals(LaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(check.isFinishing());
        // Signing out clears the saved gesture to an empty string.
        assertEquals("", SaveUtil.getGesturePwd());

        // A fresh check screen with a saved gesture again, to test that the forgot link signs out
        // the same way.
        Activity again = gestureCheck("03678");
        again.findViewById(R.id.tv_for_pwd).performClick();
        assertEquals(LaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals("", SaveUtil.getGesturePwd());
    }
}
