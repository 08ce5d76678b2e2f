/*
 * Drives the home screen end to end against the server that AppRunner.server() exposes. Each test
 * seeds accounts, homes, locks, messages or notifications into BackendState, logs in through
 * JobSteps.logIn, then waits with app.until for polled data to reach the screen. Screens the home
 * screen starts are checked as intents taken from Robolectric's started-activity queue with
 * nextStarted, so the home screen stays in front. The runner is built per test and closed in
 * tearDown, while the server state is reached statically and outlives it, so each test seeds under
 * a phone number no other test here uses.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.JobSteps.find;
import static com.quaremex.smartlock.jobs.JobSteps.logIn;
import static com.quaremex.smartlock.jobs.JobSteps.onScreen;
import static com.quaremex.smartlock.jobs.JobSteps.nextStarted;
import static com.quaremex.smartlock.jobs.JobSteps.popup;
import static com.quaremex.smartlock.jobs.JobSteps.shows;
import static com.quaremex.smartlock.jobs.JobSteps.tap;
import static com.quaremex.smartlock.jobs.JobSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.server.MessageState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home dashboard and the server's notification pop-ups, reached by logging in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private final AppRunner app = new AppRunner();
    /**
     * The state belongs to the statically reached server, not to this runner, so what one test
     * seeds is still there in the next.
     */
    private final BackendState state = AppRunner.server().state();

    @After
    public void tearDown() {
        // Ends the screens this test opened; the server's seeded state is left as it is.
        app.close();
    }

    @Test
    public void homeShowsItsDevicesAndNewestMessageAndSwitchesHomes() {
        // Seeding before logIn means logIn finds the account and skips its own seeding.
        state.addAccount("13900000501", MD5Util.md5("abcd1234"));
        // The home the new account starts with, which the devices and messages below are bound to.
        HomeState.Home home = state.homes().first("13900000501");
        state.devices().addGateway("GW0501", home.id, "客厅网关");
        DeviceState.Lock lock = JobSteps.lock(home, "大门", "0102", "AA:BB:CC:DD:05:01");
        // The two messages are 100 apart in time, so the second one is the newest and is the one
        // the home screen is expected to show.
        state.messages().add(home, lock, 1, "指纹开门", "张三", 1700000000);
        state.messages().add(home, lock, 2, "撬锁报警", "李四", 1700000100);
        HomeState.Home parents = state.homes().add("13900000501", "父母家");
        // A home message with no lock, put in the second home only, so it can appear only after
        // switching to that home.
        state.messages().add(parents, null, 3, "家庭已创建", "王五", 1700000200);

        MainActivity2 main = logIn(app, "13900000501", "abcd1234");
        // The dashboard fills from polled requests, so this waits up to 15 s of app time; the
        // expected line is the sender, two spaces, then the message text.
        assertTrue(app.until(() -> shows(main, "李四  撬锁报警"), 15000));
        // shows matches by prefix, so the phone number followed by a comma only has to start a
        // longer line.
        assertTrue(shows(main, "我的家") && shows(main, "客厅网关") && shows(main, "13900000501,") && shows(main, "更多"));
        // tap climbs from the lock's name to the nearest ancestor in the banner that takes clicks.
        tap(main.findViewById(R.id.banner_normal), "大门");
        // Only the queued intent is read; the lock screen is never opened, so the home screen
        // stays in front for the steps below.
        Intent lockScreen = nextStarted();
        assertEquals(LockControlActivity.class.getName(), lockScreen.getComponent().getClassName());
        // The id is a long, so it is read with getLongExtra and a default of 0 that no seeded lock
        // can match.
        assertEquals(lock.id, lockScreen.getLongExtra("LOCK_ID", 0));
        assertEquals("AA:BB:CC:DD:05:01", lockScreen.getStringExtra("BLE_MAC_ADDRESS"));

        // Opens the home chooser; the short run lets its window show before it is searched.
        main.findViewById(R.id.ll_title_choice).performClick();
        app.run(100);
        // onScreen scans the newest window first, so the chooser's list is found over the main
        // window.
        tap(onScreen(main, R.id.rc_home), "父母家");
        assertTrue(app.until(() -> shows(main, "王五  家庭已创建"), 15000));
        assertTrue(shows(main, "父母家") && shows(main, "添加设备"));
        // Choosing a home stores its id, which the app reads back through SaveUtil.
        assertEquals(parents.id, (long) SaveUtil.loadHomeId());
        // The second home has no devices, so the banner shows the add-device image instead of
        // locks.
        main.findViewById(R.id.banner_image).performClick();
        assertEquals(ChoiceAddDeiceActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Lets the previous step's work finish before the chooser is opened a second time.
        app.run(100);
        main.findViewById(R.id.ll_title_choice).performClick();
        app.run(100);
        onScreen(main, R.id.ll_add_home).performClick();
        assertEquals(AddHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Back from a lock's screen the home screen polls again: a lock another member adds to the home shows. */
    @Test
    public void theHomePollStartsAgainWhenTheScreenIsInFrontAgain() {
        state.addAccount("13900000504", MD5Util.md5("abcd1234"));
        HomeState.Home home = state.homes().first("13900000504");
        JobSteps.lock(home, "大门", "0102", "AA:BB:CC:DD:05:04");
        MainActivity2 main = logIn(app, "13900000504", "abcd1234");
        assertTrue(app.until(() -> shows(main, "大门"), 15000));
        tap(main.findViewById(R.id.banner_normal), "大门");
        LockControlActivity lockScreen = LockSteps.next(app, LockControlActivity.class);
        // This lock is added on the server while the lock screen is in front, so only a poll after
        // coming back can bring it.
        JobSteps.lock(home, "后门", "0102", "AA:BB:CC:DD:05:05");
        // The poll count just before going back is the baseline for the single poll expected
        // below.
        int polls = AppRunner.server().calls("notification/getNotifications");
        lockScreen.findViewById(R.id.fl_back).performClick();
        assertTrue(app.until(() -> shows(main, "后门"), 30000));
        // A further second of app time, so that a second poll loop would show up in the count.
        app.run(1000);
        assertEquals("one poll runs, not two", polls + 1, AppRunner.server().calls("notification/getNotifications"));
    }

    @Test
    public void aPolledInvitationPopsUpAndAcceptingJoinsTheHome() {
        state.addAccount("13900000502", MD5Util.md5("abcd1234"));
        HomeState.Home friendsHome = state.homes().add("13900000502", "朋友家");
        state.addAccount("13900000503", MD5Util.md5("abcd1234"));
        // This notification carries a home, so it is the invitation the pop-up is expected to
        // offer.
        state.messages().notify("13900000503", 1, "13900000502邀请你加入朋友家", friendsHome);
        // Kept so the test can mark this one answered on the server while the app still shows it.
        MessageState.Notification gone = state.messages().notify("13900000503", 1, "这条通知已被撤回", null);

        MainActivity2 main = logIn(app, "13900000503", "abcd1234");
        assertTrue(app.until(() -> popup() != null && popup().isShowing()
                && find(popup().getContentView(), "13900000502邀请你加入朋友家") != null, 15000));
        View invitation = popup().getContentView();
        // Baseline for the home list requests counted after the acceptance.
        int homeLists = AppRunner.server().calls("home/list");
        invitation.findViewById(R.id.btn_submit).performClick();
        // The pop-up is done with the invitation once it closes or its content is replaced by the
        // next notification's view.
        assertTrue(app.until(() -> !popup().isShowing() || popup().getContentView() != invitation, 5000));
        assertTrue(friendsHome.members.contains("13900000503"));

        // the next one was withdrawn on the server meanwhile: the server's word is shown and the pop-up stays
        assertTrue(app.until(() -> popup().isShowing() && find(popup().getContentView(), "这条通知已被撤回") != null, 5000));
        // Marks the notification answered on the server, so the app's answer to it is refused.
        state.messages().answered(gone);
        popup().getContentView().findViewById(R.id.btn_submit).performClick();
        // toast() reads the newest toast whether it is plain or drawn in the app's own layout.
        assertTrue(app.until(() -> "通知不存在".equals(toast()), 5000));
        assertTrue(popup().isShowing());
        // the homes were asked for with the poll that brought the two and once the server had the acceptance, never
        // beside an answer (the refused one's would have gone with it)
        app.run(300);
        assertEquals(homeLists + 2, AppRunner.server().calls("home/list"));
        popup().dismiss();
        // After the refusal and the dismissal the server holds no notification for this account.
        assertTrue(state.messages().notifications("13900000503").isEmpty());
        // the pop-up thread (2 s per pop-up) restarts the polling now; the screen's end then stops it
        app.run(2500);
        main.findViewById(R.id.ll_title_choice).performClick();
        app.run(100);
        // The accepted home now appears in the chooser's list.
        assertTrue(find(onScreen(main, R.id.rc_home), "朋友家") != null);
    }
}
