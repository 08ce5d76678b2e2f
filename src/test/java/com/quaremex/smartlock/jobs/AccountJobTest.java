/*
 * Drives the account screens from launch through login, registration, password reset and the
 * protocol page. It checks both what the user sees (toasts, dialogs, started intents) and what the
 * backend's BackendState records. start() opens LaunchActivity and follows to AccountActivity. The
 * register and reset forms show inside that same activity, so their fields are found on the login
 * activity. SMS codes are taken from the server's sms record, and every countdown button clicked
 * is collected so tearDown can stop it.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.ServiceProtocolActivity;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.CountDownButton;
import com.ralnolor.common.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login with the service-agreement gate, register, reset a forgotten password, the protocol page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * One wait limit, in the unit app.until and app.follow take, used for every server round trip.
     */
    private static final long WAIT = 20000;

    private final AppRunner app = new AppRunner();
    private final BackendState server = AppRunner.server().state();
    /**
     * Filled by smsCode and by tests that press the SMS button directly, so none keeps counting
     * after its test.
     */
    private final List<CountDownButton> mCountDowns = new ArrayList<>();

    @After
    public void tearDown() {
        // the SMS buttons count down on a timer of their own for a minute: stop them with the test
        for (CountDownButton button : mCountDowns) {
            button.reset();
        }
        app.close();
    }

    /** The start as a user sees it first: the key exchange, then the login screen. */
    private Activity start() {
        app.open(LaunchActivity.class, null);
        Activity login = app.follow(WAIT);
        assertTrue(login instanceof AccountActivity);
        return login;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private boolean toasted(String text) {
        // Polls only the latest toast's text, so an earlier toast with the same text also
        // satisfies it; returns false once WAIT passes.
        return app.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), WAIT);
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Running the app right after the click lets the caller check immediate effects, such as a
        // toast or a disabled button, without waiting.
        app.run(0);
    }

    /**
     * Fills both fields, presses login and returns whichever screen opens next within WAIT, or
     * null.
     */
    private Activity logIn(Activity login, String phone, String password) {
        type(login, R.id.edit_account, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_login);
        return app.follow(WAIT);
    }

    /** Asks for the SMS code on the register or reset page and reads it as the phone's user reads the SMS. */
    private String smsCode(Activity screen, String phone) {
        type(screen, R.id.edit_account, phone);
        // The button is registered before the click, so tearDown resets it even if the following
        // assertion fails.
        mCountDowns.add(screen.findViewById(R.id.cdb_get_Verification));
        click(screen, R.id.cdb_get_Verification);
        assertTrue(toasted("验证码发送成功"));
        // The server keeps each code it sends; the last one for this phone is the one just
        // requested.
        return server.sms().lastCode(phone);
    }

    private static Intent nextStarted() {
        // Takes the next started intent off the application's queue, so each call returns a
        // different one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginAsksOnceForTheServiceAgreementThenOpensTheHomeScreen() {
        // An account whose agreement flag is 0 gets the agreement dialog after the password is
        // accepted.
        server.addAccount("13900000101", MD5Util.md5("abcd1234")).serviceAgreement = 0;
        Activity login = start();
        type(login, R.id.edit_account, "13900000101");
        type(login, R.id.edit_password, "abcd1234");
        click(login, R.id.btn_login);
        // Any dialog is awaited here, since the dialog appears only after the login reply arrives.
        assertTrue(app.until(() -> ShadowDialog.getLatestDialog() != null, WAIT));
        Dialog agreement = ShadowDialog.getLatestDialog();

        // Submitting without the tick leaves the dialog open with a toast, and the protocol link
        // starts ServiceProtocolActivity without closing it.
        agreement.findViewById(R.id.btn_submit).performClick();
        assertEquals("请勾选安途服务协议", ShadowToast.getTextOfLatestToast());
        agreement.findViewById(R.id.tv_service_protocol).performClick();
        assertEquals(ServiceProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());

        agreement.findViewById(R.id.cb_select_service).performClick();
        agreement.findViewById(R.id.btn_submit).performClick();
        // After the tick, submitting completes the login. The server marks the agreement 1 and
        // stores the push device id, and the MD5 of the password is saved on the device.
        assertTrue(app.follow(WAIT) instanceof MainActivity2);
        BackendState.Account account = server.account("13900000101");
        assertEquals(1, account.serviceAgreement);
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), account.deviceId);
        assertEquals(MD5Util.md5("abcd1234"), SaveUtil.loadMD5Pwd());
    }

    @Test
    public void loginSendsNothingForInputOfTheWrongFormAndShowsTheServersRefusal() {
        server.addAccount("13900000102", MD5Util.md5("abcd1234"));
        Activity login = start();
        // A number starting with 2 and then a five-character password are each refused by checks
        // on the screen, each with its own toast.
        type(login, R.id.edit_account, "23900000102");
        type(login, R.id.edit_password, "abcd1234");
        click(login, R.id.btn_login);
        assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_account, "13900000102");
        type(login, R.id.edit_password, "abc12");
        click(login, R.id.btn_login);
        assertEquals("密码最少8位数", ShadowToast.getTextOfLatestToast());
        // nothing was sent: the screen did not lock its controls for a request
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.edit_password, "abcd9999");
        click(login, R.id.btn_login);
        // A well-formed login disables the button while the request is out and enables it again
        // after the refusal toast. A failed login stores no device id on the server.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        assertTrue(toasted("账号或密码错误"));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertNull(server.account("13900000102").deviceId);

        // A number with no account on the server gets a separate refusal.
        type(login, R.id.edit_account, "13900000199");
        click(login, R.id.btn_login);
        assertTrue(toasted("账号未注册"));
    }

    @Test
    public void aNumberWhoseSecondDigitIsSixLogsIn() {
        // The phone check on the screen accepts 6 as the second digit.
        server.addAccount("16600000108", MD5Util.md5("abcd1234"));
        assertTrue(logIn(start(), "16600000108", "abcd1234") instanceof MainActivity2);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        Activity login = start();
        click(login, R.id.tv_register);
        String code = smsCode(login, "13900000103");
        type(login, R.id.edit_username, "Lin");
        type(login, R.id.edit_password, "pass1234");
        type(login, R.id.edit_password_sure, "pass1234");
        type(login, R.id.edit_Verification, code);
        click(login, R.id.cb_select_service);
        // Registration sends the name, password, code and the ticked agreement. The server stores
        // the MD5 of the password, the name, and an agreement of 1.
        click(login, R.id.btn_register);
        assertTrue(toasted("注册成功"));
        BackendState.Account account = server.account("13900000103");
        assertEquals(MD5Util.md5("pass1234"), account.md5Pwd);
        assertEquals("Lin", account.name);
        assertEquals(1, account.serviceAgreement);

        // After a successful registration the same activity shows the login form again, detected
        // by btn_login reappearing.
        assertTrue(app.until(() -> login.findViewById(R.id.btn_login) != null, WAIT));
        assertTrue(logIn(login, "13900000103", "pass1234") instanceof MainActivity2);
    }

    @Test
    public void registerChecksTheAgreementAndTheCode() {
        server.addAccount("13900000104", MD5Util.md5("abcd1234"));
        Activity login = start();
        click(login, R.id.tv_register);
        type(login, R.id.edit_account, "13900000104");
        click(login, R.id.cdb_get_Verification);
        // An already registered number is refused when the code is requested.
        assertTrue(toasted("该手机号已注册"));

        String code = smsCode(login, "13900000105");
        type(login, R.id.edit_password, "pass1234");
        type(login, R.id.edit_password_sure, "pass1234");
        click(login, R.id.btn_register);
        // With no code typed the screen refuses first; with a code but no tick it refuses for the
        // agreement; either way no account is created.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_Verification, code);
        click(login, R.id.btn_register);
        assertEquals("请阅读并勾选同意示例服务协议!", ShadowToast.getTextOfLatestToast());
        assertNull(server.account("13900000105"));

        click(login, R.id.cb_select_service);
        // The typed code can never equal the real one: if the real code is 000000, 111111 is typed
        // instead.
        type(login, R.id.edit_Verification, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_register);
        assertTrue(toasted("验证码错误"));
        // six minutes later the code has expired (the app first syncs its clock with the server's, code 61)
        server.shiftClock(6 * 60 * 1000L);
        try {
            type(login, R.id.edit_Verification, code);
            click(login, R.id.btn_register);
            assertTrue(toasted("验证码已过期,请重新获取"));
        } finally {
            // The shift is undone in finally so later steps and tests see the server's normal
            // clock even if the assertion fails.
            server.shiftClock(-6 * 60 * 1000L);
        }
        assertNull(server.account("13900000105"));
        // fl_back returns from the register form to the login form in the same activity.
        click(login, R.id.fl_back);
        assertNotNull(login.findViewById(R.id.btn_login));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        server.addAccount("13900000106", MD5Util.md5("abcd1234"));
        Activity login = start();
        click(login, R.id.tv_lost_password);
        type(login, R.id.edit_account, "13900000107");
        // Registered like in smsCode, so tearDown resets this button whatever the request's
        // outcome.
        mCountDowns.add(login.findViewById(R.id.cdb_get_Verification));
        click(login, R.id.cdb_get_Verification);
        assertTrue(toasted("该手机号未注册"));

        String code = smsCode(login, "13900000106");
        type(login, R.id.edit_password, "new12345");
        type(login, R.id.edit_password_sure, "new12345");
        type(login, R.id.edit_Verification, code);
        click(login, R.id.btn_submit);
        assertTrue(toasted("修改密码成功"));
        // The reset replaces the stored MD5 on the server, and the new password then logs in.
        assertEquals(MD5Util.md5("new12345"), server.account("13900000106").md5Pwd);

        assertTrue(app.until(() -> login.findViewById(R.id.btn_login) != null, WAIT));
        assertTrue(logIn(login, "13900000106", "new12345") instanceof MainActivity2);
    }

    @Test
    public void theProtocolPageLoadsTheServiceProtocol() {
        Activity login = start();
        click(login, R.id.tv_register);
        click(login, R.id.tv_service_protocol);
        Activity protocol = app.follow(WAIT);
        assertTrue(protocol instanceof ServiceProtocolActivity);
        WebView web = protocol.findViewById(R.id.webView);
        // The page loads Common.Constance.SERVICE_PROTOCOL with JavaScript enabled, and the
        // protocol label is among the visible texts.
        assertEquals(Common.Constance.SERVICE_PROTOCOL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(AppRunner.visibleTexts(protocol).contains(protocol.getString(R.string.label_registerfragment_protocol)));
    }
}
