// Stands in for BluetoothKit's write response: 0 when the bytes reached the simulated peripheral, -1 otherwise.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
