// Stands in for the UBIA IOTC SDK's native-library loader. The simulated camera is plain Java, so there is
// nothing to load: getInstance() only returns the one instance.
package com.ubia.IOTC;

public class LoadLibConfig {
    private static final LoadLibConfig INSTANCE = new LoadLibConfig();

    private LoadLibConfig() {
    }

    public static LoadLibConfig getInstance() {
        return INSTANCE;
    }
}
