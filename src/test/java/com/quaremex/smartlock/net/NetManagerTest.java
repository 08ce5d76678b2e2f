/*
 * Sends NetManager.doHttpPostRequest canned answers and records two things: what reaches the
 * callback, and which screen gets started next. request wraps one RspBean in Observable.just, so
 * no network is involved. Callback outcomes are appended to results in arrival order. nextScreen
 * consumes one started activity per call, so each call sees only the start caused since the
 * previous one. The codes are checked in sequence, which depends on a shared session state:
 * session codes end it, code 103 leaves the user signed in, and code 61 behaves differently with
 * and without a session.
 */
package com.quaremex.smartlock.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The answer codes every request goes through (NetManager): what ends the session, what retries, what goes home. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {
    /**
     * Upper bound in milliseconds for every wait in this class.
     */
    private static final long WAIT = 20000;

    private final AppRunner app = new AppRunner();
    /**
     * Entries read "success <data>", "backFail <errorStr>" or "fail <message>". They are compared
     * as one string, so their order matters.
     */
    private final List<String> results = new ArrayList<>();

    @After
    public void tearDown() {
        app.close();
    }

    /** A request whose answer carries the code; what reaches the caller is written into results. */
    private void request(int code) {
        // Every answer carries msg "msg <code>" and data "data". This way the result string shows
        // which field each callback received, for example "backFail msg 1".
        RspBean<String> rsp = new RspBean<>();
        rsp.setCode(code);
        rsp.setMsg("msg " + code);
        rsp.setData("data");
        // Observable.just emits this one answer and completes. The tests then poll with until
        // instead of reading results at once.
        NetManager.doHttpPostRequest(Observable.just(rsp), new NetCallBack<String>() {
            @Override
            public void success(String data) {
                results.add("success " + data);
            }

            @Override
            public void backFail(RspBean rspBean, String errorStr) {
                results.add("backFail " + errorStr);
            }

            @Override
            public void fail(Throwable throwable) {
                results.add("fail " + throwable.getMessage());
            }
        });
    }

    /**
     * Peeks first so that nothing is consumed while waiting, then pops the start. It returns the
     * started class name and fails the test if no start appears within WAIT.
     */
    private String nextScreen() {
        assertTrue(app.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, WAIT));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Any screen the user is on: the gesture check, as the start opens it. */
    private void openAScreen() {
        // A gesture password is stored before each screen opens, so that the empty value asserted
        // later proves the session end cleared it.
        SaveUtil.saveGesturePwd("01234");
        Bundle bundle = new Bundle();
        bundle.putInt("gesture", 0);
        app.open(UpdateGesturePwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateGesturePwdActivity.class).putExtras(bundle));
    }

    @Test
    public void sessionCodesSignOutLockUserCodeGoesHomeOthersReachTheCaller() {
        // Each round re-saves the password and reopens a screen, because the previous round
        // cleared both.
        for (int code : new int[] {4, 5, 6}) {
            openAScreen();
            request(code);
            assertEquals(LaunchActivity.class.getName(), nextScreen());
            assertEquals("会话过期", ShadowToast.getTextOfLatestToast());
            assertEquals("", SaveUtil.getGesturePwd());
        }
        // Code 103 is expected to start MainActivity2 with its own toast rather than ending the
        // session.
        request(103);
        assertEquals(MainActivity2.class.getName(), nextScreen());
        assertEquals("锁用户不存在", ShadowToast.getTextOfLatestToast());

        request(1);
        // The test waits for the first result before sending code 0, so the two entries can only
        // appear in this order.
        assertTrue(app.until(() -> results.size() == 1, WAIT));
        request(0);
        assertTrue(app.until(() -> results.size() == 2, WAIT));
        assertEquals("[backFail msg 1, success data]", results.toString());
    }

    @Test
    public void code61SyncsTheClockAndGivesUpAfterThreeTries() {
        // without a session the clock can't be synced (NetRequestExpiredBean): the screen the user is on ends it
        openAScreen();
        request(0);
        assertTrue(app.until(() -> results.size() == 1, WAIT));
        // With no signed-in session, code 61 is expected to behave like a session code: launch
        // screen, toast, and password cleared.
        request(61);
        assertEquals(LaunchActivity.class.getName(), nextScreen());
        assertEquals("会话过期", ShadowToast.getTextOfLatestToast());
        assertEquals("", SaveUtil.getGesturePwd());

        // with a session the clock is synced and the request sent again, three times; the fourth 61 ends the session
        app.open(LaunchActivity.class, null);
        // follow is expected to lead from the launch screen to AccountActivity before the retry
        // case is sent.
        assertTrue(app.follow(WAIT) instanceof AccountActivity);
        request(0);
        assertTrue(app.until(() -> results.size() == 2, WAIT));
        long start = System.currentTimeMillis();
        request(61);
        assertEquals(LaunchActivity.class.getName(), nextScreen());
        // The three sync-and-resend rounds must together take over 4000 ms before the session
        // ends.
        assertTrue(System.currentTimeMillis() - start > 4000);
        assertEquals("会话过期", ShadowToast.getTextOfLatestToast());
        // Still two entries: neither the retries nor the final 61 reached the callback.
        assertEquals(2, results.size());
    }
}
