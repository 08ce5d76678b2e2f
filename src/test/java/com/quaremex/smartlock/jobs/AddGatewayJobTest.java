/*
 * Tests the scan, gateway and gateway-then-lock flows through their screens. Each test logs in
 * through AddDeviceSteps, seeds gateways or locks into the server's device state, and opens
 * screens either directly with extras or by tapping. It then asserts on the next screen, its
 * intent extras, toasts and what the server stored. CODE is filled with String.format and fed to
 * the scanner with showCode. tearDown passes the shared runner and the lock field, when one was
 * made, to finish.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.logIn;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.openChoice;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.row;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.rows;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.showCode;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.step;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.tap;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.AddGatewayHintActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.AddGatewaySuccessToBindLockActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.AddLockActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.BindGateWayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceHomeGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeSuccessActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanGatWayFailActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.SearchNoGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.StartAddLockActivity;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.InputPwdFragment;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Scanning a QR code (lock or gateway), adding a gateway (guide, or the serial number by hand), adding a lock under
 * a gateway just added, the scan or bind failure screen, picking a home gateway before binding, no gateway found.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGatewayJobTest {
    /**
     * Takes three values: two two-digit codes and a serial number. For a lock scan, codes "01" and
     * "02" lead to KIND_LOCK "0102" on the start screen.
     */
    private static final String CODE = "https://d.quaremex.example/q?mc=%s&sc=XX%s&sn=%s";

    private final AppRunner app = new AppRunner();
    /**
     * Set only by the test that binds a lock, and null in the other tests.
     */
    private FakeLock lock;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, lock);
    }

    /**
     * Builds an explicit intent for the screen and adds extras only when they are given. Null
     * extras yield a bare intent.
     */
    private <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return app.open(type, intent);
    }

    /** The scan screen as its caller opens it (KEY_STATE 0 from the lock models, 1 from the gateway guide). */
    private Activity scanScreen(int state) {
        Bundle extras = new Bundle();
        extras.putInt(ScanCodeActivity.KEY_STATE, state);
        return open(ScanCodeActivity.class, extras);
    }

    /**
     * The server's device state, read fresh on each call so a test sees what the app's requests
     * changed.
     */
    private DeviceState devices() {
        return AppRunner.server().state().devices();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A lock code read from the scanner opens its model's start screen. In the same session, the
     * gateway guide's scan then binds a new gateway to the logged-in home.
     */
    @Test
    public void scannedLockCodeOpensItsModelAndGatewayCodeBindsTheGateway() {
        long home = logIn(app, "13900070011");
        tap(app, openChoice(app).findViewById(R.id.ll_add_lock));
        tap(app, app.follow(5000).findViewById(R.id.ll_scan));
        Activity scan = app.follow(5000);
        // Opened from the lock path, the scan screen hides the manual-entry link; from the gateway
        // guide the link is shown.
        assertEquals(View.GONE, scan.findViewById(R.id.tv_manual).getVisibility());
        showCode(app, scan, String.format(CODE, "01", "02", "QL0102070011"));
        Activity start = app.follow(5000);
        assertTrue(start instanceof StartAddLockActivity);
        assertEquals("0102", start.getIntent().getStringExtra(StartAddLockActivity.KIND_LOCK));

        // Opens the choice again without logging out, so the second flow runs on the same login.
        tap(app, openChoice(app).findViewById(R.id.ll_add_gateway));
        Activity gateways = app.follow(5000);
        RecyclerView kinds = rows(app, gateways, R.id.rv_gateway_list);
        assertTrue(AppRunner.visibleTexts(gateways).contains("智能网关"));
        tap(app, row(kinds, 0, R.id.rl_main));
        Activity guide = app.follow(5000);
        assertTrue(guide instanceof AddGatewayHintActivity);
        tap(app, guide.findViewById(R.id.btn_submit));
        Activity gatewayScan = app.follow(5000);
        // The guide opens the scan screen in the ADD_GATEWAY state, which decides what the scanner
        // does with a code.
        assertEquals(ScanCodeActivity.ADD_GATEWAY, gatewayScan.getIntent().getIntExtra(ScanCodeActivity.KEY_STATE, -1));
        showCode(app, gatewayScan, String.format(CODE, "02", "01", "GW07000000000011"));
        // Waits longer here because binding the gateway goes through the server before the success
        // screen opens.
        Activity added = app.follow(10000);
        assertTrue(added instanceof ScanCodeSuccessActivity);
        assertEquals("添加网关成功", toast());
        // The serial is looked up on the server, which has to hold it under the logged-in home and
        // have passed its id on to the success screen.
        DeviceState.Gateway gateway = devices().gatewayBySn("GW07000000000011");
        assertEquals(home, gateway.homeId);
        assertEquals(gateway.id, added.getIntent().getLongExtra(ScanCodeSuccessActivity.GATEWAYID, 0));
    }

    /**
     * Serial entry by hand: an empty field and a short serial are refused with toasts, a serial
     * held by another home is refused after the server check, and a free serial binds.
     */
    @Test
    public void gatewaySerialTypedByHandIsCheckedThenBound() {
        long home = logIn(app, "13900070012");
        // Seeds a gateway under the first home of a different phone number, so the third submit
        // below finds its serial already taken.
        devices().addGateway("GW07000000000099", AppRunner.server().state().homes().first("13900070099").id, "网关");
        Activity guide = open(AddGatewayHintActivity.class, null);
        tap(app, guide.findViewById(R.id.btn_submit));
        Activity scan = app.follow(5000);
        assertEquals("手动输入", text(scan, R.id.tv_manual));
        tap(app, scan.findViewById(R.id.tv_manual));
        Activity serial = app.follow(5000);
        assertTrue(serial instanceof BindGateWayActivity);
        // Choosing manual entry also closes the scan screen.
        assertTrue(scan.isFinishing());

        EditText number = serial.findViewById(R.id.ed_bind_gateway_sequence);
        tap(app, serial.findViewById(R.id.btn_bind_gateway));
        // An empty field is checked before the length, and each refusal only shows a toast.
        assertEquals("请输入网关序列号", toast());
        number.setText("GW0700");
        tap(app, serial.findViewById(R.id.btn_bind_gateway));
        assertEquals("序列号必须为16位", toast());
        number.setText("GW07000000000099");
        tap(app, serial.findViewById(R.id.btn_bind_gateway));
        // The taken serial is refused only after a round trip to the server, so the toast is
        // polled. follow(0) returning null shows that no screen was started.
        assertTrue(app.until(() -> "网关已被绑定".equals(toast()), 5000));
        assertNull(app.follow(0));

        number.setText("GW07000000000012");
        tap(app, serial.findViewById(R.id.btn_bind_gateway));
        Activity added = app.follow(5000);
        assertTrue(added instanceof ScanCodeSuccessActivity);
        assertEquals(home, devices().gatewayBySn("GW07000000000012").homeId);
        // The GATEWAYID extra of the success screen has to hold the server's id for the newly
        // bound serial.
        assertEquals(devices().gatewayBySn("GW07000000000012").id, added.getIntent().getLongExtra("GATEWAYID", 0));
    }

    /**
     * From the gateway success screen the user adds a lock. The start screen gets the gateway's id
     * with GATEWAY_RETURN 1, the binding finishes, and the return link leads home.
     */
    @Test
    public void lockAddedUnderTheNewGatewayOffersToJoinIt() {
        long home = logIn(app, "13900070013");
        long gatewayId = devices().addGateway("GW07000000000013", home, "智能网关").id;
        // The fake lock has model 0102 and has to be in range before binding starts, so the search
        // can find it.
        lock = new FakeLock("C8:FD:19:07:00:13", "0102", "QL0102070013");
        lock.putInRange();
        Bundle extras = new Bundle();
        extras.putLong(ScanCodeSuccessActivity.GATEWAYID, gatewayId);
        Activity added = open(ScanCodeSuccessActivity.class, extras);
        tap(app, added.findViewById(R.id.btn_add_lock));
        Activity models = app.follow(5000);
        assertTrue(models instanceof AddGatewaySuccessToBindLockActivity);
        // Row 1 of the model list is the 0102 model that the fake lock reports.
        tap(app, row(rows(app, models, R.id.rv_lock_list), 1, R.id.rl_main));
        Activity start = app.follow(5000);
        assertEquals(gatewayId, start.getIntent().getLongExtra(StartAddLockActivity.GATEWAY_ID, 0));
        assertEquals(1, start.getIntent().getIntExtra(StartAddLockActivity.GATEWAY_RETURN, 0));

        // Lets the first step fragment attach, then clicks it at once, because no earlier tap
        // needs spacing.
        app.run(0);
        step(start).getView().findViewById(R.id.btn_submit).performClick();
        assertTrue(app.until(() -> step(start) instanceof InputPwdFragment, 30000));
        View pwd = step(start).getView();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("246810");
        ((EditText) pwd.findViewById(R.id.et_pwd2)).setText("246810");
        tap(app, pwd.findViewById(R.id.btn_submit));
        // with a gateway the flow ends once the lock's Bluetooth version is on the server
        assertTrue(app.until(() -> step(start) instanceof AddSucceedFragment, 30000));
        // The server has to hold the lock's Bluetooth revision as "V1.2" and mark the lock bound.
        assertEquals("V1.2", devices().lockBySerial("QL0102070013").bluetoothRevision);
        assertTrue(devices().lockBySerial("QL0102070013").bound);
        View done = step(start).getView();
        // After a binding under a gateway, the networking button is shown and the Wi-Fi button is
        // hidden.
        assertEquals(View.VISIBLE, done.findViewById(R.id.btn_networking).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.btn_wifi).getVisibility());

        // Opens the success screen again with the same extras to check only its return link.
        Activity again = open(ScanCodeSuccessActivity.class, extras);
        tap(app, again.findViewById(R.id.tv_return));
        assertTrue(app.follow(5000) instanceof MainActivity2);
    }

    /**
     * Failed scans lead to the failure screen, whose button and message depend on the flow and the
     * cause.
     */
    @Test
    public void failedScanOffersTheManualWayForItsFlow() {
        logIn(app, "13900070014");
        devices().addGateway("GW07000000000098", AppRunner.server().state().homes().first("13900070098").id, "网关");
        // In gateway state, a code the app cannot accept leads to the failure screen, whose button
        // offers serial entry.
        showCode(app, scanScreen(ScanCodeActivity.ADD_GATEWAY), "https://d.quaremex.example/q?mc=05&sc=XX01&sn=X");
        Activity failed = app.follow(5000);
        assertTrue(failed instanceof ScanGatWayFailActivity);
        assertEquals("扫码失败", text(failed, R.id.tv_err));
        assertEquals("输入序列号", text(failed, R.id.btn_sequence));
        tap(app, failed.findViewById(R.id.btn_sequence));
        assertTrue(app.follow(5000) instanceof BindGateWayActivity);
        // The failure screen's back button leads to the device-type choice.
        tap(app, failed.findViewById(R.id.btn_back));
        assertTrue(app.follow(5000) instanceof ChoiceAddDeiceActivity);

        // The format is valid, but this serial was seeded under another home, so the server's
        // refusal shows on the failure screen.
        showCode(app, scanScreen(ScanCodeActivity.ADD_GATEWAY), String.format(CODE, "02", "01", "GW07000000000098"));
        Activity taken = app.follow(10000);
        assertTrue(taken instanceof ScanGatWayFailActivity);
        assertEquals("网关已被绑定", text(taken, R.id.tv_err));

        // In lock state, text that is no device code leads to a failure screen whose button opens
        // the manual model list.
        showCode(app, scanScreen(ScanCodeActivity.ADD_LOCK), "not a device code");
        Activity lockFailed = app.follow(5000);
        assertEquals("手动选择", text(lockFailed, R.id.btn_sequence));
        tap(app, lockFailed.findViewById(R.id.btn_sequence));
        assertTrue(app.follow(5000) instanceof AddLockActivity);
    }

    /**
     * With MODE_ADD and a model kind, picking a home gateway passes its id and the kind on to
     * binding. Skipping starts binding without a gateway and closes the chooser.
     */
    @Test
    public void homeGatewayIsPickedBeforeBindingOrSkipped() {
        long home = logIn(app, "13900070015");
        long gatewayId = devices().addGateway("GW07000000000015", home, "客厅网关").id;
        Bundle extras = new Bundle();
        extras.putInt(ChoiceHomeGatewayActivity.MODE, ChoiceHomeGatewayActivity.MODE_ADD);
        extras.putString(StartAddLockActivity.KIND_LOCK, "0102");
        Activity choose = open(ChoiceHomeGatewayActivity.class, extras);
        RecyclerView list = rows(app, choose, R.id.rv_gateway_list);
        assertTrue(AppRunner.visibleTexts(choose).contains("客厅网关"));
        assertEquals(View.VISIBLE, choose.findViewById(R.id.tv_skip).getVisibility());

        tap(app, row(list, 0, R.id.root_main));
        Activity start = app.follow(5000);
        assertEquals(gatewayId, start.getIntent().getLongExtra(StartAddLockActivity.GATEWAY_ID, 0));
        assertEquals("0102", start.getIntent().getStringExtra(StartAddLockActivity.KIND_LOCK));

        // The skip tap goes to fl_skip; tv_skip is the label whose visibility is asserted above.
        tap(app, choose.findViewById(R.id.fl_skip));
        Activity skipped = app.follow(5000);
        assertTrue(skipped instanceof StartAddLockActivity);
        assertFalse(skipped.getIntent().hasExtra(StartAddLockActivity.GATEWAY_ID));
        assertTrue(choose.isFinishing());
    }

    /**
     * The no-gateway screen either leads to the gateway guide or goes on to binding with the model
     * kind and no gateway id.
     */
    @Test
    public void noGatewayFoundLeadsToTheGuideOrOnWithoutOne() {
        logIn(app, "13900070016");
        Bundle extras = new Bundle();
        extras.putString(StartAddLockActivity.KIND_LOCK, "0102");
        Activity none = open(SearchNoGatewayActivity.class, extras);
        tap(app, none.findViewById(R.id.tv_add_gateway));
        assertTrue(app.follow(5000) instanceof AddGatewayHintActivity);
        tap(app, none.findViewById(R.id.tv_skip));
        Activity start = app.follow(5000);
        assertTrue(start instanceof StartAddLockActivity);
        assertEquals("0102", start.getIntent().getStringExtra(StartAddLockActivity.KIND_LOCK));
        assertFalse(start.getIntent().hasExtra(StartAddLockActivity.GATEWAY_ID));
    }
}
