/*
 * Opens TemporaryPwdActivity directly with the lock id and the phone's lock user id, against a
 * lock that LockSteps bound on the fake server. The screen takes its clock from the SNTP server
 * that AppRunner runs. The first test checks that clock, the hour wheel, the password the server
 * generates, and the texts copied and shared. The second test checks the screen's own input
 * checks, the server's refusal of a wrong admin password, and the screen with the time server out
 * of sync. tearDown turns sync back on for the tests that follow.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static com.quaremex.smartlock.jobs.LockSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.TemporaryPwdActivity;
import com.quaremex.smartlock.server.BackendServer;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.SntpServer;
import com.quaremex.smartlock.start.AppRunner;
import com.zyyoona7.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A temporary password from the lock screen, valid for the hours chosen on the network clock; copy and share. */
@RunWith(RobolectricTestRunner.class)
public class TemporaryPwdJobTest {
    /**
     * Milliseconds in an hour; the end times the server stores are whole hours.
     */
    private static final long HOUR = 3600 * 1000L;
    private final AppRunner app = new AppRunner();
    private final BackendServer server = AppRunner.server();

    @After
    public void tearDown() {
        // The time server is shared through AppRunner.sntp() and the second test unsynchronises
        // it, so sync is turned back on before the app is finished.
        AppRunner.sntp().setSynchronized(true);
        AddDeviceSteps.finish(app);
    }

    /** Opens the screen as the lock screen's temporary-password entry does (LockControlJobTest taps that entry). */
    private TemporaryPwdActivity open(DeviceState.Lock lock, String phone) {
        // The same extras the lock screen's entry passes: the lock id and the id of the lock user
        // for this phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemporaryPwdActivity.class)
                .putExtra("LOCK_ID", lock.id)
                .putExtra("NOW_LOCK_USER_ID", lock.userOf(phone).id);
        return app.open(TemporaryPwdActivity.class, intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Types the admin password and taps generate through LockSteps.tap.
     */
    private void generate(Activity screen, String adminPwd) {
        ((EditText) screen.findViewById(R.id.et_admin_pwd)).setText(adminPwd);
        tap(app, screen, R.id.btn_generate_pwd);
    }

    @Test
    public void passwordValidForTheChosenHoursIsCopiedAndShared() throws Exception {
        String phone = "13900080021";
        LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0101", "QL0101080021", "C8:FD:19:08:00:21");
        TemporaryPwdActivity screen = open(lock, phone);

        // the network time, ten seconds back, keeps ticking
        assertTrue(app.until(() -> !text(screen, R.id.tv_time_now).isEmpty(), 10000));
        // The shown time must lie within 3 s of the local time minus ten seconds.
        long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(screen, R.id.tv_time_now)).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - 10000 - shown) < 3000);
        WheelView<?> wheel = screen.findViewById(R.id.wv_use_time);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        // Wheel position 2 must show the local hour plus three, wrapped at midnight. At 22:xx it
        // shows 01, so position 0 is the hour after the current one.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3) % 24;
        wheel.setSelectedItemPosition(2, false);
        assertEquals(String.format("%02d", hour), wheel.getSelectedItemData());

        generate(screen, LockSteps.SUPER_PWD);
        assertTrue(app.until(() -> !text(screen, R.id.tv_pwd).isEmpty(), 10000));
        String password = text(screen, R.id.tv_pwd);
        // The server's map is keyed by password and holds the end time. That end is a whole hour,
        // between 2 h minus 20 s and 3 h ahead. For example, at 14:20 position 2 gives 17:00,
        // which is 2 h 40 min ahead.
        long until = lock.tempPasswords.get(password);
        assertEquals(0, until % HOUR);
        long ahead = until - System.currentTimeMillis();
        assertTrue(ahead > 2 * HOUR - 20000 && ahead <= 3 * HOUR);

        app.run(550);
        tap(app, screen, R.id.btn_copy);
        assertEquals("密码复制成功！", toast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text embeds the password twice and the chosen hour unpadded, unlike the
        // wheel's two-digit form.
        assertEquals("【智能门锁】临时密码：" + password + "，" + hour + "点前有效。请用手掌轻拍门锁按键区域，点亮按键灯，输入\""
                + password + "#\"开门", copied);

        app.run(550);
        tap(app, screen, R.id.btn_share);
        // Share opens a popup window. Its SMS entry starts ACTION_SENDTO with the copied text as
        // sms_body.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_sms).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(copied, sms.getStringExtra("sms_body"));
    }

    /** Wrong admin passwords get the screen's or the server's message; without network time nothing is asked. */
    @Test
    public void wrongAdminPasswordsAndNoNetworkTimeGetTheirMessages() {
        String phone = "13900080022";
        LockSteps.logIn(app, phone);
        DeviceState.Lock lock = LockSteps.boundLock(phone, "0101", "QL0101080022", "C8:FD:19:08:00:22");
        TemporaryPwdActivity screen = open(lock, phone);
        assertTrue(app.until(() -> !text(screen, R.id.tv_time_now).isEmpty(), 10000));

        // Copying before any password exists is refused with a toast.
        tap(app, screen, R.id.btn_copy);
        assertEquals("请生成临时密码！", toast());
        // The count of cloudPassword calls before the screen's checks. An empty password and a
        // five-digit one are both refused locally, and after 1.5 s the count is unchanged.
        int asked = server.calls("lock/cloudPassword");
        generate(screen, "");
        assertEquals("请输入密码", toast());
        generate(screen, "12345");
        assertEquals("管理员密码最少6位数", toast());
        app.run(1500);
        assertEquals(asked, server.calls("lock/cloudPassword"));
        // Six digits pass the screen's check but the server refuses them. The server's message
        // shows, no password is displayed and the lock stores none.
        generate(screen, "000000");
        assertTrue(app.until(() -> "管理员密码错误".equals(toast()), 10000));
        assertEquals("", text(screen, R.id.tv_pwd));
        assertTrue(lock.tempPasswords.isEmpty());

        // the time server has lost its time: the screen has no clock and asks for no password
        SntpServer sntp = AppRunner.sntp();
        // answered counts the time server's replies, so waiting for it to rise shows that the
        // reopened screen asked for the time.
        sntp.setSynchronized(false);
        int answered = sntp.answered();
        tap(app, screen, R.id.fl_back);
        assertTrue(app.until(screen::isFinishing, 2000));
        TemporaryPwdActivity again = open(lock, phone);
        assertTrue(app.until(() -> sntp.answered() > answered, 5000));
        app.run(200);
        assertEquals("", text(again, R.id.tv_time_now));
        generate(again, LockSteps.SUPER_PWD);
        assertEquals("当前服务器时间获取失败，请稍后重试！", toast());
        app.run(1500);
        // Only the wrong 000000 attempt reached the server; the attempt without network time added
        // no call.
        assertEquals(asked + 1, server.calls("lock/cloudPassword"));
    }
}
