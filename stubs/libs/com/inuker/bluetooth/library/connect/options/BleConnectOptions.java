// Stands in for BluetoothKit's connect options. Only the retry count is used: BluetoothClient tries a MAC that is
// not in FakeRadio's range again once a second, that many more times. The simulated link has no latency, so the
// timeouts and the service-discovery retries are accepted and have nothing to act on.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int connectRetry;

    private BleConnectOptions(int connectRetry) {
        this.connectRetry = connectRetry;
    }

    public int getConnectRetry() {
        return connectRetry;
    }

    public static class Builder {
        private int connectRetry;

        public Builder setConnectRetry(int retry) {
            connectRetry = Math.max(0, retry);
            return this;
        }

        /**
         * This stub drops the timeout, while BluetoothKit's BleConnectOptions keeps it.
         */
        public Builder setConnectTimeout(int timeoutMs) {
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeoutMs) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(connectRetry);
        }
    }
}
