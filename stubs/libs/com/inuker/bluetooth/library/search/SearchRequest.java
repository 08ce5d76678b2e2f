// Stands in for BluetoothKit's search request: the list of scan passes (BLE or classic, each with its length)
// that BluetoothClient.search runs one after another. Simulated peripherals are BLE, so they are found during
// the BLE passes only.
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRequest {
    /** One scan pass. */
    public static final class Task {
        public final boolean lowEnergy;
        public final int durationMs;

        Task(boolean lowEnergy, int durationMs) {
            this.lowEnergy = lowEnergy;
            this.durationMs = durationMs;
        }
    }

    private final List<Task> tasks;

    private SearchRequest(List<Task> tasks) {
        this.tasks = Collections.unmodifiableList(new ArrayList<>(tasks));
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public static class Builder {
        private final List<Task> tasks = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int durationMs, int times) {
            for (int i = 0; i < times; i++) {
                tasks.add(new Task(true, durationMs));
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int durationMs) {
            tasks.add(new Task(false, durationMs));
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(tasks);
        }
    }
}
