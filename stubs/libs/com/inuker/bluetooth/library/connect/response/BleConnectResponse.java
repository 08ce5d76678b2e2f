// Stands in for BluetoothKit's connect response: code 0 with the peripheral's GATT profile once connected,
// -1 when the peripheral could not be reached, -2 when the request was cancelled (disconnect/clearRequest).
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
