/*
 * Job tests for a lock's user management, run in Robolectric against the fake server and a fake
 * Bluetooth lock. Each test binds a lock for its own phone number and address, opens the user list
 * with a given group and demo flag, and drives the list, add and settings screens by taps, popups
 * and the system contact picker. Results are checked on three sides: the screen's texts and
 * toasts, the server's users and their fields, and the fake lock's users. Counting server calls
 * before and after an action shows that refused input sent nothing.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.LockUserSteps.boundLock;
import static com.quaremex.smartlock.jobs.LockUserSteps.openUsers;
import static com.quaremex.smartlock.jobs.LockUserSteps.row;
import static com.quaremex.smartlock.jobs.LockUserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.AddUserActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserManagerActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** A lock's users, adding one, a user's settings and permissions. */
@RunWith(RobolectricTestRunner.class)
public class LockUsersJobTest {
    /**
     * One app runner per test; `tearDown` closes it.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Each test stores its fake lock here so `tearDown` can take it out of range along with the
     * app.
     */
    private FakeLock device;

    @After
    public void tearDown() {
        // Runs even when a test fails early. The device is null if the test failed before binding
        // a lock.
        AddDeviceSteps.finish(app, device);
    }

    /** The phone's address book, as the contacts provider answers the app's two queries. */
    private static class PhoneBook extends ContentProvider {
        /**
         * Each row holds an id, a name and a number. The id is the row's 1-based position as a
         * string.
         */
        private final List<String[]> mPeople = new ArrayList<>();

