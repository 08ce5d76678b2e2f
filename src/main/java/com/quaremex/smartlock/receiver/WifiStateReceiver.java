/*
 * Turns a WiFi state broadcast into a WifiStateBean posted on the default EventBus.
 */
package com.quaremex.smartlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.quaremex.smartlock.bean.eventBean.WifiStateBean;

import org.greenrobot.eventbus.EventBus;

public class WifiStateReceiver extends BroadcastReceiver {

    public WifiStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Bundle.getInt returns 0 when EXTRA_WIFI_STATE is absent. An intent with no extras makes
        // extras null, and this line then throws.
        int wifistate = extras.getInt(WifiManager.EXTRA_WIFI_STATE);
        WifiStateBean wifiStateBean = new WifiStateBean(wifistate);
        EventBus.getDefault().post(wifiStateBean);
    }
}
