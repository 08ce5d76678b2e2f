/*
 * Sets up the shadowed Wi-Fi and location services, opens the screen, and then checks it in two
 * stages. The setup has Wi-Fi switched off, two canned scan results and the GPS provider on. The
 * screen is opened through the shared AppRunner with the extras a lock without a gateway gets. The
 * first check runs right after opening, when Wi-Fi must be on but the name field still empty. The
 * second runs after a state-changed broadcast is sent by hand, when the field must fill in.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.WirelessNetWorkActivity;
import com.quaremex.smartlock.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;

/** The Wi-Fi screen turns Wi-Fi on and lists the networks once the system reports Wi-Fi enabled. */
@RunWith(RobolectricTestRunner.class)
public class WifiStateJobTest {
    /**
     * A fresh runner for each test instance; tearDown closes it, so no screen opened here outlives
     * the test.
     */
    private final AppRunner app = new AppRunner();
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void wifiEnabledBroadcastResumesTheNetworkList() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so that the isWifiEnabled assertion after opening can only pass if the
        // screen switched it on.
        wifi.setWifiEnabled(false);
        // Home-5G sits at 5180 MHz with the stronger signal (-40 dBm), and Home-2G at 2437 MHz
        // with -50 dBm. The expected name is Home-2G, so the screen's pick is not simply the
        // strongest signal.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home-5G", "00:11:22:33:44:01", "[WPA2]", -40, 5180),
                ShadowScanResult.newInstance("Home-2G", "00:11:22:33:44:02", "[WPA2]", -50, 2437)));
        // The GPS provider is on before the screen opens; this test never covers the screen with
        // location off.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // as LockHighSettingActivity opens it for a lock without a gateway
        Intent intent = new Intent(context, WirelessNetWorkActivity.class)
                .putExtra(WirelessNetWorkActivity.BUNDLE_LOCKID, 7101L)
                .putExtra(WirelessNetWorkActivity.BUNDLE_RETURN, WirelessNetWorkActivity.RETURN_BACK)
                .putExtra(WirelessNetWorkActivity.BUNDLE_KINDS, "0101")
                .putExtra(WirelessNetWorkActivity.BUNDLE_HAS_GATEWAY, WirelessNetWorkActivity.NO_GATEWAY)
                .putExtra(WirelessNetWorkActivity.BUNDLE_PIC_URL, "lock.png");
        Activity screen = app.open(WirelessNetWorkActivity.class, intent);
        EditText ssid = screen.findViewById(R.id.et_wifi_name);
        assertTrue(wifi.isWifiEnabled());
        // An empty name right after opening shows that switching Wi-Fi on alone does not fill the
        // field.
        assertEquals("", ssid.getText().toString());

        // The extra is whatever state the shadow reports now, after the screen's own enable call.
        context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, wifi.getWifiState()));
        // Polls for up to 10000 ms for the field to show the 2.4 GHz network.
        assertTrue(app.until(() -> "Home-2G".equals(ssid.getText().toString()), 10000));
    }
}
