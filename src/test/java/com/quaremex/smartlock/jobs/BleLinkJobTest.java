/*
 * Drives two linking paths end to end: the add-lock screen against a lock the server already lists
 * as bound, and the key-fob manager called directly. Each test keeps the device it creates in a
 * field, so tearDown can pass the lock, the fob and the runner to AddDeviceSteps.finish, with the
 * unused device left null. The lock test seeds the server with a gateway and a bound lock, opens
 * the add-lock screen with that gateway's extras, then checks the success step's arguments and
 * what both the device and the server recorded. The fob test sees BleRemoteManager only through
 * the EventBus events that FobEvents gathers.
 */
package com.quaremex.smartlock.jobs;

import static com.quaremex.smartlock.jobs.AddDeviceSteps.logIn;
import static com.quaremex.smartlock.jobs.AddDeviceSteps.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.inuker.bluetooth.library.search.SearchResult;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.ble.BleRemoteBindBean;
import com.quaremex.smartlock.bean.ble.BleRemoteBindEndBean;
import com.quaremex.smartlock.ble.remotecontrol.BleRemoteManager;
import com.quaremex.smartlock.devices.FakeFob;
import com.quaremex.smartlock.devices.FakeLock;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.StartAddLockActivity;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddSucceedFragment;
import com.quaremex.smartlock.server.DeviceState;
import com.quaremex.smartlock.start.AppRunner;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The BLE lock manager and the key-fob manager, as their callers use them: the add-lock flow links to a lock
 * the account has already (verification through the server, user sync, a queued command), and the fob's bind code
 * is fetched and the fob told whom it belongs to, the way the remote-control presenter does it.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLinkJobTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own runner.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Only the lock test sets this field, so in the fob test it is still null when tearDown passes
     * it on; the same holds for fob in the lock test.
     */
    private FakeLock lock;
    private FakeFob fob;

    @After
    public void tearDown() {
        AddDeviceSteps.finish(app, lock, fob);
    }

    @Test
    public void lockTheAccountHasIsVerifiedSyncedAndJoinedToTheGateway() {
        long home = logIn(app, "13900070021");
        DeviceState devices = AppRunner.server().state().devices();
        long gatewayId = devices.addGateway("GW07000000000021", home, "智能网关").id;
        // Marking the server's lock bound, with the admin user that addLock created for this
        // phone, is what makes this a lock the account already has rather than a new one.
        DeviceState.Lock known = devices.addLock("QL0102070021", "0102", home, "13900070021");
        known.bound = true;
        long admin = known.userOf("13900070021").id;
        // The device carries the same lock id and admin user as the server record. The firmware
        // string given here is the one the server is expected to store by the end.
        lock = new FakeLock("C8:FD:19:07:00:21", "0102", "QL0102070021", "1.0.22").boundTo(known.id, admin, "135790");
        // This is a user on the device's keypad that the server does not have. The final userIds
        // check expects only the admin, so the sync must not leave it on the device.
        lock.keypadUser(9999, 3);
        // The lock must be in pairing mode and in range before the flow starts scanning for it.
        lock.pairing(true).putInRange();

        // as the models under a new gateway open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartAddLockActivity.class)
                .putExtra(StartAddLockActivity.KIND_LOCK, "0102")
                .putExtra(StartAddLockActivity.GATEWAY_ID, gatewayId)
                .putExtra(StartAddLockActivity.GATEWAY_RETURN, 1);
        Activity start = app.open(StartAddLockActivity.class, intent);
        // Tapping submit on the current step starts the link sequence. Every later result is read
        // from whichever step has replaced this one.
        step(start).getView().findViewById(R.id.btn_submit).performClick();

        // The whole Bluetooth exchange and its server calls happen before the success step
        // appears, which is why the limit is long.
        assertTrue(app.until(() -> step(start) instanceof AddSucceedFragment, 40000));
        assertEquals(known.id, step(start).getArguments().getLong(AddSucceedFragment.KEY_LOCK_ID));
        assertEquals(admin, step(start).getArguments().getLong(AddSucceedFragment.KEY_LOCK_USER_ID));
        // The gateway from the intent must reach both the device and the server record. The server
        // field is a Long, so the expected value is boxed.
        assertEquals(gatewayId, lock.gatewayId());
        assertEquals(Long.valueOf(gatewayId), known.gatewayId);
        assertEquals(Collections.singletonList(admin), lock.userIds());
        // The firmware matches the FakeLock constructor argument, so revisions read from the lock
        // are stored on the server.
        assertEquals("1.0.22", known.firmwareRevision);
        assertEquals("1.1", known.hardwareRevision);
        // Commands are compared only as numbers: these four must have been sent to the device, and
        // 0x02 must not have been sent on this path.
        assertTrue(lock.commands().containsAll(Arrays.asList(0x00, 0x30, 0x31, 0x08)));
        assertFalse(lock.commands().contains(0x02));
    }

    /** What the remote-control screen's presenter hears from the fob manager. */
    public static class FobEvents {
        /**
         * EventBus writes both fields on the main thread and the until lambdas read them, so they
         * are volatile. bindEnd starts at -1, which tells "no result yet" apart from a result; the
         * test waits for 1.
         */
        volatile String bindCode;
        volatile int bindEnd = -1;

        /**
         * Subscribing to Object sends every event on the default bus to this one method. It keeps
         * the two fob beans and ignores everything else.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(Object event) {
            if (event instanceof BleRemoteBindBean) {
                bindCode = ((BleRemoteBindBean) event).getData();
            } else if (event instanceof BleRemoteBindEndBean) {
                bindEnd = ((BleRemoteBindEndBean) event).getResult();
            }
        }
    }

    @Test
    public void fobHandsItsBindCodeAndTakesItsLock() {
        fob = new FakeFob("C8:FD:19:07:00:22");
        fob.putInRange();
        FobEvents events = new FobEvents();
        // The subscriber is registered before the scan, so the bind-code event that follows
        // connect cannot be missed. It is unregistered in finally, so a failed assertion does not
        // leave it on the shared default bus.
        EventBus.getDefault().register(events);
        try {
            BleRemoteManager manager = BleRemoteManager.getManager();
            manager.scan(new BleRemoteManager.onScanResultListener() {
                @Override
                public void onScanResult(SearchResult result) {
                    // The first result with this name is taken, and scanning stops before the
                    // connect to its address.
                    if ("SmartKey_S".equals(result.getName())) {
                        manager.stopScan();
                        manager.connect(result.getAddress());
                    }
                }

                @Override
                public void onScanStopped() {
                }
            });
            // Only connect has been called, so the bind code arrives from the manager on its own.
            // It must equal the code the fob holds.
            assertTrue(app.until(() -> events.bindCode != null, 10000));
            assertEquals(fob.bindCode(), events.bindCode);

            // The bind message is the fixed prefix followed by the code the fob just sent. The fob
            // stores exactly this string and answers with result 1.
            manager.sendBindLockToRemote("000003E9" + events.bindCode);
            assertTrue(app.until(() -> events.bindEnd == 1, 10000));
            assertEquals("000003E9" + fob.bindCode(), fob.boundTo());
            // After the bind the fob's connection is dropped.
            assertTrue(app.until(() -> !fob.isConnected(), 5000));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
