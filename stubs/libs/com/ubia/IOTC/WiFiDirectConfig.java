// Stands in for the UBIA IOTC SDK's Wi-Fi network configuration (which broadcasts the SSID and password to a
// camera waiting for setup). Here StartnetConfig only records the SSID and password (read them with
// SimulatedCameras.netConfigSsid()/netConfigPassword()) and reports success to the registered listener on
// the simulator's background thread. The source address is 127.0.0.1 and a fixed port.
package com.ubia.IOTC;

import android.os.Bundle;

public class WiFiDirectConfig {
    public static final int NETCONFIG_SUCCESS = 0;
    /** 127.0.0.1, highest byte first. */
    public static final int SRC_IP = 0x7F000001;
    public static final short SRC_PORT = 12345;

    private static volatile IRegisterUBIAListener listener;
    static volatile String ssid;
    static volatile String password;

    public static void registerUBICListener(IRegisterUBIAListener l) {
        listener = l;
    }

    /** uid: the camera's uid (the app passes ""); timeoutMs and mode are kept by the real SDK, unused here. */
    public static int StartnetConfig(final String uid, final String wifiSsid, String wifiPassword, int timeoutMs, int mode) {
        ssid = wifiSsid;
        password = wifiPassword;
        SimulatedCameras.post(new Runnable() {
            @Override
            public void run() {
                IRegisterUBIAListener l = listener;
                if (l == null) {
                    return;
                }
                l.CallbackNetconfigStatus(NETCONFIG_SUCCESS, "", 0);
                Bundle b = new Bundle();
                b.putString("ssid", wifiSsid);
                b.putString("uid", uid);
                l.CallWifiConfigToAddDevice(0, b);
            }
        });
        return 0;
    }

    public static short GetSocketSrcPort() {
        return SRC_PORT;
    }

    public static int GetSocketSrcIPAddr() {
        return SRC_IP;
    }
}
