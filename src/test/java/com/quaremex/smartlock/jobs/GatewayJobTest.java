/*
 * Robolectric tests that drive the gateway control screen through AppRunner against a fake
 * backend, which the tests seed through DeviceState and HomeState and then read back to check
 * results. Each test logs in, seeds a gateway and sometimes a lock, opens GateWayControlActivity
 * with the gateway id as an extra, taps views through the shared step helpers and waits with
 * app.until for the backend or the UI to change. The lock field is shared with tearDown, so a
 * FakeLock a test stores there is handed to AddDeviceSteps.finish. The last test replaces RxJava's
 * computation scheduler with a TestScheduler and must restore it in its finally block.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.row;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.rows;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.tap;
import static com.quaremex.smartlock.jobs.LockSteps.boundLock;
import static com.quaremex.smartlock.jobs.LockSteps.devices;
import static com.quaremex.smartlock.jobs.LockSteps.inDialog;
import static com.quaremex.smartlock.jobs.LockSteps.next;
import static com.quaremex.smartlock.jobs.LockSteps.popup;
import static com.quaremex.smartlock.jobs.LockSteps.serverLock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.GatewayJumpBindLockActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GatWayHomeSelectActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.server.BackendState;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gateway screen (info, rename, its locks, unbind, delete), moving it to another home, binding a lock from it. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own runner.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Only set by tests that keep the lock they create; it stays null in the others when tearDown
     * runs.
     */
    private FakeLock lock;

    @After
    public void tearDown() {
        // Runs after every test, whether or not lock was assigned.
        AddDeviceSteps.finish(app, lock);
    }

    /** Opens the gateway screen as the home screen's gateway banner does and waits for its locks. */
    private Activity openGateway(DeviceState.Gateway gateway) {
        // GATEWAY_ID is the only extra, so the screen loads everything else from the backend by
        // that id.
        Activity screen = app.open(GateWayControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GateWayControlActivity.class)
                        .putExtra("GATEWAY_ID", gateway.id));
        // Called for its wait on the lock list; callers fetch the list again themselves.
        rows(app, screen, R.id.rv_lock_list);
        return screen;
    }

    /** The first lock's bind state as its row shows it, null before the row is laid out again. */
    private static String bindStatus(RecyclerView locks) {
        // Returns null while position 0 has no bound holder, for example while the adapter change
        // is still waiting for layout, so the until loops that call this simply try again.
        RecyclerView.ViewHolder holder = locks.findViewHolderForAdapterPosition(0);
        return holder == null ? null : text(holder.itemView.findViewById(R.id.tv_bind_status));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void gatewayShowsItsLocksIsRenamedLetsALockGoAndIsDeleted() {
        String phone = "13900100011";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Gateway gateway = devices().addGateway("GW10000000000011", home, "智能网关");
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        // Linking the backend's lock record to the gateway is what makes the row read bound; the
        // bind test leaves this out so its row reads unbound.
        serverLock(lock).gatewayId = gateway.id;

        Activity screen = openGateway(gateway);
        assertEquals("ID:  GW10000000000011", text(screen.findViewById(R.id.tv_device_zibgg)));
        assertEquals("固件版本:  1.0.5", text(screen.findViewById(R.id.tv_device_firmware_version)));
        RecyclerView locks = rows(app, screen, R.id.rv_lock_list);
        assertEquals("已绑定", text(row(locks, 0, R.id.tv_bind_status)));
        // a lock's row opens its lock screen
        row(locks, 0, R.id.root_main).performClick();
        // getNextStartedActivity consumes the recorded intent, so it only sees the launch caused
        // by the row click.
        Intent lockScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockControlActivity.class.getName(), lockScreen.getComponent().getClassName());
        assertEquals(serverLock(lock).id, lockScreen.getLongExtra("LOCK_ID", 0));
        // The flag is 1 because this lock has a gateway id on the backend.
        assertEquals(1, lockScreen.getIntExtra("BUNDLE_LOCK_HAVE_GATEWAY", 0));

        // an empty name is refused on the screen and nothing is sent
        EditText name = screen.findViewById(R.id.txv_gateway_name);
        tap(app, screen.findViewById(R.id.iv_edit));
        name.setText("");
        tap(app, screen.findViewById(R.id.btn_save_gateway));
        assertEquals("名字不能为空", AddDeviceSteps.toast());
        // A count of zero shows the empty name is rejected on the client before any request is
        // made.
        assertEquals(0, AppRunner.server().calls("gateway/updateGatewayName"));
        name.setText("门厅网关");
        tap(app, screen.findViewById(R.id.btn_save_gateway));
        // Polls the backend's gateway record, so the test passes only once the rename has reached
        // the server.
        assertTrue(app.until(() -> "门厅网关".equals(gateway.name), 10000));

        // the gateway is not deleted while a lock is bound to it
        tap(app, screen.findViewById(R.id.fl_more));
        // popup returns the shown popup's root, looked up by a view id inside it; the item is then
        // found in that root and clicked.
        popup(app, R.id.ll_delete_gatway).findViewById(R.id.ll_delete_gatway).performClick();
        assertEquals("有设备绑定，不能删除网关", AddDeviceSteps.toast());

        // The list is fetched again because the earlier rename and refusal may have caused a new
        // layout.
        tap(app, row(rows(app, screen, R.id.rv_lock_list), 0, R.id.btn_untied));
        inDialog(app, R.id.btn_submit).performClick();
        assertTrue(app.until(() -> "解绑成功".equals(AddDeviceSteps.toast()), 10000));
        assertNull(serverLock(lock).gatewayId);
        // bindStatus may be null between layouts; equals on the literal handles that and the loop
        // keeps waiting.
        assertTrue(app.until(() -> "未绑定".equals(bindStatus(rows(app, screen, R.id.rv_lock_list))), 10000));

        tap(app, screen.findViewById(R.id.fl_more));
        popup(app, R.id.ll_delete_gatway).findViewById(R.id.ll_delete_gatway).performClick();
        // A confirmation popup follows the delete item, now that no lock is bound; confirming it
        // returns to MainActivity2.
        popup(app, R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        next(app, MainActivity2.class);
        assertNull(devices().gateway(gateway.id));
    }

    @Test
    public void gatewayMovesToAnotherHomeOfTheAccount() {
        String phone = "13900100021";
        LockSteps.logIn(app, phone);
        // Both homes belong to the same account; the second is added after login, so the selector
        // screen must ask the backend to list it.
        BackendState state = AppRunner.server().state();
        HomeState.Home first = state.homes().first(phone);
        HomeState.Home second = state.homes().add(phone, "老家");
        DeviceState.Gateway gateway = devices().addGateway("GW10000000000021", first.id, "智能网关");

        // Opened without openGateway because this gateway has no locks; the test waits for the ID
        // text instead.
        Activity screen = app.open(GateWayControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GateWayControlActivity.class)
                        .putExtra("GATEWAY_ID", gateway.id));
        TextView id = screen.findViewById(R.id.tv_device_zibgg);
        assertTrue(app.until(() -> "ID:  GW10000000000021".contentEquals(id.getText()), 10000));
        tap(app, screen.findViewById(R.id.fl_more));
        popup(app, R.id.ll_home_select).findViewById(R.id.ll_home_select).performClick();
        Activity homes = next(app, GatWayHomeSelectActivity.class);
        RecyclerView list = rows(app, homes, R.id.rc_home);
        // Two rows: the account's first home and the one added above, with the added home expected
        // at index 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("老家", text(row(list, 1, R.id.tv_home_name)));
        row(list, 1, R.id.rl_main).performClick();
        // The selector finishes itself once the move is saved.
        assertTrue(app.until(homes::isFinishing, 10000));
        assertEquals("更新成功", AddDeviceSteps.toast());
        // The backend's gateway record now points at the second home.
        assertEquals(second.id, gateway.homeId);
    }

    @Test
    public void lockIsBoundToTheGatewayFromItsScreen() {
        String phone = "13900100031";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Gateway gateway = devices().addGateway("GW10000000000031", home, "智能网关");
        lock = boundLock(phone, home, "0102", "1.0.30", 1);

        Activity screen = openGateway(gateway);
        RecyclerView locks = rows(app, screen, R.id.rv_lock_list);
        // The lock has no gateway id on the backend, so its row offers bind.
        assertEquals("未绑定", text(row(locks, 0, R.id.tv_bind_status)));
        tap(app, row(locks, 0, R.id.btn_bind));
        Activity bind = next(app, GatewayJumpBindLockActivity.class);
        tap(app, bind.findViewById(R.id.btn_next));
        // The whole Bluetooth bind flow with the fake lock gets up to 40 seconds.
        assertTrue(app.until(() -> bind.findViewById(R.id.rl_succ).getVisibility() == View.VISIBLE, 40000));
        assertEquals(gateway.id, lock.gatewayId());
        // The backend stores the id as a Long, hence the boxing for assertEquals.
        assertEquals(Long.valueOf(gateway.id), serverLock(lock).gatewayId);
        // back on the gateway screen, its poll starts again and the row shows the bind
        tap(app, bind.findViewById(R.id.btn_succ_submit));
        // The row updates only after the gateway screen's poll restarts on return, so the wait
        // allows 25 seconds.
        assertTrue(app.until(() -> "已绑定".equals(bindStatus(rows(app, screen, R.id.rv_lock_list))), 25000));
    }

    /** The lock, out of reach, twice reports the app not linked: one result poll asks, and it ends with the bind. */
    @Test
    public void aSecondUnlinkedReportLeavesNoPollRunning() {
        String phone = "13900100032";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Gateway gateway = devices().addGateway("GW10000000000032", home, "智能网关");
        // This overload takes a serial and a MAC address; its result is not kept in the field.
        LockSteps.boundLock(phone, "0102", "QL0102100321", "C8:FD:10:03:02:11");
        Activity screen = openGateway(gateway);
        tap(app, row(rows(app, screen, R.id.rv_lock_list), 0, R.id.btn_bind));
        Activity bind = next(app, GatewayJumpBindLockActivity.class);
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler now gets the TestScheduler, so timers on it
        // fire only when the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            tap(app, bind.findViewById(R.id.btn_next));
            // Advancing one second lets the first delayed step of the bind fire.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // The saved connect address matching the lock's MAC shows the app has started
            // connecting to it.
            assertTrue(app.until(() -> "C8:FD:10:03:02:11".equals(SaveUtil.loadBleConnectAddr()), 10000));
            for (int report = 0; report < 2; report++) {
                // Each event reports status 0 with a disconnected state, standing in for the
                // lock's report that the app is not linked.
                EventBus.getDefault().post(new BleBean<>(0, "BLE_CMD_ONCE_APP_CONNECT_STATUS",
                        new BleOnceAppConnectBean(BleManager.BLE_STATUS_DISCONNECT)));
            }
            // two minutes: the poll, the Bluetooth retries and the timeouts run out
            for (int second = 0; second < 120; second += 10) {
                // Twelve steps of 10 seconds cover the two minutes, and app.run(500) after each
                // lets the main thread handle what the timers posted.
                clock.advanceTimeBy(10, TimeUnit.SECONDS);
                app.run(500);
            }
            assertEquals(View.VISIBLE, bind.findViewById(R.id.rl_succ).getVisibility());
            // Poll count taken after the bind has finished.
            int polls = AppRunner.server().calls("gateway/remoteNetworkingResult");
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            app.run(1500);
            // An equal count after another 60 simulated seconds shows no result poll is still
            // scheduled.
            assertEquals(polls, AppRunner.server().calls("gateway/remoteNetworkingResult"));
        } finally {
            // Clearing the handler gives later tests the real scheduler back, even when an
            // assertion failed.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
