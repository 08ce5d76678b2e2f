/*
 * Tests the add-home screen. The first test reaches it from the home management screen, which it
 * opens from the account settings screen that JobSteps.accountSettings returns. It then checks the
 * success panel, the trimmed name and the two homes the server stores for the phone. The second
 * test opens the screen directly and checks that a name of only spaces is refused, comparing the
 * server's count of home/add calls before and after. JobSteps.close ends each test.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HomeManageActivity;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a home, from the home management. */
@RunWith(RobolectricTestRunner.class)
public class AddHomeJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        JobSteps.close(app);
    }

    @Test
    public void theNewHomeIsStoredWithTheAccountsPhoneAndShownAsAdded() {
        JobSteps.accountSettings(app, "13900000641").findViewById(R.id.rl_home_manager).performClick();
        Activity homes = app.follow(5000);
        assertTrue(homes instanceof HomeManageActivity);
        homes.findViewById(R.id.iv_add_home).performClick();
        Activity screen = app.follow(5000);
        assertTrue(screen instanceof AddHomeActivity);

        ((EditText) screen.findViewById(R.id.et_home_name)).setText("  Lake House ");
        screen.findViewById(R.id.btn_submit).performClick();
        View added = screen.findViewById(R.id.ll_addhome_success);
        // The success panel appears only after the server answers, so its visibility is polled for
        // up to 10 s.
        assertTrue(app.until(() -> added.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Lake House", ((TextView) screen.findViewById(R.id.tv_succ_name)).getText().toString());
        // the account's first home, then the new one
        List<HomeState.Home> stored = AppRunner.server().state().homes().of("13900000641");
        // The account already has one home, so the new home is the second entry at index 1, stored
        // under the same phone.
        assertEquals(2, stored.size());
        assertEquals("Lake House", stored.get(1).name);
        assertEquals("13900000641", stored.get(1).phone);
    }

    @Test
    public void anEmptyNameIsRefusedOnTheScreen() {
        Activity screen = app.open(AddHomeActivity.class, null);
        // The count is taken before submitting, so an equal count afterwards shows that no add
        // request was sent.
        int sent = AppRunner.server().calls("home/add");
        ((EditText) screen.findViewById(R.id.et_home_name)).setText("   ");
        screen.findViewById(R.id.btn_submit).performClick();
        // Waits 1.5 s so that any request would have reached the server before the counts are
        // compared.
        app.run(1500);
        assertTrue(JobSteps.toastShown("请输入名称"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_addhome_success).getVisibility());
        assertEquals(sent, AppRunner.server().calls("home/add"));
    }
}
