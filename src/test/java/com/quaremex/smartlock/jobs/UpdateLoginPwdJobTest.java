/*
 * Reaches UpdateLoginPwdActivity from the account settings screen that JobSteps opens after
 * logging the phone in, then fills the old, new and confirm fields and submits. The first test
 * checks that the fake server stores the new MD5 and that the app signs out to the launch and
 * login screens. The second test checks that the screen's own checks send no request, and that a
 * well-formed but wrong old password is refused by the server. The tests take abcd1234 as the
 * account's current password, which the final assertion confirms.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateLoginPwdActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.start.AppRunner;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the login password from the account settings, which then signs out. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoginPwdJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        JobSteps.close(app);
    }

    /**
     * Tapping the password row of the account settings must lead to the change screen within 5 s.
     */
    private Activity openChangePassword(String phone) {
        Activity settings = JobSteps.accountSettings(app, phone);
        settings.findViewById(R.id.rl_password).performClick();
        Activity screen = app.follow(5000);
        assertTrue(screen instanceof UpdateLoginPwdActivity);
        return screen;
    }

    /**
     * Fills all three fields before submitting. The short run afterwards lets the click's work
     * start before the caller looks for toasts.
     */
    private void enter(Activity screen, String oldPwd, String newPwd, String confirm) {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.et_confirm_new_pwd)).setText(confirm);
        screen.findViewById(R.id.btn_submit).performClick();
        app.run(50);
    }

    @Test
    public void theNewPasswordIsStoredAndTheAppSignsOut() {
        Activity screen = openChangePassword("13900000621");
        enter(screen, "abcd1234", "newpass99", "newpass99");
        assertTrue(app.follow(10000) instanceof LaunchActivity);
        assertTrue(JobSteps.toastShown("密码修改成功，请重新登录"));
        // The server keeps the MD5 of the new password, not the password itself.
        assertEquals(MD5Util.md5("newpass99"), AppRunner.server().state().account("13900000621").md5Pwd);
        assertTrue(JobSteps.followTo(app, AccountActivity.class) != null);
    }

    @Test
    public void wrongInputGetsTheScreensMessageAndAWrongOldPasswordTheServers() {
        Activity screen = openChangePassword("13900000622");
        BackendState.Account account = AppRunner.server().state().account("13900000622");
        int sent = AppRunner.server().calls("user/updateLoginPwd");

        // Each entry fails one local check: the old password is empty, the new one has five
        // characters against a minimum of eight, or the confirmation differs. After 1.5 s no
        // updateLoginPwd call has been made.
        enter(screen, "", "newpass99", "newpass99");
        assertTrue(JobSteps.toastShown("旧密码不能为空"));
        enter(screen, "abcd1234", "new99", "new99");
        assertTrue(JobSteps.toastShown("密码最少8位数"));
        enter(screen, "abcd1234", "newpass99", "newpass98");
        assertTrue(JobSteps.toastShown("新密码两次不一样"));
        app.run(1500);
        assertEquals(sent, AppRunner.server().calls("user/updateLoginPwd"));

        // This request reaches the server; its refusal leaves the stored hash unchanged and the
        // screen open.
        enter(screen, "wrong1234", "newpass99", "newpass99");
        assertTrue(app.until(() -> JobSteps.toastShown("旧密码错误"), 10000));
        assertEquals(MD5Util.md5("abcd1234"), account.md5Pwd);
        assertFalse(screen.isFinishing());
    }
}
