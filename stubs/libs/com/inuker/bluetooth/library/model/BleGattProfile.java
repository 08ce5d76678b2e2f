// Stands in for BluetoothKit's GATT profile: the services BluetoothClient.connect found on the simulated
// peripheral.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = Collections.unmodifiableList(new ArrayList<>(services));
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
