// Stands in for BluetoothKit's GATT characteristic model: a characteristic UUID that a simulated peripheral
// declares and BluetoothClient hands back in the connect profile.
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;

    public BleGattCharacter(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "BleGattCharacter{" + uuid + "}";
    }
}
