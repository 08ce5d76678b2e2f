// Stands in for the UBIA IOTC SDK's network-configuration listener. Same callbacks the app implements
// (InitPro, InitPro2, WirelessNetWorkActivity); WiFiDirectConfig calls them when a configuration is sent.
package com.ubia.IOTC;

import android.os.Bundle;

public interface IRegisterUBIAListener {
    /** Progress of a network configuration: typeid (WiFiDirectConfig.NETCONFIG_*), message, engine id. */
    void CallbackNetconfigStatus(int typeid, String errmsg, int engine_id);

    /** A device configured by WiFiDirectConfig: ret 0 on success, the bundle holds "ssid" and "uid". */
    void CallWifiConfigToAddDevice(int ret, Bundle bundle);
}
