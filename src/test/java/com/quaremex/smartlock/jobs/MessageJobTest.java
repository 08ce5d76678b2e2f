/*
 * Robolectric tests of the message centre. Each test seeds accounts, homes, locks and messages
 * directly into the fake backend's BackendState, logs in with JobSteps, opens MessageActivity from
 * the home screen's message icon and checks its tab pages, lock picker and drawer. Pages are
 * reached by index through JobSteps.page, and list sizes are read from adapter counts.
 * Asynchronous results are awaited with app.until, while app.run gives the main thread fixed time
 * to settle between steps; tearDown closes the runner.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.JobSteps.drawerOpen;
import static com.quaremex.smartlock.jobs.JobSteps.find;
import static com.quaremex.smartlock.jobs.JobSteps.logIn;
import static com.quaremex.smartlock.jobs.JobSteps.onScreen;
import static com.quaremex.smartlock.jobs.JobSteps.page;
import static com.quaremex.smartlock.jobs.JobSteps.shows;
import static com.quaremex.smartlock.jobs.JobSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.DeviceActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.MessageImageDialog;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message centre and its drawer menu, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {
    /**
     * Each test gets its own runner from a new test instance.
     */
    private final AppRunner app = new AppRunner();
    /**
     * The backend state is shared through the static server, so the seeding below is what the app
     * loads after login.
     */
    private final BackendState state = AppRunner.server().state();

    @After
    public void tearDown() {
        app.close();
    }

    private static int rows(View page) {
        // Counts adapter items, not rows laid out on screen.
        return ((RecyclerView) page.findViewById(R.id.rv_message_list)).getAdapter().getItemCount();
    }

    /** Scrolls the list to its end and pulls it up past the end, as a finger asks for more. */
    private void pullUp(View page) {
        RecyclerView list = page.findViewById(R.id.rv_message_list);
        // Scrolling to the last item first is needed so that a pull past the end counts as a
        // request for the next page.
        list.scrollToPosition(rows(page) - 1);
        app.run(100);
        View refresh = page.findViewById(R.id.srl_main);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The gesture starts 10 pixels above the bottom of the refresh layout.
        float y = refresh.getHeight() - 10f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 40 pixels apart take the finger 400 pixels up over 100 milliseconds.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        // Releasing at the full 400 pixels ends the pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void messagesComeByTypeInPagesAndByLock() {
        state.addAccount("13900000521", MD5Util.md5("abcd1234"));
        HomeState.Home home = state.homes().first("13900000521");
        DeviceState.Lock door = JobSteps.lock(home, "大门", "0102", "AA:BB:CC:DD:05:21");
        DeviceState.Lock peephole = JobSteps.lock(home, "猫眼门", "0103", "AA:BB:CC:DD:05:22");
        for (int i = 1; i <= 25; i++) {
            // Twenty-five type 1 records on the door lock, one minute apart, so record 25 is the
            // newest.
            state.messages().add(home, door, 1, String.format("开门记录%02d", i), "张三", 1700000000 + i * 60);
        }
        state.messages().add(home, door, 2, "撬锁报警", "", 1700003000);
        // The media URL points at the fake server, so this row shows a photo view.
        state.messages().add(home, peephole, 1, "人脸开门", "李四", 1700004000).mediaUrl = AppRunner.server().url() + "picture/snap.jpg";

        MainActivity2 main = logIn(app, "13900000521", "abcd1234");
        assertTrue(app.until(() -> shows(main, "李四  人脸开门"), 15000));
        main.findViewById(R.id.iv_message).performClick();
        Activity messages = app.follow(5000);
        assertTrue(messages instanceof MessageActivity);
        View operations = page((MessageActivity) messages, 1);
        // Page 1 holds the 26 type 1 messages (25 on the door, 1 on the peephole), of which the
        // first load brings 20.
        assertTrue(app.until(() -> rows(operations) == 20, 10000));
        assertTrue(shows(messages, "我的家") && shows(messages, "人脸开门") && shows(messages, "开门记录25"));
        // Page 2 holds the single type 2 alarm, and page 3, which has no seeded messages, shows
        // its no-data panel.
        assertTrue(app.until(() -> rows(page((MessageActivity) messages, 2)) == 1 && page((MessageActivity) messages, 3).findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 5000));
        assertTrue(find(page((MessageActivity) messages, 3), "暂无消息数据~") != null);
        // findViewById returns the first photo view in the page, which belongs to the only message
        // with media.
        operations.findViewById(R.id.iv_msgcontent_photo).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageImageDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        pullUp(operations);
        // 27 seeded messages minus the one alarm leaves 26, so the pull must load the remaining 6.
        assertTrue(app.until(() -> rows(operations) == 27 - 1, 10000));

        messages.findViewById(R.id.ll_title_choice).performClick();
        app.run(100);
        tap(onScreen(messages, R.id.rc_device), "猫眼门");
        // Picking the peephole lock narrows page 1 to its one record.
        assertTrue(app.until(() -> rows(operations) == 1, 10000));
        assertTrue(shows(messages, "猫眼门") && find(operations, "人脸开门") != null);
        app.run(1500);
        // Page 2 still shows the home's alarm because picking a lock alone does not reload it.
        assertTrue(find(page((MessageActivity) messages, 2), "撬锁报警") != null && find(page((MessageActivity) messages, 2), "人脸开门") == null);
        // the alarm tab asks again for the chosen lock: it has none, where the home had one
        tap(messages.findViewById(R.id.tl_title), "异常消息");
        assertTrue(app.until(() -> rows(page((MessageActivity) messages, 2)) == 0 && find(page((MessageActivity) messages, 2), "暂无消息数据~") != null, 10000));
        // After the alarm tab reloads, page 1 still shows the peephole's record.
        app.run(1500);
        assertTrue(find(operations, "人脸开门") != null);
    }

    @Test
    public void messageDrawerClosesOnItselfAndLeadsToTheDevices() {
        state.addAccount("13900000522", MD5Util.md5("abcd1234"));
        MainActivity2 main = logIn(app, "13900000522", "abcd1234");
        assertTrue(app.until(() -> shows(main, "暂无消息"), 15000));
        main.findViewById(R.id.iv_message).performClick();
        Activity messages = app.follow(5000);
        messages.findViewById(R.id.fl_more).performClick();
        // The more button opens the drawer, and its header then loads the account's phone number.
        assertTrue(drawerOpen(messages));
        assertTrue(app.until(() -> shows(messages, "手机号:13900000522"), 5000));
        tap(messages.findViewById(R.id.fg_more_message), "设备消息");
        // Choosing an item closes the drawer by itself.
        assertFalse(drawerOpen(messages));
        messages.findViewById(R.id.fl_more).performClick();
        assertTrue(drawerOpen(messages));
        // A pause before the next drawer tap gives the reopened drawer time to settle.
        app.run(600);
        tap(messages.findViewById(R.id.fg_more_message), "设备管理");
        assertEquals(DeviceActivity.class, app.follow(5000).getClass());
        // Leaving for the device list also finishes the message screen.
        assertTrue(messages.isFinishing());
    }

    /** The drawer leads to a home screen; a home picked there is the home the message screen below it names. */
    @Test
    public void theMessageScreenFollowsAHomePickedFromItsDrawer() {
        state.addAccount("13900000523", MD5Util.md5("abcd1234"));
        // A type 3 message with no lock belongs to the account's first home and is what the home
        // screen shows after login.
        state.messages().add(state.homes().first("13900000523"), null, 3, "家庭已创建", "王五", 1700000200);
        HomeState.Home parents = state.homes().add("13900000523", "父母家");
        MainActivity2 main = logIn(app, "13900000523", "abcd1234");
        assertTrue(app.until(() -> shows(main, "王五  家庭已创建"), 15000));
        main.findViewById(R.id.iv_message).performClick();
        Activity messages = app.follow(5000);
        messages.findViewById(R.id.fl_more).performClick();
        assertTrue(drawerOpen(messages));
        // Count taken before the tap, so the wait below sees the new home screen's own request for
        // the home list.
        int homeLists = AppRunner.server().calls("home/list");
        tap(messages.findViewById(R.id.fg_more_message), "家庭");
        MainActivity2 home = (MainActivity2) app.follow(5000);
        assertTrue(app.until(() -> AppRunner.server().calls("home/list") > homeLists, 15000));
        app.run(1000);
        home.findViewById(R.id.ll_title_choice).performClick();
        app.run(100);
        tap(onScreen(home, R.id.rc_home), "父母家");
        // The picked home is stored as the current home id.
        assertTrue(app.until(() -> SaveUtil.loadHomeId() == parents.id, 5000));
        app.run(1500);
        // The message screen below takes its title from the newly stored home.
        assertEquals("父母家", ((TextView) messages.findViewById(R.id.txt_title)).getText().toString());
        messages.findViewById(R.id.ll_title_choice).performClick();
        app.run(100);
        // The message screen's lock picker now names the new home as well.
        assertEquals("父母家", find(onScreen(messages, R.id.rc_device), "").getText().toString());
    }
}
