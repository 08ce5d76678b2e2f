package com.quaremex.smartlock.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.ralnolor.common.utils.LogUtil;
import com.pro.InitPro2;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.ble.remotecontrol.BleRemoteManager;
import com.quaremex.smartlock.utils.SaveUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application: the context for code that has none, and the list of open activities
 * that signing out and exiting close.
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    private static boolean sBleStarted;

    private final List<Activity> mActivities = new LinkedList<>();

    public static Context getContext() {
        return sInstance;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // LogUtil writes through XLog, which refuses to log before it is initialised
        XLog.init(LogLevel.ALL);
        // the camera module's start: its preferences, the image loader (message photos), push registration
        InitPro2.getInstance().initZ1Pro(this, this);
        initPush();
        // the lock's and the key fob's BLE managers are singletons of the process (one client, adapter listener,
        // command queue and queue pump each): they start with it, once
        if (!sBleStarted) {
            sBleStarted = true;
            BleManager.getManager().initBle();
            BleRemoteManager.getManager().initBle();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * Aliyun push: its device id goes with the login (LoginFragment), and its pushes come to
     * receiver.MyMessageReceiver.
     */
    private void initPush() {
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("SL-LOG", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.d("SL-LOG", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * The open screens, oldest first, without those that are closing.
     */
    public List<Activity> getOpenActivities() {
        List<Activity> open = new ArrayList<>();
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                open.add(activity);
            }
        }
        return open;
    }

    /**
     * Ends the session: every stored value is cleared and every open screen is closed. The
     * callers open the launch screen themselves right after, which then starts from the login.
     */
    public void signOut() {
        SaveUtil.clearAll();
        finishAllActivities();
    }

    /**
     * Closes every open screen. The process itself is left to the caller (MainActivity2 calls
     * System.exit after this).
     */
    public void exit() {
        finishAllActivities();
    }

    private void finishAllActivities() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
