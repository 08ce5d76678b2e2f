// Stands in for the UBIA SDK's VR (fish-eye) configuration. There is no lens model here: every hardware
// package maps to one plain device type whose resolution code is 0.
package com.ubia.vr;

public class VRConfig {
    private static final VRConfig INSTANCE = new VRConfig();

    public static VRConfig getInstance() {
        return INSTANCE;
    }

    public DeviceType getDeviceType(int hardwarePkg) {
        return new DeviceType(hardwarePkg, 0);
    }

    public static class DeviceType {
        public final int hardwarePkg;
        public final int resolution;

        public DeviceType(int hardwarePkg, int resolution) {
            this.hardwarePkg = hardwarePkg;
            this.resolution = resolution;
        }
    }
}