        /** Adds a contact; returns its Uri, as the contact picker hands it back. */
        Uri add(String name, String number) {
            // The first contact added gets row id "1" and the URI of contact 1, which the picker
            // hands back and the app queries.
            mPeople.add(new String[]{String.valueOf(mPeople.size() + 1), name, number});
            return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, mPeople.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A query under the phone-number URI answers with the numbers of the contact named in
            // the selection.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
                for (String[] p : mPeople) {
                    // The selection must equal "contact_id=<id>" exactly, with no spaces or
                    // quotes. Any other form gives an empty cursor.
                    if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + p[0]).equals(selection)) {
                        phones.addRow(new Object[]{p[0], p[2]});
                    }
                }
                return phones;
            }
            // Every other URI is treated as a contact URI, and the contact is found by its last
            // path segment.
            MatrixCursor contacts = new MatrixCursor(new String[]{
                    ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
            String id = uri.getLastPathSegment();
            for (String[] p : mPeople) {
                if (p[0].equals(id)) {
                    contacts.addRow(new Object[]{p[0], p[1]});
                }
            }
            return contacts;
        }

        /**
         * The app only queries the address book, so the remaining provider calls return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks a group in the add screen's group popup. */
    private void chooseGroup(Activity add, int groupId) {
        AddDeviceSteps.tap(app, add.findViewById(R.id.ll_group));
        // The group popup is found once it shows, and the group's view is clicked directly inside
        // it.
        LockUserSteps.popup(app).findViewById(groupId).performClick();
        // Running 20 ms lets the chosen group reach the add screen before the next step.
        app.run(20);
    }

    /** Taps the contact button and answers the system's contact picker with this contact, as a person would. */
    private void pickContact(Activity add, Uri contact) {
        AddDeviceSteps.tap(app, add.findViewById(R.id.iv_contact));
        ShadowActivity shadow = shadowOf(add);
        // The contact button must have started an activity for result. Its action is checked to be
        // a pick.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result is fed back with `RESULT_OK` and the contact URI as data, which makes the app
        // run the two `PhoneBook` queries.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        app.run(20);
    }

    /**
     * The list shows each user and group; on a wifi lock a user added while the lock was out of reach waits for
     * the sync, which hands it to the lock over Bluetooth.
     */
    @Test
    public void listShowsUsersAndSyncHandsWaitingOnesToTheLock() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090001", "0104", "C8:FD:19:09:00:01");
        device = lock.device;
        // as adding through the gateway leaves a user: the server has it, the lock not yet
        DeviceState.LockUser nanny = AppRunner.server().state().devices().addLockUser(lock.server, null, 5, "王阿姨");
        nanny.isDiff = 1;

        // Opens as super admin (group 1) with the account's own user id, demo off.
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, false);
        View nannyRow = row(app, users, "王阿姨");
        assertNotNull(nannyRow);
        assertEquals("保姆", ((TextView) nannyRow.findViewById(R.id.tv_group_type)).getText().toString());
        assertEquals("待同步添加", ((TextView) nannyRow.findViewById(R.id.tv_sync_state)).getText().toString());
        assertEquals("超级管理员", ((TextView) row(app, users, "13900090001").findViewById(R.id.tv_group_type))
                .getText().toString());
        // The sync bar shows because at least one user is waiting.
        assertEquals(View.VISIBLE, users.findViewById(R.id.fl_sync_user).getVisibility());

        AddDeviceSteps.tap(app, users.findViewById(R.id.btn_sync_user));
        toast(app, "同步成功");
        // After syncing, the bar hides within 15 s.
        assertTrue(app.until(() -> users.findViewById(R.id.fl_sync_user).getVisibility() == View.GONE, 15000));
        // The lock now has the user with the server's id and group, and the server has cleared its
        // waiting mark.
        assertNotNull(lock.device.user(nanny.id));
        assertEquals(5, lock.device.user(nanny.id).group);
        assertEquals(0, nanny.isDiff);
    }

    /**
     * An admin adds a phone user picked from the contacts, with its sex; the server adds it, the lock takes it
     * over Bluetooth, the server keeps it.
     */
    @Test
    public void addsAPhoneUserPickedFromTheContacts() {
        PhoneBook book = new PhoneBook();
        // The provider is registered under the contacts authority before the app opens, so the
        // picker's answer is resolved by this book.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, book);
        Uri li = book.add("李四", "139 0009 0012");
        LockUserSteps.BoundLock lock = boundLock(app, "13900090011", "0101", "C8:FD:19:09:00:11");
        device = lock.device;
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, false);

        AddDeviceSteps.tap(app, users.findViewById(R.id.fl_btn_add_user));
        AddUserActivity add = JobSteps.followTo(app, AddUserActivity.class);
        assertNotNull(add);
        chooseGroup(add, R.id.tv_phone_user);
        pickContact(add, li);
        assertEquals("李四", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        // The book stores the number with spaces, and the add screen is expected to show it as
        // digits only.
        assertEquals("13900090012", ((EditText) add.findViewById(R.id.et_phone)).getText().toString());
        // This sex box is what the server stores as gender 1.
        add.findViewById(R.id.cb_man).performClick();
        AddDeviceSteps.tap(app, add.findViewById(R.id.btn_submit));

        // The add screen finishes only after the server and the lock have both taken the user,
        // within 20 s.
        assertTrue(app.until(add::isFinishing, 20000));
        DeviceState.LockUser added = lock.server.userOf("13900090012");
        assertNotNull(added);
        // Choosing the phone-user group gives group 3 on the server and on the lock.
        assertEquals(3, added.group);
        assertEquals(1, added.gender);
        assertEquals("李四", added.name);
        assertTrue(!added.pending);
        assertEquals(3, lock.device.user(added.id).group);
    }

    /**
     * The super admin renames a phone user, makes it an admin, stops it opening the door and deletes it; each
     * change reaches the lock over Bluetooth and the server keeps it once the lock took it.
     */
    @Test
    public void superAdminRenamesRegroupsDisablesAndDeletesAUser() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090021", "0101", "C8:FD:19:09:00:21");
        device = lock.device;
        // `lock.user` adds the phone user to the server and the lock, so later changes can be
        // checked on both.
        DeviceState.LockUser zhang = lock.user("13900090022", 3, "张三");
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, false);
        UserSettingActivity settings = LockUserSteps.openSettings(app, users, "张三");

        settings.findViewById(R.id.v_nick_name).performClick();
        app.run(20);
        ((EditText) settings.findViewById(R.id.et_nick_name)).setText("三哥");
        AddDeviceSteps.tap(app, settings.findViewById(R.id.btn_save_nick_name));
        toast(app, "修改成功");
        // Once the success toast shows, the server holds the new nickname.
        assertEquals("三哥", zhang.nickName);

        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_jurisdiction));
        View choices = LockUserSteps.popup(app);
        // For this group 3 user, the phone-user choice is hidden from the permission popup.
        assertEquals(View.GONE, choices.findViewById(R.id.rl_phone_user).getVisibility());
        choices.findViewById(R.id.rl_admin).performClick();
        // The server's group changes to admin (2) only once the lock has taken the change. The
        // next line checks the lock too.
        assertTrue(app.until(() -> zhang.group == 2, 15000));
        assertEquals(2, lock.device.user(zhang.id).group);
        TextView group = settings.findViewById(R.id.tv_group_type);
        assertTrue(app.until(() -> "管理员".contentEquals(group.getText()), 10000));

        TextView license = settings.findViewById(R.id.tv_user_license);
        // The license row offers the opposite of the user's state: an enabled user shows one
        // label, a disabled user the other.
        assertEquals("禁用", license.getText().toString());
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_user_license));
        toast(app, "禁用成功");
        assertEquals("启用", license.getText().toString());
        // Disabling sets `openConfine` to 0 on the server and turns the user off on the lock.
        assertEquals(0, zhang.openConfine);
        assertTrue(!lock.device.user(zhang.id).enabled);

        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_del_user));
        LockUserSteps.popup(app).findViewById(R.id.btn_confirm).performClick();
        toast(app, "用户删除成功");
        // A successful delete closes the settings screen and removes the user from both the
        // server's map and the lock.
        assertTrue(settings.isFinishing());
        assertTrue(!lock.server.users.containsKey(zhang.id));
        assertEquals(null, lock.device.user(zhang.id));
    }

    /** The super admin hands its rights to an admin on its own settings; the app goes back to the home screen. */
    @Test
    public void superAdminHandsItsRightsToAnAdmin() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090031", "0101", "C8:FD:19:09:00:31");
        device = lock.device;
        DeviceState.LockUser li = lock.user("13900090032", 2, "李四");
        // A group 4 user is added so that only the admin (group 2) is a candidate for the rights.
        // The wait below expects one row.
        lock.user(null, 4, "小赵");
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, false);
        // The super admin opens its own settings, found by the phone number its row shows.
        UserSettingActivity mine = LockUserSteps.openSettings(app, users, "13900090031");

        AddDeviceSteps.tap(app, mine.findViewById(R.id.rl_change_super_admin));
        LockUserSteps.popup(app).findViewById(R.id.btn_confirm).performClick();
        assertTrue(app.until(() -> {
            // The candidate list is inside the popup shown after the confirmation, so the popup is
            // fetched again on each poll.
            View list = LockUserSteps.popup(app).findViewById(R.id.rv_user_list);
            return list != null && ((RecyclerView) list).getAdapter().getItemCount() == 1;
        }, 10000));
        RecyclerView candidates = LockUserSteps.popup(app).findViewById(R.id.rv_user_list);
        // The popup's list is measured and laid out at 900×1200 so row 0 has a view to click.
        candidates.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        candidates.layout(0, 0, 900, 1200);
        AddDeviceSteps.row(candidates, 0, R.id.root_main).performClick();

        toast(app, "转移成功");
        // After the transfer the app returns to the home screen.
        assertTrue(JobSteps.followTo(app, MainActivity2.class) != null);
        // The former admin is now super admin (1) and the account is admin (2), on the server and
        // on the lock.
        assertEquals(1, li.group);
        assertEquals(2, lock.admin.group);
        assertEquals(1, lock.device.user(li.id).group);
        assertEquals(2, lock.device.user(lock.admin.id).group);
    }

    /**
     * Access rules: a phone user may open only its own settings and adds no one, an admin may not open the super admin
     * or another admin; in demo mode nobody adds users.
     */
    @Test
    public void usersOpenOnlyWhatTheirGroupMayManage() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090041", "0101", "C8:FD:19:09:00:41");
        device = lock.device;
        // Only the server group is changed here. The next line gives the fake lock the same group.
        lock.admin.group = 2; // the account is an admin of a lock another account owns
        device.user(lock.admin.id).group = 2;
        lock.user("13900090042", 1, "老板");
        lock.user("13900090043", 2, "二管家");
        lock.user("13900090044", 3, "小钱");

        // The group passed to the screen decides what it allows. As admin (2), tapping the owner
        // or another admin gives a refusal toast instead of a screen.
        UserManagerActivity asAdmin = openUsers(app, lock, 2, lock.admin.id, false);
        AddDeviceSteps.tap(app, row(app, asAdmin, "老板"));
        toast(app, "不能管理高级管理员!");
        AddDeviceSteps.tap(app, row(app, asAdmin, "二管家"));
        toast(app, "不能管理其他管理员!");
        // An admin may open a phone user's settings. The screen is closed right away so the next
        // list starts clean.
        LockUserSteps.openSettings(app, asAdmin, "小钱").finish();
        asAdmin.finish();

        // Only the server's group changes here, and the group passed to the screen also becomes 3.
        lock.admin.group = 3;
        UserManagerActivity asPhoneUser = openUsers(app, lock, 3, lock.admin.id, false);
        // A phone user gets no add button.
        assertEquals(View.GONE, asPhoneUser.findViewById(R.id.fl_btn_add_user).getVisibility());
        AddDeviceSteps.tap(app, row(app, asPhoneUser, "小钱"));
        toast(app, "没有权限管理其他用户");
        asPhoneUser.finish();

        lock.admin.group = 1;
        // In demo mode even the super admin is refused on the add button, and no add screen is
        // started.
        UserManagerActivity demo = openUsers(app, lock, 1, lock.admin.id, true);
        AddDeviceSteps.tap(app, demo.findViewById(R.id.fl_btn_add_user));
        toast(app, "演示模式，无法添加用户！");
        LockUserSteps.opensNo(app, AddUserActivity.class);
    }

    /**
     * Rules for adding a user: the add screen asks for a group, a name and a sex before it sends anything; the server
     * refuses a name the lock's users have already, and the screen shows it and closes.
     */
    @Test
    public void addScreenChecksItsInputAndTheServerRefusesATakenName() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090051", "0101", "C8:FD:19:09:00:51");
        device = lock.device;
        // A user without a phone, to be clashed with by name later.
        lock.user(null, 4, "王阿姨");
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, false);
        AddDeviceSteps.tap(app, users.findViewById(R.id.fl_btn_add_user));
        AddUserActivity add = JobSteps.followTo(app, AddUserActivity.class);
        assertNotNull(add);
        // Server calls are counted from here, so the refused submits can be shown to send nothing.
        int sent = AppRunner.server().calls("lockuser/addLockUser");

        AddDeviceSteps.tap(app, add.findViewById(R.id.btn_submit));
        // Checks run in order: group, then name, then sex. Each submit stops at the first one
        // missing.
        assertEquals("请选择用户组别！", AddDeviceSteps.toast());
        chooseGroup(add, R.id.tv_user);
        // For this group the phone row is hidden, so no phone number is asked.
        assertEquals(View.GONE, add.findViewById(R.id.rl_phone).getVisibility());
        AddDeviceSteps.tap(app, add.findViewById(R.id.btn_submit));
        assertEquals("姓名不能为空！", AddDeviceSteps.toast());
        ((EditText) add.findViewById(R.id.et_name)).setText("王阿姨");
        AddDeviceSteps.tap(app, add.findViewById(R.id.btn_submit));
        assertEquals("请选择性别！", AddDeviceSteps.toast());
        // After 1.5 s the call count is unchanged: none of the refused submits reached the server.
        app.run(1500);
        assertEquals(sent, AppRunner.server().calls("lockuser/addLockUser"));

        add.findViewById(R.id.cb_women).performClick();
        AddDeviceSteps.tap(app, add.findViewById(R.id.btn_submit));
        // The server refuses the taken name. The screen shows its answer and closes.
        toast(app, "用户名已存在");
        assertTrue(add.isFinishing());
        // Only the admin and the earlier user remain, on the server and on the lock.
        assertEquals(2, lock.server.users.size());
        assertEquals(2, device.userIds().size());
    }

    /**
     * With the wifi lock out of Bluetooth reach the user is added through the server, after the admin's
     * password (at least six characters, and the right one); it then waits for the sync.
     */
    @Test
    public void addingWithTheLockOutOfReachTakesThePasswordAndWaitsForTheSync() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090061", "0104", "C8:FD:19:09:00:61");
        device = lock.device;
        // The lock leaves Bluetooth range, so `openUsers` opens without linking and the add goes
        // through the server.
        device.leave();
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, false);
        AddDeviceSteps.tap(app, users.findViewById(R.id.fl_btn_add_user));
        AddUserActivity add = JobSteps.followTo(app, AddUserActivity.class);
        assertNotNull(add);
        chooseGroup(add, R.id.tv_baby_sitter);
        ((EditText) add.findViewById(R.id.et_name)).setText("刘阿姨");
        add.findViewById(R.id.cb_women).performClick();
        int sent = AppRunner.server().calls("lockuser/addLockUser");

        AddDeviceSteps.tap(app, add.findViewById(R.id.btn_submit));
        View ask = LockUserSteps.popup(app);
        ((EditText) ask.findViewById(R.id.et_admin_pwd)).setText("13579");
        ask.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码最少6位数", AddDeviceSteps.toast());
        app.run(1500);
        assertEquals(sent, AppRunner.server().calls("lockuser/addLockUser"));

        ((EditText) ask.findViewById(R.id.et_admin_pwd)).setText("135791");
        ask.findViewById(R.id.btn_confirm).performClick();
        toast(app, "密码错误");
        assertTrue(add.isFinishing());

        users.finish();
        // The add screen is gone, so the list is reopened and the add is started over.
        users = openUsers(app, lock, 1, lock.admin.id, false);
        AddDeviceSteps.tap(app, users.findViewById(R.id.fl_btn_add_user));
        AddUserActivity again = JobSteps.followTo(app, AddUserActivity.class);
        chooseGroup(again, R.id.tv_baby_sitter);
        ((EditText) again.findViewById(R.id.et_name)).setText("刘阿姨");
        again.findViewById(R.id.cb_women).performClick();
        AddDeviceSteps.tap(app, again.findViewById(R.id.btn_submit));
        View askAgain = LockUserSteps.popup(app);
        ((EditText) askAgain.findViewById(R.id.et_admin_pwd)).setText("135790");
        askAgain.findViewById(R.id.btn_confirm).performClick();
        toast(app, "添加成功");
        DeviceState.LockUser liu = null;
        // The added user is found by name, since the server chose its id.
        for (DeviceState.LockUser u : lock.server.users.values()) {
            liu = "刘阿姨".equals(u.name) ? u : liu;
        }
        assertNotNull(liu);
        // The user waits for sync (`isDiff` 1), and the lock still has only its admin.
        assertEquals(1, liu.isDiff);
        assertEquals(1, device.userIds().size());
    }

    /**
     * Rules for a user's settings: demo mode keeps permissions, the period and enabling a user off limits; a delete the
     * lock refuses leaves the user and says so.
     */
    @Test
    public void settingsKeepDemoLimitsAndShowTheLocksRefusal() {
        LockUserSteps.BoundLock lock = boundLock(app, "13900090071", "0101", "C8:FD:19:09:00:71");
        device = lock.device;
        DeviceState.LockUser qian = lock.user("13900090072", 3, "小钱");
        // `openConfine` 0 makes the user start disabled, so the license row offers to enable.
        qian.openConfine = 0;
        // A user added on the server only, not on the lock, so the lock refuses to delete it.
        DeviceState.LockUser gone = AppRunner.server().state().devices().addLockUser(lock.server, null, 4, "小孙");
        // The list opens in demo mode, and the settings screens opened from it are in demo mode
        // too.
        UserManagerActivity users = openUsers(app, lock, 1, lock.admin.id, true);

        UserSettingActivity settings = LockUserSteps.openSettings(app, users, "小钱");
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_jurisdiction));
        assertEquals("演示模式，无法管理权限！", AddDeviceSteps.toast());
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_period));
        assertEquals("演示模式，无法管理使用周期！", AddDeviceSteps.toast());
        assertTrue(app.until(() -> "启用".contentEquals(((TextView) settings.findViewById(R.id.tv_user_license)).getText()), 5000));
        // Counts enable calls, so the refused enable can be shown to send nothing.
        int sent = AppRunner.server().calls("lockuser/updateOpenConfine");
        AddDeviceSteps.tap(app, settings.findViewById(R.id.rl_user_license));
        assertEquals("演示模式，禁止启用用户！", AddDeviceSteps.toast());
        app.run(1500);
        assertEquals(sent, AppRunner.server().calls("lockuser/updateOpenConfine"));
        settings.finish();

        // 小孙 is on the server only: the lock answers the delete with 00
        UserSettingActivity sun = LockUserSteps.openSettings(app, users, "小孙");
        AddDeviceSteps.tap(app, sun.findViewById(R.id.rl_del_user));
        LockUserSteps.popup(app).findViewById(R.id.btn_confirm).performClick();
        toast(app, "删除失败");
        // A refused delete leaves the settings screen open and the user on the server.
        assertFalse(sun.isFinishing());
        assertTrue(lock.server.users.containsKey(gone.id));
    }
}
