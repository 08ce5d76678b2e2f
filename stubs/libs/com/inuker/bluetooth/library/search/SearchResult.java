// Stands in for BluetoothKit's search result: the advertised name, the MAC and the signal strength of a
// simulated peripheral found in FakeRadio's range.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    private final String name;
    private final String address;
    public final int rssi;

    public SearchResult(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "SearchResult{name=" + name + ", mac=" + address + ", rssi=" + rssi + "}";
    }
}
