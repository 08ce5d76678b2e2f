// Stands in for BluetoothKit's adapter state listener. FakeRadio calls it on the main thread when the simulated
// Bluetooth adapter is switched on or off.
package com.inuker.bluetooth.library.connect.listener;

public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean openOrClosed);
}
