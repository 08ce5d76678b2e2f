// Not part of BluetoothKit (com.inuker.bluetooth.library): the simulated air that the BluetoothClient stand-in
// talks through. A test or the start puts FakePeripheral devices in range here, switches the Bluetooth adapter
// on or off, and can see which MACs are connected. It keeps the links, the connect-status listeners and the
// adapter-state listeners; all of its work and all callbacks run on the main Looper.
package com.inuker.bluetooth.library;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps all simulated Bluetooth state in static maps keyed by the MAC in upper case, so any
 * spelling of an address reaches the same peripheral, link and listeners. connect returns the
 * existing Connection for a MAC, or else takes the peripheral in range, stores a new Connection,
 * calls its onConnected and then tells that MAC's status listeners, which therefore hear of it
 * only if they were added first. A peripheral's notify copies the value and posts delivery to each
 * matching subscription, and delivery is skipped once the link is closed. drop removes a link,
 * marks it closed, calls onDisconnected and fires the disconnected status, while reset closes
 * links without calling anyone.
 */
public final class FakeRadio {
    static final int STATUS_CONNECTED = 16;
    static final int STATUS_DISCONNECTED = 32;

    private static final Map<String, FakePeripheral> inRange = new LinkedHashMap<>();
    private static final Map<String, Connection> links = new HashMap<>();
    private static final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private static final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private static final List<BluetoothClient> searching = new ArrayList<>();
    private static volatile boolean bluetoothOn = true;

    private FakeRadio() {
    }

    /** Puts a peripheral in range (replacing one with the same MAC); a running search reports it. */
    public static void putInRange(FakePeripheral peripheral) {
        onMain(() -> {
            synchronized (inRange) {
                inRange.put(key(peripheral.getMac()), peripheral);
            }
            for (BluetoothClient client : new ArrayList<>(searching)) {
                client.peripheralAppeared(peripheral);
            }
        });
    }

    /** Takes a peripheral out of range; its connection, if any, drops. */
    public static void takeOutOfRange(String mac) {
        onMain(() -> {
            synchronized (inRange) {
                inRange.remove(key(mac));
            }
            drop(mac);
        });
    }

    public static List<FakePeripheral> inRange() {
        synchronized (inRange) {
            return new ArrayList<>(inRange.values());
        }
    }

    public static boolean isConnected(String mac) {
        synchronized (links) {
            return links.containsKey(key(mac));
        }
    }

    public static boolean isBluetoothOn() {
        return bluetoothOn;
    }

    /** Switches the simulated adapter; switching off drops every link. State listeners hear of each change. */
    public static void setBluetoothOn(boolean on) {
        onMain(() -> {
            if (bluetoothOn == on) {
                return;
            }
            bluetoothOn = on;
            if (!on) {
                for (Connection c : connections()) {
                    drop(c.mac);
                }
            }
            for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
                l.onBluetoothStateChanged(on);
            }
        });
    }

    /** Empties the range and forgets links and listeners without calling anyone; Bluetooth is on again. */
    public static void reset() {
        onMain(() -> {
            synchronized (inRange) {
                inRange.clear();
            }
            for (Connection c : connections()) {
                c.open = false;
            }
            synchronized (links) {
                links.clear();
            }
            statusListeners.clear();
            stateListeners.clear();
            searching.clear();
            bluetoothOn = true;
        });
    }

    // ---- used by BluetoothClient, on the main thread ----

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main().post(r);
        }
    }

    static String key(String mac) {
        return mac == null ? null : mac.toUpperCase(Locale.ROOT);
    }

    static void addStateListener(BluetoothStateListener l) {
        if (l != null && !stateListeners.contains(l)) {
            stateListeners.add(l);
        }
    }

    static void addStatusListener(String mac, BleConnectStatusListener l) {
        if (mac == null || l == null) {
            return;
        }
        List<BleConnectStatusListener> list = statusListeners.computeIfAbsent(key(mac), k -> new ArrayList<>());
        if (!list.contains(l)) {
            list.add(l);
        }
    }

    static void watch(BluetoothClient client, boolean on) {
        searching.remove(client);
        if (on) {
            searching.add(client);
        }
    }

    /** Connects to the peripheral with this MAC, or returns the existing link; null if it can't be reached. */
    static Connection connect(String mac) {
        String key = key(mac);
        if (key == null || !bluetoothOn) {
            return null;
        }
        Connection c;
        synchronized (links) {
            c = links.get(key);
        }
        if (c != null) {
            return c;
        }
        FakePeripheral p;
        synchronized (inRange) {
            p = inRange.get(key);
        }
        if (p == null) {
            return null;
        }
        c = new Connection(mac, p);
        synchronized (links) {
            links.put(key, c);
        }
        p.onConnected(c);
        fireStatus(mac, STATUS_CONNECTED);
        return c;
    }

    static Connection link(String mac) {
        synchronized (links) {
            return links.get(key(mac));
        }
    }

    static void drop(String mac) {
        Connection c;
        synchronized (links) {
            c = links.remove(key(mac));
        }
        if (c == null) {
            return;
        }
        c.open = false;
        c.peripheral.onDisconnected();
        fireStatus(c.mac, STATUS_DISCONNECTED);
    }

    private static List<Connection> connections() {
        synchronized (links) {
            return new ArrayList<>(links.values());
        }
    }

    private static void fireStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(key(mac));
        if (list != null) {
            for (BleConnectStatusListener l : new ArrayList<>(list)) {
                l.onConnectStatusChanged(mac, status);
            }
        }
    }

    private static final class Subscription {
        final UUID service;
        final UUID character;
        final BleNotifyResponse response;

        Subscription(UUID service, UUID character, BleNotifyResponse response) {
            this.service = service;
            this.character = character;
            this.response = response;
        }
    }

    /** One live link between the central and a peripheral. */
    static final class Connection implements FakePeripheral.Link {
        final String mac;
        final FakePeripheral peripheral;
        volatile boolean open = true;
        private final List<Subscription> subscriptions = new ArrayList<>();

        Connection(String mac, FakePeripheral peripheral) {
            this.mac = mac;
            this.peripheral = peripheral;
        }

        boolean has(UUID service, UUID character) {
            for (BleGattService s : peripheral.getServices()) {
                if (s.getUUID().equals(service)) {
                    for (BleGattCharacter ch : s.getCharacters()) {
                        if (ch.getUuid().equals(character)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        void subscribe(UUID service, UUID character, BleNotifyResponse response) {
            subscriptions.add(new Subscription(service, character, response));
        }

        @Override
        public void notify(UUID service, UUID character, byte[] value) {
            byte[] copy = value.clone();
            main().post(() -> {
                if (!open) {
                    return;
                }
                for (Subscription sub : new ArrayList<>(subscriptions)) {
                    if (sub.service.equals(service) && sub.character.equals(character)) {
                        sub.response.onNotify(service, character, copy.clone());
                    }
                }
            });
        }

        @Override
        public void disconnect() {
            onMain(() -> {
                if (link(mac) == this) {
                    drop(mac);
                }
            });
        }
    }
}
