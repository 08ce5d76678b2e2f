/*
 * Tests the device-type choice, the lock model list and Bluetooth binding against simulated locks
 * in range. Each binding test logs in, opens the model list, picks a row, starts the search, and
 * polls the add-lock screen's step fragment until it reaches the password step. After a password
 * is entered it polls for the success or error step. The tests then compare the server's lock
 * record with the fake lock's own state. A second FakeLock field serves the tests that bind or
 * reject a second lock, and finish takes both fake locks out of range.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.logIn;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.openChoice;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.row;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.rows;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.step;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.tap;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.inuker.bluetooth.library.FakeRadio;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.AddGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.AddLockActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.StartAddLockActivity;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddErrorFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.InputPwdFragment;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the device type, picking the lock model, binding a new lock over Bluetooth (AddStart → Adding → InputPwd
 * → AddSucceed or AddError), against the backend stand-in and a simulated lock in range.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLockJobTest {
    private final AppRunner app = new AppRunner();
    private FakeLock lock;
    /**
     * Used only by the tests that make a second lock, and null otherwise.
     */
    private FakeLock other;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, lock, other);
    }

    /**
     * Logs in and taps the add-lock tile. The model list has to open next.
     */
    private Activity modelList(String phone) {
        logIn(app, phone);
        tap(app, openChoice(app).findViewById(R.id.ll_add_lock));
        Activity addLock = app.follow(5000);
        assertTrue(addLock instanceof AddLockActivity);
        return addLock;
    }

    /** Picks the model in the row and taps "start": the app looks for a lock in pairing mode. */
    private Activity startBinding(Activity addLock, int model) {
        return startBinding(addLock, model, false);
    }

    /**
     * model is the row position: row 0 binds the 0101 locks, row 1 is 0102 and row 3 is 0104 in
     * these tests. With bluetoothGoesOff, Bluetooth is switched off right after the start click.
     */
    private Activity startBinding(Activity addLock, int model, boolean bluetoothGoesOff) {
        RecyclerView list = rows(app, addLock, R.id.rv_lock_list);
        tap(app, row(list, model, R.id.rl_main));
        Activity start = app.follow(5000);
        assertTrue(start instanceof StartAddLockActivity);
        // Lets the first step fragment attach before its button is clicked directly.
        app.run(0);
        step(start).getView().findViewById(R.id.btn_submit).performClick();
        if (bluetoothGoesOff) {
            FakeRadio.setBluetoothOn(false); // just as the search is to begin
        }
        return start;
    }

    private void enterSuperPassword(Activity start, String pwd, String again) {
        View view = step(start).getView();
        ((EditText) view.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) view.findViewById(R.id.et_pwd2)).setText(again);
        tap(app, view.findViewById(R.id.btn_submit));
    }

    private static String hint(Activity start, int id) {
        return ((TextView) step(start).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void lockNeedsBluetoothOnGatewayDoesNot() {
        logIn(app, "13900070001");
        FakeRadio.setBluetoothOn(false);
        Activity choice = openChoice(app);

        tap(app, choice.findViewById(R.id.ll_add_lock));
        assertNull(app.follow(500));
        assertTrue(FakeRadio.isBluetoothOn());
        tap(app, choice.findViewById(R.id.ll_add_lock));
        assertTrue(app.follow(5000) instanceof AddLockActivity);

        FakeRadio.setBluetoothOn(false);
        tap(app, choice.findViewById(R.id.ll_add_gateway));
        assertTrue(app.follow(5000) instanceof AddGatewayActivity);
    }

    @Test
    public void modelListOffersTheServersModelsAndTheScanner() {
        Activity addLock = modelList("13900070002");
        RecyclerView list = rows(app, addLock, R.id.rv_lock_list);
        int models = AppRunner.server().state().devices().lockKinds().size();
        // The list has one row for each lock kind the server offers, plus one more row.
        assertEquals(models + 1, list.getAdapter().getItemCount());
        assertTrue(AppRunner.visibleTexts(addLock).contains("网关智能锁"));
        assertTrue(AppRunner.visibleTexts(addLock).contains("找不到我的门锁型号"));

        tap(app, row(list, 1, R.id.rl_main));
        Activity start = app.follow(5000);
        assertTrue(start instanceof StartAddLockActivity);
        assertEquals("0102", start.getIntent().getStringExtra(StartAddLockActivity.KIND_LOCK));
        // A plain model pick passes GATEWAY_EXIST 0; the -1 default would show that the extra is
        // missing.
        assertEquals(0, start.getIntent().getIntExtra(StartAddLockActivity.GATEWAY_EXIST, -1));

        tap(app, addLock.findViewById(R.id.ll_scan));
        Activity scan = app.follow(5000);
        assertTrue(scan instanceof ScanCodeActivity);
        // The scanner opened from the model list starts in the ADD_LOCK state.
        assertEquals(ScanCodeActivity.ADD_LOCK, scan.getIntent().getIntExtra(ScanCodeActivity.KEY_STATE, -1));
    }

    @Test
    public void newLockIsBoundOverBluetoothWithASuperPassword() {
        lock = new FakeLock("C8:FD:19:07:00:03", "0101", "QL0101070003");
        lock.putInRange();
        Activity start = startBinding(modelList("13900070003"), 0);

        // Allows up to 30 s for the search and connection to reach the password step.
        assertTrue(app.until(() -> step(start) instanceof InputPwdFragment, 30000));
        // For a lock with no keypad password, the step asks the user to set one; the next test
        // shows the other hint.
        assertEquals("请设置高级管理员密码", hint(start, R.id.tv_hint1));
        // Entries that do not match give a toast and stay on the step, so the matching pair can be
        // entered next.
        enterSuperPassword(start, "123456", "123457");
        assertEquals("两次密码不一致", toast());
        enterSuperPassword(start, "123456", "123456");

        assertTrue(app.until(() -> step(start) instanceof AddSucceedFragment, 20000));
        // Server and lock have to agree: both bound, the same super password, the home saved by
        // logIn, the lock's Wi-Fi MAC in hex, the server's lock id, and the account's user in
        // group 1.
        DeviceState.Lock bound = AppRunner.server().state().devices().lockBySerial("QL0101070003");
        assertTrue(bound.bound);
        assertEquals("123456", bound.superPwd);
        assertEquals(SaveUtil.loadHomeId().longValue(), bound.homeId);
        assertEquals(lock.wifiMacHex(), bound.lockMac);
        assertTrue(lock.isBound());
        assertEquals(bound.id, lock.lockId());
        assertEquals("123456", lock.superPassword());
        assertEquals(1, lock.user(bound.userOf("13900070003").id).group);
        // The Bluetooth revision reaches the server after the success step is shown, so it is
        // polled.
        assertTrue(app.until(() -> "V1.2".equals(bound.bluetoothRevision), 10000));

        step(start).getView().findViewById(R.id.btn_finish).performClick();
        assertTrue(app.follow(5000) instanceof MainActivity2);
        // After finish returns home, SaveUtil's add status reads true.
        assertTrue(SaveUtil.getAddStatue());
    }

    @Test
    public void bindingFailsOnAWrongSuperPasswordOrAnotherAccountsLock() {
        // Bluetooth off as the search begins: the app turns it on and searches then; a lock whose admin password
        // was set on its keypad asks for it; a short one is refused before anything is sent
        lock = new FakeLock("C8:FD:19:07:00:04", "0101", "QL0101070004").keypadSuperPassword("654321");
        lock.putInRange();
        Activity start = startBinding(modelList("13900070004"), 0, true);
        assertTrue(app.until(() -> step(start) instanceof InputPwdFragment, 30000));
        assertEquals("请输入高级管理员密码", hint(start, R.id.tv_hint1));
        // A five-digit password is refused with a toast. After 1.5 s more, the lock's recorded
        // commands must not include 0x0A, showing nothing was sent.
        enterSuperPassword(start, "65432", "65432");
        assertEquals("密码最少6位数", toast());
        app.run(1500);
        assertFalse(lock.commands().contains(0x0A));
        // A password that differs from the keypad's 654321 ends on the error step. The server's
        // record is then removed, polled until null, and the lock stays unbound.
        enterSuperPassword(start, "111111", "111111");
        assertTrue(app.until(() -> step(start) instanceof AddErrorFragment, 20000));
        assertEquals("绑定失败", hint(start, R.id.tv_hint));
        assertTrue(app.until(() -> AppRunner.server().state().devices().lockBySerial("QL0101070004") == null, 5000));
        assertFalse(lock.isBound());
        tap(app, step(start).getView().findViewById(R.id.btn_submit));
        assertTrue(app.follow(5000) instanceof MainActivity2);
        // Taking the first lock out of range leaves only the second lock for the next search to
        // find.
        lock.leave();

        // a lock reset at its keypad while another account still has it: the server says so, with its number
        DeviceState devices = AppRunner.server().state().devices();
        long otherHome = AppRunner.server().state().homes().first("13900070005").id;
        // Seeds the serial as a bound lock under another account's home, so the server refuses it
        // and its message names the serial.
        devices.addLock("QL0101070005", "0101", otherHome, "13900070005").bound = true;
        other = new FakeLock("C8:FD:19:07:00:05", "0101", "QL0101070005");
        other.putInRange();
        tap(app, openChoice(app).findViewById(R.id.ll_add_lock));
        Activity again = startBinding(app.follow(5000), 0);
        assertTrue(app.until(() -> step(again) instanceof AddErrorFragment, 30000));
        assertEquals("门锁已被其他用户绑定\nQL0101070005", hint(again, R.id.tv_hint));
        // The lock's recorded commands must not include 0x02 after this refusal.
        assertFalse(other.commands().contains(0x02));
    }

    @Test
    public void aRetriedBindKeepsItsSuccessAndASecondLockBindsInTheSameSession() {
        // A bind that failed on a wrong password is retried with the keypad's password and
        // succeeds. A new Wi-Fi lock then binds in the same session.
        lock = new FakeLock("C8:FD:19:07:00:06", "0101", "QL0101070006").keypadSuperPassword("654321");
        lock.putInRange();
        Activity first = startBinding(modelList("13900070006"), 0);
        assertTrue(app.until(() -> step(first) instanceof InputPwdFragment, 30000));
        enterSuperPassword(first, "111111", "111111");
        assertTrue(app.until(() -> step(first) instanceof AddErrorFragment, 20000));
        tap(app, step(first).getView().findViewById(R.id.btn_submit));
        assertTrue(app.follow(5000) instanceof MainActivity2);

        tap(app, openChoice(app).findViewById(R.id.ll_add_lock));
        Activity retry = startBinding(app.follow(5000), 0);
        assertTrue(app.until(() -> step(retry) instanceof InputPwdFragment, 30000));
        enterSuperPassword(retry, "654321", "654321");
        assertTrue(app.until(() -> step(retry) instanceof AddSucceedFragment, 20000));
        // Ten more seconds pass, and the retried bind must still show its success step.
        app.run(10000);
        assertTrue(step(retry) instanceof AddSucceedFragment);
        assertTrue(AppRunner.server().state().devices().lockBySerial("QL0101070006").bound);
        tap(app, step(retry).getView().findViewById(R.id.btn_finish));
        assertTrue(app.follow(5000) instanceof MainActivity2);
        lock.leave();

        // a second new lock, a Wi-Fi one with no password set on its keypad
        other = new FakeLock("C8:FD:19:07:00:07", "0104", "QL0104070007");
        other.putInRange();
        tap(app, openChoice(app).findViewById(R.id.ll_add_lock));
        // Row 3 is the 0104 model that the second lock reports.
        Activity second = startBinding(app.follow(5000), 3);
        assertTrue(app.until(() -> step(second) instanceof InputPwdFragment, 30000));
        enterSuperPassword(second, "123456", "123457");
        assertEquals("两次密码不一致", toast());
        enterSuperPassword(second, "123456", "123456");
        assertTrue(app.until(() -> step(second) instanceof AddSucceedFragment, 20000));
        // The second lock's own state shows it bound as well.
        assertTrue(other.isBound());
    }
}
