/*
 * Exercises a lock's gateway list and the two join screens it leads to, with the fake server and a
 * FakeLock bound through LockSteps. The list is reached either from a bound lock's settings or,
 * for a just-added lock, by opening BindGatewayActivity directly with the add bind type. Both
 * paths first link the app to the lock the way the lock screen does. Tests then tap rows or
 * buttons and wait for the join screen's success or error panel. They check the gateway id on both
 * the server record and the fake lock.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.row;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.rows;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.showCode;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.tap;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static com.quaremex.smartlock.jobs.LockSteps.boundLock;
import static com.quaremex.smartlock.jobs.LockSteps.devices;
import static com.quaremex.smartlock.jobs.LockSteps.inDialog;
import static com.quaremex.smartlock.jobs.LockSteps.linkAsLockScreen;
import static com.quaremex.smartlock.jobs.LockSteps.next;
import static com.quaremex.smartlock.jobs.LockSteps.openSettings;
import static com.quaremex.smartlock.jobs.LockSteps.serverLock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeSuccessActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.BindGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.GatewayNetActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockBindGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gateways of a lock (from its settings), and joining the lock to one of them. */
@RunWith(RobolectricTestRunner.class)
public class LockGatewayJobTest {
    private final AppRunner app = new AppRunner();
    /**
     * The fake lock for tearDown; each test sets it through boundLock before any screen opens.
     */
    private FakeLock lock;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, lock);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The gateway list of a lock just added: the add-lock flow leaves the new lock linked, and its success step opens
     * the list when the home has a gateway.
     */
    private Activity gatewaysOfNewLock(DeviceState.Lock server, String phone) {
        linkAsLockScreen(app, server);
        // The intent carries the lock user, the lock and BIND_TYPE_ADD; that bind type is what
        // shows the scan entry the just-added tests check and tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindGatewayActivity.class)
                .putExtra(BindGatewayActivity.KEY_NOW_LOCK_USER_ID, server.userOf(phone).id)
                .putExtra(BindGatewayActivity.KEY_LOCKID, server.id)
                .putExtra(BindGatewayActivity.KEY_BIND_TYPE, BindGatewayActivity.BIND_TYPE_ADD);
        return app.open(BindGatewayActivity.class, intent);
    }

    /** The gateway list of a bound lock, from its lock screen's settings. */
    private Activity gatewaysFromSettings(DeviceState.Lock server, String phone) {
        // The same link step as the add path, done before settings open so the join reached from
        // the list finds the lock connected.
        linkAsLockScreen(app, server);
        LockHighSettingActivity settings = openSettings(app, server, phone);
        tap(app, settings.findViewById(R.id.rl_gateway));
        return next(app, BindGatewayActivity.class);
    }

    @Test
    public void lockLeavesItsGatewayAndJoinsAnother() {
        String phone = "13900100141";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Gateway hall = devices().addGateway("GW10000000000141", home, "门厅网关");
        DeviceState.Gateway yard = devices().addGateway("GW10000000000142", home, "院子网关");
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        // Set on the server record only, before the list opens, so the list loads with the lock
        // already on the hall gateway.
        server.gatewayId = hall.id;
        Activity gateways = gatewaysFromSettings(server, phone);
        // The current gateway appears in the bound header, and the list holds the home's other
        // gateways, so two gateways give one row.
        RecyclerView others = rows(app, gateways, R.id.rv_mount_device);
        assertEquals("门厅网关", text(gateways.findViewById(R.id.tv_bind_lock_name)));
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals("院子网关", text(row(others, 0, R.id.tv_device_name)));
        // Scanning a new gateway is offered on the add path only; from settings the entry is
        // hidden.
        assertEquals(View.GONE, gateways.findViewById(R.id.ll_scan).getVisibility());

        tap(app, gateways.findViewById(R.id.btn_untied));
        // Unbinding asks for confirmation in a dialog; the success toast and a null server
        // gatewayId both follow the submit.
        inDialog(app, R.id.btn_submit).performClick();
        assertTrue(app.until(() -> "解绑网关成功".equals(toast()), 10000));
        assertNull(server.gatewayId);
        // After the unbind the list comes back with both gateways and the bound header hides; rows
        // is read again on each check of the condition.
        assertTrue(app.until(() -> rows(app, gateways, R.id.rv_mount_device).getAdapter().getItemCount() == 2, 10000));
        assertEquals(View.GONE, gateways.findViewById(R.id.ll_bind).getVisibility());

        // Row 1 is tapped, and the final id checks show it was the yard gateway.
        tap(app, rows(app, gateways, R.id.rv_mount_device).findViewHolderForAdapterPosition(1).itemView);
        Activity joining = next(app, LockBindGatewayActivity.class);
        // The join goes through both the lock and the server, so it gets 30 seconds rather than
        // 10.
        assertTrue(app.until(() -> joining.findViewById(R.id.rl_succ).getVisibility() == View.VISIBLE, 30000));
        // Long.valueOf is used because gatewayId is a boxed Long that is null when unbound, as the
        // unbind checks above show.
        assertEquals(Long.valueOf(yard.id), server.gatewayId);
        assertEquals(yard.id, lock.gatewayId());
    }

    @Test
    public void lockJustAddedJoinsTheHomesGateway() {
        String phone = "13900100151";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Gateway gateway = devices().addGateway("GW10000000000151", home, "智能网关");
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        Activity gateways = gatewaysOfNewLock(server, phone);
        RecyclerView list = rows(app, gateways, R.id.rv_mount_device);
        assertEquals(View.VISIBLE, gateways.findViewById(R.id.ll_scan).getVisibility());
        assertEquals(View.GONE, gateways.findViewById(R.id.ll_bind).getVisibility());
        // The home's only gateway is row 0; on the add path the tap opens GatewayNetActivity
        // rather than LockBindGatewayActivity.
        tap(app, list.findViewHolderForAdapterPosition(0).itemView);
        Activity net = next(app, GatewayNetActivity.class);
        assertTrue(app.until(() -> net.findViewById(R.id.rl_netting_succ).getVisibility() == View.VISIBLE, 30000));
        assertEquals(gateway.id, lock.gatewayId());
        assertEquals(Long.valueOf(gateway.id), server.gatewayId);
        tap(app, net.findViewById(R.id.btn_submit));
        // Submitting the success panel returns to the main screen, which ends the add flow.
        next(app, MainActivity2.class);
    }

    @Test
    public void gatewayGoneFromTheServerEndsTheJoinWithTheReason() {
        String phone = "13900100181";
        long home = LockSteps.logIn(app, phone);
        DeviceState.Gateway yard = devices().addGateway("GW10000000000181", home, "院子网关");
        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        Activity gateways = gatewaysFromSettings(server, phone);
        RecyclerView list = rows(app, gateways, R.id.rv_mount_device);
        assertEquals(1, list.getAdapter().getItemCount());

        // the gateway is deleted elsewhere while the list is open
        devices().removeGateway(yard.id);
        // The open list still shows the removed gateway, so this tap starts a join that the server
        // must refuse.
        tap(app, list.findViewHolderForAdapterPosition(0).itemView);
        Activity joining = next(app, LockBindGatewayActivity.class);
        assertTrue(app.until(() -> joining.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE, 30000));
        // The error panel shows the server's reason, and the lock stays without a gateway.
        assertEquals("网关不存在", text(joining.findViewById(R.id.tv_error_hint)));
        assertNull(server.gatewayId);
    }

    @Test
    public void newGatewayScannedFromTheLocksGatewayListIsBoundAndJoined() {
        String phone = "13900100161";
        long home = LockSteps.logIn(app, phone);
        // a first gateway added by its code earlier in the session
        Intent first = new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class)
                .putExtra(ScanCodeActivity.KEY_STATE, ScanCodeActivity.ADD_GATEWAY);
        // showCode hands the scan screen the code text; returning from the success screen lands on
        // the main screen before the lock is bound.
        showCode(app, app.open(ScanCodeActivity.class, first), "https://d.quaremex.example/q?mc=02&sc=XX01&sn=GW10000000000161");
        tap(app, next(app, ScanCodeSuccessActivity.class).findViewById(R.id.tv_return));
        next(app, MainActivity2.class);

        lock = boundLock(phone, home, "0102", "1.0.30", 1);
        DeviceState.Lock server = serverLock(lock);
        Activity gateways = gatewaysOfNewLock(server, phone);
        // Scanning from the list binds the new gateway to the home and joins the lock in one pass,
        // going straight to GatewayNetActivity.
        tap(app, gateways.findViewById(R.id.ll_scan));
        Activity scan = next(app, ScanCodeActivity.class);
        showCode(app, scan, "https://d.quaremex.example/q?mc=02&sc=XX01&sn=GW10000000000162");
        Activity net = next(app, GatewayNetActivity.class);
        DeviceState.Gateway gateway = devices().gatewayBySn("GW10000000000162");
        // The scanned gateway is created on the server under the current home, found by the serial
        // the code carried.
        assertEquals(home, gateway.homeId);
        assertTrue(app.until(() -> net.findViewById(R.id.rl_netting_succ).getVisibility() == View.VISIBLE, 30000));
        assertEquals(gateway.id, lock.gatewayId());
    }
}
