// Stands in for BluetoothKit's (com.inuker.bluetooth.library) connect status listener. FakeRadio calls it on the
// main thread with status 16 when a link to the MAC comes up and 32 when it goes down.
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
