/*
 * Tests the gesture password screens reached from system settings: setting a new one, changing it
 * after drawing the old one, closing it, and the hints for short, mismatched and wrong patterns.
 * The pattern is saved in SaveUtil as the digits of the drawn nodes; for example nodes 0, 1, 2, 5
 * are saved as "0125". The settings label and the visibility of the second row follow whether a
 * gesture is saved. Screens are opened either through settings or directly by intent with the mode
 * extra each screen reads.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.mine.AddGesturePwdActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.CloseGesturePwdActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.SysSetActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.Lock9View;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gesture password in the system settings (from the drawer menu): set, changed after the old one, closed. */
@RunWith(RobolectricTestRunner.class)
public class GesturePwdJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        // JobSteps.close shuts the runner after each test.
        JobSteps.close(app);
    }

    /** Draws the pattern over the nodes (0 to 8, row by row) with one finger, as a user does. */
    private void draw(Activity screen, int... nodes) {
        Lock9View view = screen.findViewById(R.id.lock_9_view);
        // a refused pattern stays on the view for a second before a new one can start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        float side = Math.min(view.getWidth(), view.getHeight());
        float cell = side / 3;
        float left = (view.getWidth() - side) / 2;
        float top = (view.getHeight() - side) / 2;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= nodes.length; i++) {
            int node = nodes[Math.min(i, nodes.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Unlike the startup test, each event is stamped with the current uptime instead of
            // being spaced out artificially.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    left + cell * (node % 3) + cell / 2, top + cell * (node / 3) + cell / 2, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the screen handle the finished pattern before its hint or finishing state is read.
        app.run(50);
    }

    private static String hint(Activity screen) {
        return ((TextView) screen.findViewById(R.id.hint_desc_tv)).getText().toString();
    }

    /** Opens the system settings as the drawer menu's item does. */
    private SysSetActivity openSysSet(MainActivity2 main) {
        // show starts the settings screen from the home screen, and follow returns it once it is
        // created.
        SysSetActivity.show(main);
        Activity screen = app.follow(5000);
        assertTrue(screen instanceof SysSetActivity);
        return (SysSetActivity) screen;
    }

    @Test
    public void aGestureIsSetThenChangedAfterTheOldOneThenClosed() {
        MainActivity2 main = JobSteps.logIn(app, "13900000651", "abcd1234");
        SysSetActivity settings = openSysSet(main);
        assertEquals("设置手势密码", ((TextView) settings.findViewById(R.id.tv_pwd)).getText().toString());
        // With no saved gesture, only the set row is offered and the change/close row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_update_gesture_pwd).getVisibility());

        settings.findViewById(R.id.rl_add_gesture_pwd).performClick();
        Activity add = app.follow(5000);
        assertTrue(add instanceof AddGesturePwdActivity);
        draw(add, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", hint(add));
        // The same pattern drawn a second time confirms it; the screen then saves "0125", shows
        // its toast and finishes.
        draw(add, 0, 1, 2, 5);
        assertTrue(JobSteps.toastShown("手势密码设置成功"));
        assertTrue(add.isFinishing());
        assertEquals("0125", SaveUtil.getGesturePwd());

        // Settings are opened again, so the new instance reads the now saved gesture and labels
        // its row as change.
        settings = openSysSet(main);
        assertEquals("修改手势密码", ((TextView) settings.findViewById(R.id.tv_pwd)).getText().toString());
        // When a gesture is saved, the same row first asks for the old pattern before opening the
        // add screen.
        settings.findViewById(R.id.rl_add_gesture_pwd).performClick();
        Activity check = app.follow(5000);
        assertTrue(check instanceof UpdateGesturePwdActivity);
        assertEquals("请绘制旧的手势密码", hint(check));
        draw(check, 0, 1, 2, 5);
        Activity change = app.follow(5000);
        assertTrue(change instanceof AddGesturePwdActivity);
        assertTrue(check.isFinishing());
        draw(change, 3, 6, 7, 8);
        // The new pattern is also drawn twice, replacing "0125" with "3678".
        draw(change, 3, 6, 7, 8);
        assertTrue(change.isFinishing());
        assertEquals("3678", SaveUtil.getGesturePwd());

        settings = openSysSet(main);
        // With a gesture saved, this second row opens the close screen, and drawing the current
        // pattern there clears the gesture.
        settings.findViewById(R.id.rl_update_gesture_pwd).performClick();
        Activity close = app.follow(5000);
        assertTrue(close instanceof CloseGesturePwdActivity);
        draw(close, 3, 6, 7, 8);
        assertTrue(JobSteps.toastShown("手势密码已关闭"));
        assertTrue(close.isFinishing());
        assertEquals("", SaveUtil.getGesturePwd());
    }

    @Test
    public void theSettingsScreenTheUserComesBackToShowsTheNewGesture() {
        SysSetActivity settings = openSysSet(JobSteps.logIn(app, "13900000653", "abcd1234"));
        settings.findViewById(R.id.rl_add_gesture_pwd).performClick();
        Activity add = app.follow(5000);
        draw(add, 0, 1, 2, 5);
        draw(add, 0, 1, 2, 5);
        assertTrue(add.isFinishing());
        // The existing settings instance refreshes after the add screen finishes, so it must not
        // be reopened before these checks.
        app.run(100);
        assertEquals("修改手势密码", ((TextView) settings.findViewById(R.id.tv_pwd)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_update_gesture_pwd).getVisibility());
    }

    @Test
    public void shortMismatchedAndWrongGesturesGetTheScreensMessages() {
        Bundle add = new Bundle();
        // The add_gesture extra opens the add screen directly, without going through settings.
        add.putInt("add_gesture", 0);
        Activity screen = app.open(AddGesturePwdActivity.class, intent(AddGesturePwdActivity.class, add));
        draw(screen, 0, 1, 2);
        assertEquals("至少链接4个点,请重新绘制", hint(screen));
        draw(screen, 0, 1, 2, 5);
        // A second pattern that differs from the first is refused, and nothing is saved.
        draw(screen, 0, 1, 2, 4);
        assertEquals("两次绘制不一致,请重新绘制", hint(screen));
        assertFalse(screen.isFinishing());
        assertEquals("", SaveUtil.getGesturePwd());

        SaveUtil.saveGesturePwd("0125");
        Bundle modify = new Bundle();
        // gesture = 1 opens the check screen in its change mode; a wrong pattern there only shows
        // a retry hint instead of counting down chances.
        modify.putInt("gesture", 1);
        screen = app.open(UpdateGesturePwdActivity.class, intent(UpdateGesturePwdActivity.class, modify));
        draw(screen, 0, 1, 2);
        assertEquals("至少链接4个点,请重新绘制", hint(screen));
        draw(screen, 3, 6, 7, 8);
        assertEquals("手势密码不正确,请重试", hint(screen));
        // No activity is started within 200 ms after the wrong pattern.
        assertNull(app.follow(200));

        screen = app.open(CloseGesturePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), CloseGesturePwdActivity.class));
        draw(screen, 3, 6, 7, 8);
        assertEquals("手势密码不正确,请重试", hint(screen));
        // A wrong pattern on the close screen leaves the saved gesture as it was.
        assertEquals("0125", SaveUtil.getGesturePwd());

        // "forgot the gesture": the session ends and the start begins again
        screen.findViewById(R.id.tv_for_pwd).performClick();
        assertTrue(app.follow(5000) instanceof LaunchActivity);
        assertEquals("", SaveUtil.getGesturePwd());
    }

    private static Intent intent(Class<? extends Activity> type, Bundle extras) {
        // Builds an explicit intent for the given screen with the given extras.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
    }
}
