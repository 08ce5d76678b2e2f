/*
 * Scans for nearby Wi-Fi access points and reads, switches on or checks the device's Wi-Fi, each
 * method getting the WifiManager from the application context and returning early when it is null.
 * get24GWifiList starts a scan and waits two seconds. It then takes the deduplicated list from
 * getWifiList2, drops entries that is5GHzWifi flags, and passes the rest to a ScanListenter on the
 * main thread. getPhoneConnectedSSID uses the same frequency test and strips surrounding quotes
 * with delSSIDStartEnd.
 */
package com.ralnolor.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Wifi 和 路由器 相关工具类
 */
public class WifiUtil {
    private static final String TAG = "L-WL";

    /**
     * Callback for get24GWifiList; it is called on the Android main thread and only with a
     * non-null list.
     */
    public interface ScanListenter{
        void onScanResult(ArrayList<ScanResult> results);
    }

    /**
     * 搜索附近Wifi列表
     * @param context 参数
     */
    @SuppressLint({"MissingPermission","CheckResult"})
    public static void get24GWifiList(Context context, ScanListenter listenter) {
        final Context finalContext = context.getApplicationContext();
        final WifiManager mWifiManager = (WifiManager) finalContext.getSystemService(Context.WIFI_SERVICE);
        if(mWifiManager == null) return;
        // The scan runs asynchronously, so the 2000 ms timer below gives it time before results
        // are read; getWifiList2 calls startScan once more.
        mWifiManager.startScan();
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .map(new Function<Long, ArrayList<ScanResult>>() {
                    @Override
                    public ArrayList<ScanResult> apply(Long aLong) throws Exception {
                        ArrayList<ScanResult> list = getWifiList2(context);
                        if(list == null) return null;
                        // Removing while indexing forward needs the i-- below: with [A 2412, B
                        // 5180, C 2437], B is removed at i=1, i drops to 0, the loop raises it to
                        // 1 and C is still checked.
                        for (int i = 0; i < list.size(); i++) {
                            ScanResult scanResult = list.get(i);
                            //从扫描结果详细信息获取扫描到的Wi-Fi的频率
                            LogUtil.d(TAG,"WifiUtil 数据:" + scanResult.toString());
                            if (is5GHzWifi(scanResult.frequency)) {
                                list.remove(scanResult);  //移除不是2G的wifi
                                i--;
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ScanResult>>() {
                    @Override
                    public void accept(ArrayList<ScanResult> list) throws Exception {
                        if(list != null) {
                            listenter.onScanResult(list);
                        }
                    }
                });
    }

    /**
     * Keeps one entry per SSID plus capabilities pair, in scan order, so the first of two access
     * points with the same name and security string wins; entries with an empty SSID are dropped.
     * Returns an empty list when nothing was found, and null only without a WifiManager.
     */
    @SuppressLint("MissingPermission")
    public static ArrayList<ScanResult> getWifiList2(Context context){
        final Context finalContext = context.getApplicationContext();
        final WifiManager mWifiManager = (WifiManager) finalContext.getSystemService(Context.WIFI_SERVICE);
        if(mWifiManager == null) return null;
        mWifiManager.startScan();
        final List<ScanResult> mWifi = mWifiManager.getScanResults();
        LogUtil.d(TAG,"wifi get24GWifiList:" + mWifi.toString());
        ArrayList<ScanResult> list = new ArrayList<>();
        if(mWifi.size() > 0){
            Map<String, Integer> signalStrength = new HashMap<>();
            for (int i = 0; i < mWifi.size(); i++) {
                ScanResult scanResult = mWifi.get(i);
                if (!scanResult.SSID.isEmpty()) {
                    // Example key: SSID Home with capabilities [WPA2-PSK-CCMP] gives "Home
                    // [WPA2-PSK-CCMP]"; the same name with another security string counts as a
                    // separate entry.
                    String key = scanResult.SSID + " " + scanResult.capabilities;
                    if (!signalStrength.containsKey(key)) {
                        signalStrength.put(key, i);
                        list.add(scanResult);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the connected network's name without surrounding quotes, or an empty string when
     * there is no WifiManager or connection info, or when the connection's frequency is above
     * 4900.
     */
    public static String getPhoneConnectedSSID(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null) return "";
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if(connectionInfo == null) return "";
        if(is5GHzWifi(connectionInfo.getFrequency())) return "";
        String ssid = connectionInfo.getSSID();
        if(ssid.startsWith("\"") && ssid.endsWith("\"")){
            ssid = delSSIDStartEnd(ssid);
        }
        return ssid;
    }

    /**
     * Asks the system to switch Wi-Fi on; does nothing without a WifiManager.
     */
    @SuppressLint("MissingPermission")
    public static void openWifi(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null) return;
        wifiManager.setWifiEnabled(true);
    }

    /**
     * Reports false without a WifiManager, otherwise whether Wi-Fi is enabled.
     */
    @SuppressLint("MissingPermission")
    public static boolean isOpen(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null) return false;
        return wifiManager.isWifiEnabled();
    }

    /**
     * Drops the first and last characters whatever they are, so a quoted "Home" becomes Home; a
     * one- or two-character input gives an empty string.
     */
    public static String delSSIDStartEnd(String ssid){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ssid.length(); i++){
            if(i == 0) continue;
            if(i == ssid.length() - 1) continue;
            sb.append(ssid.charAt(i));
        }
        LogUtil.d(TAG,"delSSIDStartEnd:" + sb.toString());
        return sb.toString();
    }

    //判断是否是5GHz频段
    public static boolean is5GHzWifi(int freq) {
        // Any frequency above 4900 counts as 5 GHz: 2412 gives false, 5180 gives true.
        return freq > 4900;
    }
}
