// Stands in for BluetoothKit's search callbacks, called on the main thread: started, one call per peripheral
// found, then stopped (all passes ran) or cancelled (stopSearch, a new search, or Bluetooth off).
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
