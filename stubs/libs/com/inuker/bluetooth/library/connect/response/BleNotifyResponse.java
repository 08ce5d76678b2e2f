// Stands in for BluetoothKit's notify response: onResponse(0) once notifications are on (-1 if the link or the
// characteristic is missing), then onNotify for each value the simulated peripheral sends on that characteristic.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
