// Not part of BluetoothKit (com.inuker.bluetooth.library): the shape of a simulated BLE peripheral that a test
// or the start puts in FakeRadio's range. BluetoothClient finds it by name/MAC, connects to it, hands it every
// write and lets it send notifications back through the Link. All calls come on the main thread.
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.model.BleGattService;

import java.util.List;
import java.util.UUID;

public interface FakePeripheral {
    /** Advertised name, e.g. "Quaremex-Join". */
    String getName();

    /** MAC address, e.g. "C8:FD:19:00:00:01" (matched case-insensitively). */
    String getMac();

    /** Signal strength reported by a search. */
    default int getRssi() {
        return -60;
    }

    /** The GATT services and characteristics the peripheral offers. */
    List<BleGattService> getServices();

    /** A central connected; the link stays valid until onDisconnected. */
    default void onConnected(Link link) {
    }

    /** The central turned notifications on for this characteristic; values sent on it from now on reach it. */
    default void onNotifyEnabled(UUID service, UUID character, Link link) {
    }

    /** The central wrote value to this characteristic. Answers go back with link.notify. */
    void onWrite(UUID service, UUID character, byte[] value, Link link);

    /** The link went down (central disconnected, peripheral left range, Bluetooth off, or link.disconnect()). */
    default void onDisconnected() {
    }

    /** The peripheral's side of a connection. */
    interface Link {
        /** Sends a notification; the central receives it on the main thread if it enabled this characteristic. */
        void notify(UUID service, UUID character, byte[] value);

        /** Drops the connection from the peripheral's side. */
        void disconnect();
    }
}
