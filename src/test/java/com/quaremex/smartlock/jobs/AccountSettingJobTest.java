/*
 * Tests the account settings screen reached through JobSteps.accountSettings after a login. One
 * test walks the profile, avatar upload, sex choice and logout against BackendState. The other
 * checks that the night and day buttons recreate the activity in the chosen UI mode. Created
 * records every activity the application creates, since recreate() makes a new instance the test
 * must reach.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Account settings from the home screen's head icon: the profile, a new avatar, the sex, day/night, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        JobSteps.close(app);
    }

    @Test
    public void theProfileShowsAndANewAvatarAndSexAreStoredThenLogOutEndsTheSession() throws Exception {
        BackendState state = AppRunner.server().state();
        AccountSettingActivity screen = JobSteps.accountSettings(app, "13900000601");
        BackendState.Account account = state.account("13900000601");
        // tv_name shows the phone number the account was logged in with.
        assertEquals("13900000601", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // the avatar: the picker hands back the user's picture, which goes up to the cloud with the server's token
        screen.findViewById(R.id.iv_user_portraits).performClick();
        // The avatar click starts a GET_CONTENT picker for a result; that request is taken here so
        // it can be answered.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // A blank 64×48 PNG written to the cache dir is handed back as a file Uri with RESULT_OK,
        // as a picker would return it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // headPortraits is set on the server only once the upload is done. The stored file is then
        // looked up under appUserHead/ plus that name and must be non-empty.
        assertTrue(app.until(() -> account.headPortraits != null, 15000));
        byte[] uploaded = state.file("appUserHead/" + account.headPortraits);
        assertNotNull(uploaded);
        assertTrue(uploaded.length > 0);

        // the sex, picked in its popup
        screen.findViewById(R.id.rl_sex).performClick();
        // The sex popup belongs to no dialog, so it is taken as the application's latest popup
        // window.
        PopupWindow sexPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sexPopup.getContentView().findViewById(R.id.rl_man).performClick();
        TextView sex = screen.findViewById(R.id.tv_sex);
        // Choosing rl_man changes the label once the server answers, and the server stores sex 1.
        assertTrue(app.until(() -> "男".contentEquals(sex.getText()), 10000));
        assertEquals(1, account.sex);

        // log out: the server ends the session's login, the screens close and the start leads to the login again
        BackendState.Session session = state.session(SaveUtil.loadSessionId());
        screen.findViewById(R.id.rl_sign_out).performClick();
        // Logout leads to LaunchActivity and finishes the settings screen; from there the start
        // reaches the login screen again.
        assertTrue(app.follow(10000) instanceof LaunchActivity);
        assertNull(session.account);
        assertTrue(screen.isFinishing());
        assertTrue(JobSteps.followTo(app, AccountActivity.class) != null);
    }

    @Test
    public void nightAndDayButtonsSwitchTheScreensMode() {
        AccountSettingActivity screen = JobSteps.accountSettings(app, "13900000602");
        List<Activity> created = new ArrayList<>();
        // Registered only after the settings screen exists, so the list's last entry is always the
        // newest recreated instance.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Created(created));
        screen.findViewById(R.id.btn_night).performClick();
        app.run(100);
        AccountSettingActivity night = (AccountSettingActivity) created.get(created.size() - 1);
        assertTrue(screen.isDestroyed());
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, which the button must
        // have set to YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        night.findViewById(R.id.btn_daytime).performClick();
        app.run(100);
        AccountSettingActivity day = (AccountSettingActivity) created.get(created.size() - 1);
        assertTrue(night.isDestroyed());
        assertEquals(Configuration.UI_MODE_NIGHT_NO, day.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /** Collects the activities created, such as those a recreate() makes. */
    private static final class Created implements Application.ActivityLifecycleCallbacks {
        /**
         * Shared with the test, which reads the last entry; only onActivityCreated adds to it, and
         * the other callbacks do nothing.
         */
        private final List<Activity> mCreated;

        Created(List<Activity> created) {
            mCreated = created;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mCreated.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
