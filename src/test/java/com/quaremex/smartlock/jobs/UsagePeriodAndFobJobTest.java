/*
 * Covers a lock user's usage period, on UseTimeActivity, and key fob, on RemoteControlActivity,
 * against a FakeLock bound through LockUserSteps and the server's DeviceState. The period tests
 * reach the user's period screen from the admin's user settings. They pick dates by swiping the
 * picker's calendar and set the first weekly range in its dialog, then check the server's cycle
 * and, after a success, what the lock stored. The fob test opens the fob screen directly with a
 * FakeFob in range. device and fob are fields so that tearDown can hand them to
 * AddDeviceSteps.finish whichever test set them.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.LockUserSteps.boundLock;
import static com.quaremex.smartlock.jobs.LockUserSteps.openSettings;
import static com.quaremex.smartlock.jobs.LockUserSteps.openUsers;
import static com.quaremex.smartlock.jobs.LockUserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeFob;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.RemoteControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UseTimeActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserSettingActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.zyyoona7.wheel.WheelView;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A user's usage period and key fob. */
@RunWith(RobolectricTestRunner.class)
public class UsagePeriodAndFobJobTest {
    private final AppRunner app = new AppRunner();
    /**
     * Set as soon as a test binds its lock; fob stays null outside the fob test.
     */
    private FakeLock device;
    private FakeFob fob;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, device, fob);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens a date picker of the usage period, swipes its calendar months ahead (back when negative) and confirms;
     * returns the picker, which stays open when the screen refuses the date.
     */
    private View pickDate(Activity period, int fieldId, int months) {
        // Each down and up pair swipes across the calendar at y 200, from x 320 to x 20 to go
        // forward or to x 620 to go back, one month per pair. For example, 3 gives three swipes
        // forward and 0 gives none, which confirms the field's own date. The picker is returned so
        // a caller can cancel it when the screen refuses the date.
        AddDeviceSteps.tap(app, period.findViewById(fieldId));
        View picker = LockUserSteps.popup(app);
        app.run(300); // the picker shows the field's date first
        View calendar = picker.findViewById(R.id.mc_date);
        for (int i = 0; i < Math.abs(months); i++) {
            // Both events share one down time, with the up 100 ms later.
            long now = SystemClock.uptimeMillis();
            calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 320, 200, 0));
            calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP,
                    months > 0 ? 20 : 620, 200, 0));
        }
        picker.findViewById(R.id.btn_confirm).performClick();
        app.run(20);
        return picker;
    }

    /** The period screen of the phone user 张三, opened by the super admin. */
    private UseTimeActivity periodOfZhang(String phone, String mac, DeviceState.LockUser[] zhang) {
        // The user's phone is built from the admin's: 13900090201 gives 1, then 390009020, then 9,
        // which is 13900090209. The user goes into zhang[0] because the method returns the screen.
        LockUserSteps.BoundLock lock = boundLock(app, phone, "0101", mac);
        device = lock.device;
        zhang[0] = lock.user("1" + phone.substring(1, 10) + "9", 3, "张三");
        UserSettingActivity settings = openSettings(app, openUsers(app, lock, 1, lock.admin.id, false), "张三");
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_period));
        UseTimeActivity period = JobSteps.followTo(app, UseTimeActivity.class);
        assertNotNull(period);
        // Waits until the server's period has loaded; the first range shows the whole day at
        // first.
        assertTrue(app.until(() -> "00:00 至 23:59".equals(text(period, R.id.tv_time1)), 10000));
        return period;
    }

    /** Sets the first weekly time range's hours in its dialog. */
    private void setHours(UseTimeActivity period, int fromHour, int fromMinute, int toHour, int toMinute) {
        // Wheel positions equal their values: hour 8 and minute 30 show as 08:30. All days start
        // selected, so clicking the sixth and seventh day boxes clears them and leaves the five
        // weekdays.
        AddDeviceSteps.tap(app, period.findViewById(R.id.rl_one));
        assertTrue(app.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog hours = ShadowDialog.getLatestDialog();
        ((WheelView<?>) hours.findViewById(R.id.wv_hour1)).setSelectedItemPosition(fromHour, false);
        ((WheelView<?>) hours.findViewById(R.id.wv_min1)).setSelectedItemPosition(fromMinute, false);
        ((WheelView<?>) hours.findViewById(R.id.wv_hour2)).setSelectedItemPosition(toHour, false);
        ((WheelView<?>) hours.findViewById(R.id.wv_min2)).setSelectedItemPosition(toMinute, false);
        hours.findViewById(R.id.cb_day6).performClick();
        hours.findViewById(R.id.cb_day7).performClick();
        hours.findViewById(R.id.tv_submit).performClick();
        app.run(20);
    }

    /**
     * An admin gives a user dates and a weekday time range; the period reaches the lock over Bluetooth and the
     * server keeps it once the lock took it.
     */
    @Test
    public void setsAUsersDatesAndWeekdayHours() {
        DeviceState.LockUser[] zhangs = new DeviceState.LockUser[1];
        UseTimeActivity period = periodOfZhang("13900090201", "C8:FD:19:09:02:01", zhangs);
        DeviceState.LockUser zhang = zhangs[0];
        assertEquals("每天", text(period, R.id.tv_day1));

        // Expected dates in LocalDate's ISO form. Both fields start at today, so swipes count from
        // today.
        String start = new LocalDate().plusMonths(1).toString();
        String end = new LocalDate().plusMonths(3).toString();
        pickDate(period, R.id.tv_start_time, 1);
        pickDate(period, R.id.tv_end_time, 3);
        assertEquals(start, text(period, R.id.tv_start_time));
        assertEquals(end, text(period, R.id.tv_end_time));
        // Switches the date limit on, which the server records as canDate 1; sb_one likewise turns
        // the first range on.
        period.findViewById(R.id.sb_date).performClick();

        setHours(period, 8, 30, 17, 45);
        assertEquals("08:30 至 17:45", text(period, R.id.tv_time1));
        assertEquals("周一 周二 周三 周四 周五 ", text(period, R.id.tv_day1));
        period.findViewById(R.id.sb_one).performClick();

        AddDeviceSteps.tap(app, period.findViewById(R.id.btn_submit));
        // The helper waits for this toast; the screen has finished by then.
        toast(app, "设置成功");
        assertTrue(period.isFinishing());
        assertEquals(1, zhang.cycle.canDate);
        assertEquals(start, zhang.cycle.sDate);
        assertEquals(end, zhang.cycle.eDate);
        assertEquals(1, zhang.cycle.ranges.get(0).state);
        // The range is stored as HHmm-HHmm, and weeks holds seven day flags from Monday, so Monday
        // to Friday give 1111100. The second range stays off.
        assertEquals("0830-1745", zhang.cycle.ranges.get(0).time);
        assertEquals("1111100", zhang.cycle.ranges.get(0).weeks);
        assertEquals(0, zhang.cycle.ranges.get(1).state);
        // Reads back what the lock stored for the user: a leading byte of 1, then the start date
        // as text.
        LockCtext.Reader onLock = new LockCtext.Reader(device.user(zhang.id).useTime);
        assertEquals(1, onLock.u8());
        assertEquals(start, onLock.text());
    }

    /**
     * Period rules: the start may not be before today, the end not the start's day nor before it (the picker stays, the
     * date is not taken); hours that end before they start are refused by the server, and the lock gets nothing.
     */
    @Test
    public void datesAndHoursTheScreenAndTheServerRefuse() {
        DeviceState.LockUser[] zhang = new DeviceState.LockUser[1];
        UseTimeActivity period = periodOfZhang("13900090221", "C8:FD:19:09:02:21", zhang);
        // Both date fields start at today.
        String today = text(period, R.id.tv_start_time);

        // One month back is before today, so it is refused and the picker stays open until cancel
        // closes it. An end date with no swipe equals the start and is refused too.
        pickDate(period, R.id.tv_start_time, -1).findViewById(R.id.btn_cancel).performClick();
        assertEquals("选择的日期必须大于或等于今天", AddDeviceSteps.toast());
        assertEquals(today, text(period, R.id.tv_start_time));
        pickDate(period, R.id.tv_end_time, 0).findViewById(R.id.btn_cancel).performClick();
        assertEquals("开始日期和结束日期不能一样", AddDeviceSteps.toast());
        pickDate(period, R.id.tv_start_time, 2);
        String start = text(period, R.id.tv_start_time);
        // The end field still shows today, so one month ahead lands before the start, which is two
        // months ahead, and is refused.
        pickDate(period, R.id.tv_end_time, 1).findViewById(R.id.btn_cancel).performClick();
        assertEquals("结束日期必须大于开始日期", AddDeviceSteps.toast());
        assertEquals(start, new LocalDate().plusMonths(2).toString());
        assertEquals(today, text(period, R.id.tv_end_time));

        // 18:00 to 08:00 passes the screen. The server refuses it, the range stays off, and the
        // lock's command list has no 0x22.
        setHours(period, 18, 0, 8, 0);
        period.findViewById(R.id.sb_one).performClick();
        AddDeviceSteps.tap(app, period.findViewById(R.id.btn_submit));
        toast(app, "开始时间必须早于结束时间");
        assertTrue(!period.isFinishing());
        assertEquals(0, zhang[0].cycle.ranges.get(0).state);
        assertTrue(!device.commands().contains(0x22));
    }

    /** A period the server did not give (the user was removed meanwhile) is not submitted; the screen stays. */
    @Test
    public void aPeriodThatDidNotLoadIsNotSubmitted() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090231", "0101", "C8:FD:19:09:02:31");
        device = lock.device;
        DeviceState.LockUser zhang = lock.user("13900090239", 3, "张三");
        UserSettingActivity settings = openSettings(app, openUsers(app, lock, 1, lock.admin.id, false), "张三");
        // The user is removed after the settings screen opened, so the period fails to load and
        // shows the user-missing toast.
        lock.server.users.remove(zhang.id);
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_period));
        UseTimeActivity period = JobSteps.followTo(app, UseTimeActivity.class);
        toast(app, "用户不存在");

        // Submitting this unloaded period sends no updateWeekTime call within 1 s, and the screen
        // stays open.
        int sent = AppRunner.server().calls("servicecycle/updateWeekTime");
        AddDeviceSteps.tap(app, period.findViewById(R.id.btn_submit));
        app.run(1000);
        assertTrue(!period.isFinishing());
        assertEquals(sent, AppRunner.server().calls("servicecycle/updateWeekTime"));
    }

    /**
     * A user's key fob is bound (the fob's code to the server, the lock takes it, the fob learns whose it is) and
     * deleted again.
     */
    @Test
    public void bindsAndDeletesAKeyFob() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090211", "0101", "C8:FD:19:09:02:11");
        device = lock.device;
        DeviceState.LockUser zhang = lock.user("13900090212", 3, "张三");
        openUsers(app, lock, 1, lock.admin.id, false);
        // The fob gets its own address and is put in range before the screen opens.
        fob = new FakeFob("C8:FD:19:09:02:12");
        fob.putInRange();

        // as the user settings' fob row starts it (UserSettingActivity hides the row; its click gives these extras)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteControlActivity.class)
                .putExtra("BUNDLE_LOCK_ID", lock.server.id)
                .putExtra("BUNDLE_LOCK_USER_ID", zhang.id);
        RemoteControlActivity remote = app.open(RemoteControlActivity.class, intent);
        assertTrue(app.until(() -> remote.findViewById(R.id.btn_bind).getVisibility() == View.VISIBLE, 10000));

        // Binding replaces the bind button with delete. The server holds one controller, bound,
        // whose code is the fob's bind code, and the lock lists that code. The fob's boundTo is
        // the hex of a LockCtext carrying the lock id, followed by the bind code.
        AddDeviceSteps.tap(app, remote.findViewById(R.id.btn_bind));
        toast(app, "请操作遥控器和锁！");
        assertTrue(app.until(() -> remote.findViewById(R.id.btn_del).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, remote.findViewById(R.id.btn_bind).getVisibility());
        assertEquals(1, lock.server.controllers.size());
        DeviceState.Controller bound = lock.server.controllers.values().iterator().next();
        assertTrue(bound.bound);
        assertEquals(fob.bindCode(), bound.code);
        assertTrue(device.fobs().contains(fob.bindCode()));
        assertEquals(LockCtext.hex(new LockCtext().id(lock.server.id).toBytes()) + fob.bindCode(), fob.boundTo());

        // Deleting reverses all three: the bind button returns, and the server's controllers and
        // the lock's fobs are empty.
        AddDeviceSteps.tap(app, remote.findViewById(R.id.btn_del));
        toast(app, "删除成功");
        assertEquals(View.VISIBLE, remote.findViewById(R.id.btn_bind).getVisibility());
        assertTrue(lock.server.controllers.isEmpty());
        assertTrue(device.fobs().isEmpty());
    }
}
