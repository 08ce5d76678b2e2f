/*
 * Reports whether the active network is connected.
 */
package com.ralnolor.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StaticUtils {

    /**
     * 判断是否有可用网络
     */
    public static boolean hasNetwork(Context context) {
        // Goes through the application context, so any Context can be passed.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        // Null when there is no active network, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
