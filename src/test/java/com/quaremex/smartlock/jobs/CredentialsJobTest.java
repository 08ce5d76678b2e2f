/*
 * Drives a lock user's credential screens (unlock password, fingerprints, ID card) on a Bluetooth
 * lock in range. After each step it checks the screen text, the FakeLock's record of that user and
 * the server's LockUser. Most tests start from settingsOfZhang, which binds a lock to a new
 * account, adds a second user and opens that user's settings from the user list. Each screen then
 * opens the next, and JobSteps.followTo picks up the new activity. The lock's record is read right
 * after the success toast, while the server's is polled with until; every test uses its own phone
 * and MAC so no records collide.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.LockUserSteps.boundLock;
import static com.quaremex.smartlock.jobs.LockUserSteps.openSettings;
import static com.quaremex.smartlock.jobs.LockUserSteps.openUsers;
import static com.quaremex.smartlock.jobs.LockUserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.AddFingerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.CardManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.FingerManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.PwdManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserSettingActivity;
import com.quaremex.smartlock.mvp.frags.view.device.card.AddCardErrorFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardMessageFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.finger.AddFingerHintFragment;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lock user's unlock passwords, fingerprints and ID card. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsJobTest {
    private final AppRunner app = new AppRunner();
    /**
     * Each test sets this to its lock's device, so tearDown can finish it together with the
     * runner.
     */
    private FakeLock device;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, device);
    }

    /** The super admin's settings of the phone user 张三, on a Bluetooth lock in range. */
    private UserSettingActivity settingsOfZhang(String phone, String mac, DeviceState.LockUser[] zhang) {
        // Binds a lock of kind 0101 at this MAC to a new account for this phone. The device is
        // kept for tearDown and for the lock-side checks.
        LockUserSteps.BoundLock lock = boundLock(app, phone, "0101", mac);
        device = lock.device;
        // Zhang's phone is built from the admin's, so each test's second user gets its own number:
        // for 13900090101, "1" + "390009010" + "9" gives 13900090109. The server record is
        // returned through the one-element array, because the method's return value is the
        // settings screen.
        zhang[0] = lock.user("1" + phone.substring(1, 10) + "9", 3, "张三");
        return openSettings(app, openUsers(app, lock, 1, lock.admin.id, false), "张三");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a slot of the unlock-finger list, laid out. */
    private static String openSlot(Activity screen, int position) {
        // RecyclerView creates no item views until it is measured and laid out, so the list is
        // first given a fixed 1080 × 400 box.
        RecyclerView list = screen.findViewById(R.id.rv_open_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that was not laid out has no holder. It reads as the empty string, so an
        // until call keeps polling instead of throwing.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_open)).getText().toString();
    }

    /** A user's unlock password is set (the lock takes it, the server keeps it) and deleted again. */
    @Test
    public void setsAndDeletesAnUnlockPassword() {
        DeviceState.LockUser[] zhang = new DeviceState.LockUser[1];
        UserSettingActivity settings = settingsOfZhang("13900090101", "C8:FD:19:09:01:01", zhang);
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_pwd));
        PwdManagerActivity pwd = JobSteps.followTo(app, PwdManagerActivity.class);
        assertNotNull(pwd);
        // The user's name appears once the screen has loaded the user, so later taps act on loaded
        // data.
        assertTrue(app.until(() -> "张三".equals(text(pwd, R.id.tv_username)), 10000));
        // The delete control shows only while the user has a password.
        assertEquals(View.GONE, pwd.findViewById(R.id.fl_pwd_del).getVisibility());

        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("246810");
        ((EditText) pwd.findViewById(R.id.et_pwd_second)).setText("246810");
        AddDeviceSteps.tap(app, pwd.findViewById(R.id.btn_submit));
        toast(app, "密码设置成功");
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.fl_pwd_del).getVisibility());
        // The lock's record is checked as soon as the success toast shows; the server's is polled
        // because it may update later.
        assertTrue(device.user(zhang[0].id).passwords.containsValue("246810"));
        assertTrue(app.until(() -> zhang[0].passwords.containsValue("246810"), 10000));

        AddDeviceSteps.tap(app, pwd.findViewById(R.id.fl_pwd_del));
        // Deleting asks for confirmation in a popup first.
        LockUserSteps.popup(app).findViewById(R.id.btn_confirm).performClick();
        toast(app, "删除成功");
        assertEquals(View.GONE, pwd.findViewById(R.id.fl_pwd_del).getVisibility());
        assertTrue(device.user(zhang[0].id).passwords.isEmpty());
        assertTrue(app.until(() -> zhang[0].passwords.isEmpty(), 10000));
    }

    /**
     * The fingerprint screen shows the fingers the lock has; one is deleted, and another enrolled through
     * the finger steps (choose, hint, the lock's presses) and reported to the server.
     */
    @Test
    public void listsDeletesAndEnrolsFingerprints() {
        DeviceState.LockUser[] zhang = new DeviceState.LockUser[1];
        UserSettingActivity settings = settingsOfZhang("13900090111", "C8:FD:19:09:01:11", zhang);
        FakeLock.User onLock = device.user(zhang[0].id);
        // The settings screen counts no fingers before any are put on the lock.
        assertTrue(app.until(() -> "已绑定0个指纹".equals(text(settings, R.id.tv_finger)), 10000));
        // Each finger number maps to the list it is in. Finger 2 with 1 shows first in the unlock
        // list, finger 7 with 2 shows in the first fortify slot, and the stress slot stays empty.
        onLock.fingers.put(2, 1); // enrolled on the lock's keypad before
        onLock.fingers.put(7, 2);

        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_finger));
        FingerManagerActivity fingers = JobSteps.followTo(app, FingerManagerActivity.class);
        assertNotNull(fingers);
        assertTrue(app.until(() -> "左手食指".equals(openSlot(fingers, 0)), 10000));
        assertEquals("右手食指", text(fingers, R.id.tv_fortify_finger1));
        assertEquals("未添加指纹", text(fingers, R.id.tv_stress_finger1));

        // The delete control opens a popup with its own list. That list is laid out so row 0
        // exists, and row 0's delete icon brings a second confirmation.
        AddDeviceSteps.tap(app, fingers.findViewById(R.id.iv_open_del));
        RecyclerView delList = LockUserSteps.popup(app).findViewById(R.id.rv_open_list);
        delList.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        delList.layout(0, 0, 900, 600);
        AddDeviceSteps.row(delList, 0, R.id.iv_del).performClick();
        LockUserSteps.popup(app).findViewById(R.id.btn_confirm).performClick();
        // Once the lock has removed finger 2, the first unlock slot falls back to its empty text.
        assertTrue(app.until(() -> "未录入".equals(openSlot(fingers, 0)), 15000));
        assertFalse(onLock.fingers.containsKey(2));

        AddDeviceSteps.tap(app, fingers.findViewById(R.id.ll_add_open_finger));
        AddFingerActivity add = JobSteps.followTo(app, AddFingerActivity.class);
        assertNotNull(add);
        // Choosing the right1 finger and tapping Start leads to the hint step. Start there begins
        // the enrolment, which the lock answers with its presses.
        AddDeviceSteps.tap(app, AddDeviceSteps.step(add).getView().findViewById(R.id.txv_finger_right1));
        AddDeviceSteps.tap(app, AddDeviceSteps.step(add).getView().findViewById(R.id.btn_start));
        assertTrue(app.until(() -> AddDeviceSteps.step(add) instanceof AddFingerHintFragment, 10000));
        AddDeviceSteps.tap(app, AddDeviceSteps.step(add).getView().findViewById(R.id.btn_start));
        assertTrue(app.until(() -> add.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE, 15000));
        assertEquals("指纹添加成功", text(add, R.id.tv_result));
        // right1 is finger 6 on the lock, entered as an unlock finger (1).
        assertEquals(Integer.valueOf(1), onLock.fingers.get(6));
        assertTrue(app.until(() -> zhang[0].fingerprints.size() == 1, 10000));
        // The server ends with one fingerprint and is no longer waiting for an enrolment.
        assertFalse(zhang[0].enrolling);
    }

    /** Fingerprint rule: a free finger tapped, then an enrolled one: Start asks for a finger and enrols none. */
    @Test
    public void anEnrolledFingerTappedLastIsNotEnrolled() {
        DeviceState.LockUser[] zhang = new DeviceState.LockUser[1];
        UserSettingActivity settings = settingsOfZhang("13900090151", "C8:FD:19:09:01:51", zhang);
        // Finger 7, the one labelled right2, is already on the lock as an unlock finger.
        device.user(zhang[0].id).fingers.put(7, 1);
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_finger));
        FingerManagerActivity fingers = JobSteps.followTo(app, FingerManagerActivity.class);
        assertNotNull(fingers);
        assertTrue(app.until(() -> "右手食指".equals(openSlot(fingers, 0)), 10000));

        AddDeviceSteps.tap(app, fingers.findViewById(R.id.ll_add_open_finger));
        AddFingerActivity add = JobSteps.followTo(app, AddFingerActivity.class);
        assertNotNull(add);
        View choose = AddDeviceSteps.step(add).getView();
        AddDeviceSteps.tap(app, choose.findViewById(R.id.txv_finger_right1));
        // Tapping the free right1 and then the enrolled right2 gives the already-enrolled toast.
        // Start then asks for a finger, which shows the earlier choice of right1 was dropped as
        // well.
        AddDeviceSteps.tap(app, choose.findViewById(R.id.txv_finger_right2));
        assertEquals("指纹已经录入过了", AddDeviceSteps.toast());
        AddDeviceSteps.tap(app, choose.findViewById(R.id.btn_start));
        assertEquals("请选择一个指纹录入", AddDeviceSteps.toast());
        // Three seconds later the hint step has still not opened.
        app.run(3000);
        assertFalse(AddDeviceSteps.step(add) instanceof AddFingerHintFragment);
    }

    /** An ID card is added (the lock takes it, the user names it) and deleted again. */
    @Test
    public void addsNamesAndDeletesAnIdCard() {
        DeviceState.LockUser[] zhang = new DeviceState.LockUser[1];
        UserSettingActivity settings = settingsOfZhang("13900090121", "C8:FD:19:09:01:21", zhang);
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_card));
        CardManagerActivity cards = JobSteps.followTo(app, CardManagerActivity.class);
        assertNotNull(cards);
        assertTrue(app.until(() -> "未绑定".equals(text(cards, R.id.tv_card)), 10000));

        // Add asks for a card to be swiped on the lock. Once the lock has taken one, the naming
        // step follows.
        AddDeviceSteps.tap(app, cards.findViewById(R.id.btn_add));
        toast(app, "请在门锁上刷卡");
        assertTrue(app.until(() -> AddDeviceSteps.step(cards) instanceof CardMessageFragment, 10000));
        View message = AddDeviceSteps.step(cards).getView();
        ((EditText) message.findViewById(R.id.et_name)).setText("蓝色门卡");
        AddDeviceSteps.tap(app, message.findViewById(R.id.btn_submit));
        assertTrue(app.until(() -> AddDeviceSteps.step(cards) instanceof CardSucceedFragment, 10000));
        // The typed name reaches the server, and the lock holds a card for the user.
        assertEquals("蓝色门卡", zhang[0].cardName);
        assertFalse(device.user(zhang[0].id).cards.isEmpty());

        // The card screen is reopened from the settings so its text comes from a fresh load: the
        // bound label with the card's name.
        cards.finish();
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_card));
        CardManagerActivity again = JobSteps.followTo(app, CardManagerActivity.class);
        assertNotNull(again);
        assertTrue(app.until(() -> "已绑定：蓝色门卡".equals(text(again, R.id.tv_card)), 10000));
        // Deleting a card shows no confirmation popup, unlike deleting a password or a finger.
        AddDeviceSteps.tap(app, again.findViewById(R.id.btn_del));
        toast(app, "删除成功");
        assertEquals("未绑定", text(again, R.id.tv_card));
        assertTrue(device.user(zhang[0].id).cards.isEmpty());
        assertTrue(app.until(() -> zhang[0].cardName == null, 10000));
    }

    /**
     * Password rules: the two entries must be at least six characters and the same, or nothing is sent; a password
     * another user holds is refused by the lock, and the server keeps none.
     */
    @Test
    public void passwordEntriesAreCheckedAndTheLockRefusesOneInUse() {
        DeviceState.LockUser[] zhang = new DeviceState.LockUser[1];
        UserSettingActivity settings = settingsOfZhang("13900090131", "C8:FD:19:09:01:31", zhang);
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_pwd));
        PwdManagerActivity pwd = JobSteps.followTo(app, PwdManagerActivity.class);
        assertNotNull(pwd);
        assertTrue(app.until(() -> "张三".equals(text(pwd, R.id.tv_username)), 10000));
        // The number of addLockPwd calls so far; it must not grow while the entries are refused.
        int sent = AppRunner.server().calls("lockuser/addLockPwd");
        EditText first = pwd.findViewById(R.id.et_pwd);
        EditText second = pwd.findViewById(R.id.et_pwd_second);

        // First a five-character entry is refused, then two six-character entries that differ.
        first.setText("12345");
        second.setText("12345");
        AddDeviceSteps.tap(app, pwd.findViewById(R.id.btn_submit));
        assertEquals("密码最少6位数", AddDeviceSteps.toast());
        first.setText("123456");
        second.setText("123457");
        AddDeviceSteps.tap(app, pwd.findViewById(R.id.btn_submit));
        assertEquals("两次密码不一致", AddDeviceSteps.toast());
        // After a wait the call count is unchanged, so neither refused entry reached the server.
        app.run(1500);
        assertEquals(sent, AppRunner.server().calls("lockuser/addLockPwd"));

        // The first user on the lock, the super admin, holds this password on the lock, so giving
        // the same password to Zhang must be refused.
        device.user(device.userIds().get(0)).passwords.put(1, "135799"); // the super admin's, on the keypad
        first.setText("135799");
        second.setText("135799");
        AddDeviceSteps.tap(app, pwd.findViewById(R.id.btn_submit));
        toast(app, "密码已有，请重新设置");
        assertEquals(View.GONE, pwd.findViewById(R.id.fl_pwd_del).getVisibility());
        // Nothing is on the lock for Zhang. After a wait the server keeps neither a password nor a
        // pending one.
        assertTrue(device.user(zhang[0].id).passwords.isEmpty());
        app.run(2500);
        assertTrue(zhang[0].passwords.isEmpty());
        assertNull(zhang[0].pendingPassword);
    }

    /**
     * Fingerprint and card rules: in demo mode a user has one unlock finger only; a card the lock cannot take shows the
     * error step; with card opening off the card screen does not open.
     */
    @Test
    public void demoFingerLimitCardTheLockRefusesAndCardsOff() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090141", "0101", "C8:FD:19:09:01:41");
        device = lock.device;
        // Zhang already has one unlock finger on the lock, finger 3.
        DeviceState.LockUser zhang = lock.user("13900090142", 3, "张三");
        device.user(zhang.id).fingers.put(3, 1);
        // 小孙 was added through the gateway: the lock has not got him yet
        AppRunner.server().state().devices().addLockUser(lock.server, null, 4, "小孙").isDiff = 1;
        // Unlike the other openUsers calls in this file, this one passes true as its last
        // argument. In this file the demo-mode finger toast appears only on this path.
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, true);

        UserSettingActivity settings = openSettings(app, users, "张三");
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_finger));
        FingerManagerActivity fingers = JobSteps.followTo(app, FingerManagerActivity.class);
        assertNotNull(fingers);
        // Finger 3 shows in the first unlock slot. The add control then stops at a toast, and no
        // enrolment screen opens.
        assertTrue(app.until(() -> "左手中指".equals(openSlot(fingers, 0)), 10000));
        AddDeviceSteps.tap(app, fingers.findViewById(R.id.ll_add_open_finger));
        assertEquals("演示模式，只能添加一个指纹！", AddDeviceSteps.toast());
        LockUserSteps.opensNo(app, AddFingerActivity.class);
        // The screens are closed in order to return to the user list for the next user.
        fingers.finish();
        settings.finish();

        UserSettingActivity sun = openSettings(app, users, "小孙");
        AddDeviceSteps.tap(app, sun.findViewById(R.id.rl_card));
        CardManagerActivity cards = JobSteps.followTo(app, CardManagerActivity.class);
        assertNotNull(cards);
        assertTrue(app.until(() -> "未绑定".equals(text(cards, R.id.tv_card)), 10000));
        // The lock does not have this user yet, so adding a card for him ends in the error step.
        AddDeviceSteps.tap(app, cards.findViewById(R.id.btn_add));
        assertTrue(app.until(() -> AddDeviceSteps.step(cards) instanceof AddCardErrorFragment, 10000));
        cards.finish();
        sun.finish();
        users.finish();

        // Card opening is switched off on the server's lock. The user list is opened again, with
        // false as its last argument, so the settings read the change.
        lock.server.idCard = 0;
        UserSettingActivity cardsOff = openSettings(app, openUsers(app, lock, 1, lock.admin.id, false), "张三");
        AddDeviceSteps.tap(app, cardsOff.findViewById(R.id.rl_card));
        // The card row shows this toast instead of opening the card screen.
        assertEquals("对不起，刷卡开门已关闭，\n请联系门锁管理员打开！", AddDeviceSteps.toast());
        LockUserSteps.opensNo(app, CardManagerActivity.class);
    }
}
