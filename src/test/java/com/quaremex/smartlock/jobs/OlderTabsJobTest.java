/*
 * Tests the mine tab and the older message tab as fragments hosted in a bare AppCompatActivity,
 * each added into android.R.id.content. The mine tab's entries are checked through the activities
 * they start, read one at a time with nextStarted. The message tab is checked against seeded
 * backend messages after a normal login, by reading its per-type pages and its lock filter.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.JobSteps.find;
import static com.quaremex.smartlock.jobs.JobSteps.logIn;
import static com.quaremex.smartlock.jobs.JobSteps.nextStarted;
import static com.quaremex.smartlock.jobs.JobSteps.onScreen;
import static com.quaremex.smartlock.jobs.JobSteps.page;
import static com.quaremex.smartlock.jobs.JobSteps.shows;
import static com.quaremex.smartlock.jobs.JobSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HomeManageActivity;
import com.quaremex.smartlock.mvp.frags.view.main.MessageFragment;
import com.quaremex.smartlock.mvp.frags.view.main.MineFragment;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mine tab and the older message tab: fragments of a tabbed home screen that no longer
 * exists, so a plain screen holds each here.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderTabsJobTest {
    private final AppRunner app = new AppRunner();
    private final BackendState state = AppRunner.server().state();

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * commitNow adds the fragment at once, so its views can be looked up as soon as this returns.
     */
    private AppCompatActivity host(Fragment tab) {
        AppCompatActivity host = app.open(AppCompatActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    @Test
    public void mineTabOpensAccountHomesAndAbout() {
        View mine = host(new MineFragment()).findViewById(android.R.id.content);
        tap(mine, "账号设置");
        // Each tap is checked by the class of the next started activity, and app.run(100) passes
        // time before the next tap.
        assertEquals(AccountSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        app.run(100);
        tap(mine, "家庭管理");
        assertEquals(HomeManageActivity.class.getName(), nextStarted().getComponent().getClassName());
        app.run(100);
        tap(mine, "商城");
        app.run(100);
        tap(mine, "关于");
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After About, nothing further is left to read from nextStarted.
        assertNull(nextStarted());
    }

    @Test
    public void olderMessageTabListsTheThreeTypesAndFiltersByLock() {
        state.addAccount("13900000531", MD5Util.md5("abcd1234"));
        HomeState.Home home = state.homes().first("13900000531");
        DeviceState.Lock door = JobSteps.lock(home, "大门", "0102", "AA:BB:CC:DD:05:31");
        DeviceState.Lock back = JobSteps.lock(home, "后门", "0101", "AA:BB:CC:DD:05:32");
        // The door gets one type-1 and one type-3 message, and the back lock one type-1 message.
        state.messages().add(home, door, 1, "密码开门", "张三", 1700000000);
        state.messages().add(home, back, 1, "钥匙开门", "李四", 1700000100);
        state.messages().add(home, door, 3, "电量低", "", 1700000200);
        MainActivity2 main = logIn(app, "13900000531", "abcd1234");
        // The newest message has an empty user, so the home line is two spaces followed by the
        // text.
        assertTrue(app.until(() -> shows(main, "  电量低"), 15000));

        AppCompatActivity tab = host(new MessageFragment());
        // Page 1 holds type-1 messages from both locks and page 3 the type-3 one.
        assertTrue(app.until(() -> find(page(tab, 1), "钥匙开门") != null && find(page(tab, 3), "电量低") != null, 10000));
        assertTrue(shows(tab, "大门") && find(page(tab, 1), "密码开门") != null);
        tab.findViewById(R.id.ll_title_choice).performClick();
        app.run(100);
        // Filtering to the back lock leaves only its own type-1 message.
        tap(onScreen(tab, R.id.rc_device), "后门");
        assertTrue(app.until(() -> find(page(tab, 1), "密码开门") == null && find(page(tab, 1), "钥匙开门") != null, 10000));
        assertTrue(shows(tab, "后门"));
        // The back lock has no type-3 message, so once the system tab reloads for it, its page
        // shows the empty text.
        tap(tab.findViewById(R.id.tl_title), "系统消息");
        assertTrue(app.until(() -> find(page(tab, 3), "暂无消息数据~") != null, 10000));
    }
}
