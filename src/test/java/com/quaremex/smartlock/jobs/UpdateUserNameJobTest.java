/*
 * Renames the account: the first test goes through the account settings row, logged in, and checks
 * the name stored on the fake server. The second opens the rename screen directly, with the old
 * name in the USER_NAME extra, to show that an empty name is refused before any request is sent.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateUserNameActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Renaming the account from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserNameJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        JobSteps.close(app);
    }

    @Test
    public void theNewNameIsStoredAndTheScreenCloses() {
        Activity settings = JobSteps.accountSettings(app, "13900000611");
        settings.findViewById(R.id.rl_name).performClick();
        Activity screen = app.follow(5000);
        assertTrue(screen instanceof UpdateUserNameActivity);
        EditText field = screen.findViewById(R.id.tv_user_name);
        // The field arrives filled from the settings screen, here with the account's phone number.
        assertEquals("13900000611", field.getText().toString());
        field.setText("Lin Home");
        screen.findViewById(R.id.btn_submit).performClick();
        // Once the screen has finished, the server's account holds the new name.
        assertTrue(app.until(screen::isFinishing, 10000));
        assertEquals("Lin Home", AppRunner.server().state().account("13900000611").name);
    }

    @Test
    public void anEmptyNameIsRefusedOnTheScreen() {
        // No login is needed, since the refusal must happen on the screen; the updateUserName call
        // count proves that nothing was sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserNameActivity.class);
        intent.putExtra(AccountSettingActivity.USER_NAME, "Old Name");
        Activity screen = app.open(UpdateUserNameActivity.class, intent);
        int sent = AppRunner.server().calls("user/updateUserName");
        ((EditText) screen.findViewById(R.id.tv_user_name)).setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        app.run(1500);
        // The expected toast comes from the string resource rather than a literal.
        assertTrue(JobSteps.toastShown(screen.getString(R.string.label_UpdateUserNameActivity_toast_Empty_err)));
        assertFalse(screen.isFinishing());
        assertEquals(sent, AppRunner.server().calls("user/updateUserName"));
    }
}
