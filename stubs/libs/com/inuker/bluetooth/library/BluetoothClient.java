// Stands in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library). Instead of the Android Bluetooth
// stack it works over FakeRadio: search reports the simulated peripherals in range, connect/notify/write/
// disconnect go to the peripheral's link, and the adapter state is FakeRadio's. Every request runs later on the
// main Looper and calls back there, as the real client does. Codes: 0 success, -1 failed, -2 cancelled;
// connect status 16 connected, 32 disconnected.
package com.inuker.bluetooth.library;

import android.content.Context;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAILED = -1;
    private static final int CODE_CANCELED = -2;
    private static final int RETRY_DELAY_MS = 1000;

    private final Map<String, PendingConnect> pendingConnects = new HashMap<>();
    private Search search;

    /**
     * The context is ignored, since all Bluetooth state lives in FakeRadio rather than in the
     * Android Bluetooth stack the library uses.
     */
    public BluetoothClient(Context context) {
    }

    public boolean isBluetoothOpened() {
        return FakeRadio.isBluetoothOn();
    }

    public void openBluetooth() {
        FakeRadio.main().post(() -> FakeRadio.setBluetoothOn(true));
    }

    /** Registers at once on the main thread (the Application registers while the process starts, and a message
     *  posted then can be dropped with the looper's queue before it runs). */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        FakeRadio.onMain(() -> FakeRadio.addStateListener(listener));
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        FakeRadio.onMain(() -> FakeRadio.addStatusListener(mac, listener));
    }

    public void search(SearchRequest request, SearchResponse response) {
        FakeRadio.main().post(() -> {
            if (search != null) {
                search.cancel();
            }
            if (!FakeRadio.isBluetoothOn()) {
                response.onSearchCanceled();
                return;
            }
            search = new Search(request.getTasks(), response);
            search.start();
        });
    }

    public void stopSearch() {
        FakeRadio.main().post(() -> {
            if (search != null) {
                search.cancel();
            }
        });
    }

    /** Tries at once and then, while the MAC is not in range, once a second for options' retry count. */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        FakeRadio.main().post(() -> {
            cancelPending(mac);
            // Only the retry count is read from options; its connect and service-discovery
            // timeouts and their retries are ignored, because a link here either exists at once or
            // not at all.
            attemptConnect(mac, response, options == null ? 0 : options.getConnectRetry());
        });
    }

    public void disconnect(String mac) {
        FakeRadio.main().post(() -> {
            cancelPending(mac);
            FakeRadio.drop(mac);
        });
    }

    /** Cancels this client's waiting connect to the MAC; other requests complete at once, so none are queued. */
    public void clearRequest(String mac, int type) {
        // type is ignored, so this cancels only a waiting connect, whereas the library clears
        // queued requests of the given type.
        FakeRadio.main().post(() -> cancelPending(mac));
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        FakeRadio.main().post(() -> {
            FakeRadio.Connection c = FakeRadio.link(mac);
            if (c == null || !c.has(service, character)) {
                response.onResponse(CODE_FAILED);
                return;
            }
            c.subscribe(service, character, response);
            response.onResponse(CODE_SUCCESS);
            c.peripheral.onNotifyEnabled(service, character, c);
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        byte[] copy = value == null ? null : value.clone();
        FakeRadio.main().post(() -> {
            FakeRadio.Connection c = FakeRadio.link(mac);
            int code = CODE_FAILED;
            if (c != null && copy != null && c.has(service, character)) {
                c.peripheral.onWrite(service, character, copy, c);
                code = CODE_SUCCESS;
            }
            if (response != null) {
                response.onResponse(code);
            }
        });
    }

    // ---- internals, on the main thread ----

    private void attemptConnect(String mac, BleConnectResponse response, int retriesLeft) {
        String key = FakeRadio.key(mac);
        FakeRadio.Connection c = FakeRadio.connect(mac);
        if (c != null) {
            pendingConnects.remove(key);
            response.onResponse(CODE_SUCCESS, new BleGattProfile(c.peripheral.getServices()));
            return;
        }
        if (key == null || retriesLeft <= 0 || !FakeRadio.isBluetoothOn()) {
            pendingConnects.remove(key);
            response.onResponse(CODE_FAILED, null);
            return;
        }
        PendingConnect pending = new PendingConnect(response);
        pendingConnects.put(key, pending);
        FakeRadio.main().postDelayed(() -> {
            if (pendingConnects.get(key) == pending) {
                attemptConnect(mac, response, retriesLeft - 1);
            }
        }, RETRY_DELAY_MS);
    }

    private void cancelPending(String mac) {
        PendingConnect pending = pendingConnects.remove(FakeRadio.key(mac));
        if (pending != null) {
            pending.response.onResponse(CODE_CANCELED, null);
        }
    }

    void peripheralAppeared(FakePeripheral peripheral) {
        if (search != null) {
            search.appeared(peripheral);
        }
    }

    private static final class PendingConnect {
        final BleConnectResponse response;

        PendingConnect(BleConnectResponse response) {
            this.response = response;
        }
    }

    /** Runs the request's passes one after another; BLE passes report each in-range peripheral once. */
    private final class Search {
        private final List<SearchRequest.Task> tasks;
        private final SearchResponse response;
        private final Set<String> found = new HashSet<>();
        private int index = -1;
        private boolean done;

        Search(List<SearchRequest.Task> tasks, SearchResponse response) {
            this.tasks = tasks;
            this.response = response;
        }

        void start() {
            FakeRadio.watch(BluetoothClient.this, true);
            response.onSearchStarted();
            next();
        }

        private void next() {
            if (done) {
                return;
            }
            if (!FakeRadio.isBluetoothOn()) {
                cancel();
                return;
            }
            index++;
            if (index >= tasks.size()) {
                finish();
                response.onSearchStopped();
                return;
            }
            SearchRequest.Task task = tasks.get(index);
            // Classic passes only wait out their duration and report nothing, whereas the library
            // runs a classic device discovery during them.
            if (task.lowEnergy) {
                for (FakePeripheral p : FakeRadio.inRange()) {
                    report(p);
                }
            }
            FakeRadio.main().postDelayed(this::next, task.durationMs);
        }

        void appeared(FakePeripheral p) {
            if (!done && index >= 0 && index < tasks.size() && tasks.get(index).lowEnergy) {
                report(p);
            }
        }

        private void report(FakePeripheral p) {
            if (found.add(FakeRadio.key(p.getMac()))) {
                response.onDeviceFounded(new SearchResult(p.getName(), p.getMac(), p.getRssi()));
            }
        }

        void cancel() {
            finish();
            response.onSearchCanceled();
        }

        private void finish() {
            done = true;
            FakeRadio.watch(BluetoothClient.this, false);
            if (search == this) {
                search = null;
            }
        }
    }
}
