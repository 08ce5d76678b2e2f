/*
 * Sends push SDK telemetry events through one tracker obtained from AlicloudTrackerManager.
 * a(Context) lazily builds the single instance, which records a start time and gets the manager
 * and a "push" tracker; a() returns that instance, or null before it exists. Each report method
 * checks the on/off switch, then the tracker, then its arguments, and logs an error and sends
 * nothing if any check fails. The start time feeds c(), which marks events as alive once more than
 * three seconds have passed.
 */
package com.alibaba.sdk.android.push.c;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.notification.f;
import com.alibaba.sdk.android.utils.AlicloudTracker;
import com.alibaba.sdk.android.utils.AlicloudTrackerManager;
import com.alibaba.sdk.android.utils.crashdefend.SDKMessageCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报管理
 */
public class a {

    private static final AmsLogger a = AmsLogger.getLogger("MPS:ReportManager");

    private Context f_3;
    private AlicloudTracker c = null;
    private AlicloudTrackerManager d = null;
    // 启动时间
    private long e = 0l;
    // 上报开关
    private boolean g = true;

    /**
     * If the context is null or its application context is not an Application, the instance is
     * still built but keeps a null manager and tracker, so every report only logs. The instance is
     * cached, so a later valid context cannot replace it.
     */
    private a(Context context) {
        if (context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }

        if (e == 0) {
            e = System.currentTimeMillis();
        }
        this.f_3 = context;
        d = AlicloudTrackerManager.getInstance((Application) context.getApplicationContext());
        if (d != null) {
            c = d.getTracker("push", "3.1.3");
        }
    }

    private static a b;

    public static a a() {
        return b;
    }

    public static a a(Context context) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two racing threads from each creating one. The first call's context
        // wins and later contexts are ignored.
        if (b == null) {
            synchronized (a.class) {
                if (b == null) {
                    b = new a(context);
                }
            }
        }
        return b;
    }

    // 距启动是否已超过3秒
    private boolean c() {
        // If no start time was recorded, this call sets it to now and reports not alive. With a
        // start at 10000 ms, a call at 12000 ms gives false and a call at 13500 ms gives true.
        if (e == 0) {
            e = System.currentTimeMillis();
            return false;
        }
        return System.currentTimeMillis() - e > 3000;
    }

    /**
     * 设置appkey
     */
    public final void a(String appkey) {
        if (c != null) {
            // An empty appkey is ignored without the log that a missing tracker produces.
            if (!TextUtils.isEmpty(appkey)) {
                c.setGlobalProperty("appKey", appkey);
            }
        } else {
            a.e("set appkey failed due to tracker is null");
        }
    }

    /**
     * 上报推送到达
     *
     * @param deviceId  设备Id
     * @param pushMsgId 推送信息Id
     * @param type      推送类型
     */
    public final void a(String deviceId, String pushMsgId, int type) {
        if(!g) {
            a.e("report switch turned off");
            return;
        }
        if (c != null) {
            // Only types 1 and 2 are accepted; any other type, or an empty device or message id,
            // drops the event.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(pushMsgId) || (type != 2 && type != 1)) {
                a.e("report push arrive failed due to invalid params");
                return;
            } else {
                // Evaluated left to right: being past three seconds short-circuits to alive, a
                // null context also counts as alive, and f.a is consulted only otherwise.
                boolean isAlive = c() || f_3 == null || f.a(f_3);
                Map<String, String> props = new HashMap<String, String>();
                props.put("deviceId", deviceId);
                props.put("msgId", pushMsgId);
                props.put("type", String.valueOf(type));
                props.put("isAlive", String.valueOf(isAlive ? 1 : 0));
                c.sendCustomHit("biz_push_arrive", props);
            }
        } else {
            a.e("report push arrive failed due to tracker is null");
        }
    }

    /**
     * 上报VIP通道请求耗时分布
     */
    public final void a(String domain, String deviceId, long timeCost) {
        if(!g) {
            a.e("report switch turned off");
            return;
        }
        if (c != null) {
            // Zero or negative durations are rejected, and the cost is sent as the hit's value
            // rather than as a property.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(domain) || timeCost <= 0) {
                a.e("report vip request time cost failed due to invalid params");
            } else {
                // Durations are capped at 15000, so 22000 is sent as 15000.
                if (timeCost > 15000) {
                    timeCost = 15000;
                }
                Map<String, String> props = new HashMap<String, String>();
                props.put("deviceId", deviceId);
                props.put("api", domain);

                c.sendCustomHit("perf_vip_request", timeCost, props);
            }
        } else {
            a.e("report vip request time cost failed due to tracker is null");
        }
    }

    /**
     * 上报应用转发
     */
    public final void a(String deviceId, String pushMsgId, String sourceApp) {
        if(!g) {
            a.e("report switch turned off");
            return;
        }
        if (c != null) {
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(pushMsgId) || TextUtils.isEmpty(sourceApp)) {
                a.e("report app transfer failed due to invalid params");
                return;
            } else {
                // Unlike push arrival, aliveness here depends only on the three-second start
                // check.
                boolean isAlive = c();
                Map<String, String> props = new HashMap<String, String>();
                props.put("deviceId", deviceId);
                props.put("msgId", pushMsgId);
                props.put("sourceApp", sourceApp);
                props.put("isAlive", String.valueOf(isAlive ? 1 : 0));

                c.sendCustomHit("biz_app_transfer", props);

            }
        } else {
            a.e("report app transfer failed due to tracker is null");
        }
    }

    /**
     * 上报vip推送通道请求异常
     */
    public final void a(String errorType, String errorMsg, String deviceId, String domain) {
        if(!g) {
            a.e("report switch turned off");
            return;
        }
        if (c != null) {
            // errorType is not checked, so it may be sent as an empty or null errorCode.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(errorMsg) || TextUtils.isEmpty(domain)) {
                a.e("report vip request error failed due to invalid params");
                return;
            } else {
                Map<String, String> props = new HashMap<String, String>();
                props.put("deviceId", deviceId);
                props.put("errorCode", errorType);
                props.put("errorMsg", errorMsg);
                props.put("api", domain);
                c.sendCustomHit("err_vip_request", props);
            }
        } else {
            a.e("report vip request error failed due to tracker is null");
        }
    }

    /**
     * 设置上报开关
     */
    public final void a(boolean value) {
        // Writes take the same class lock that is used when the instance is built.
        synchronized (a.class) {
            g = value;
        }
    }

    /**
     * 注册崩溃防护
     */
    public final boolean a(SDKMessageCallback callback) {
        // Returns false without registering when the manager was never obtained.
        if(d != null) {
            return d.registerCrashDefend("push", "3.1.3", 10, 5, callback);
        }
        return false;
    }

    /**
     * 上报sdk被启动
     */
    public final void b() {
        if(!g) {
            a.e("report switch turned off");
            return;
        }
        if (c != null) {
            // The activation event carries no properties and has no argument checks.
            c.sendCustomHit("biz_active", null);
        } else {
            a.e("report sdk start failed due to tracker is null");
        }
    }

    /**
     * 上报初始化时失败
     */
    public final void b(String code, String msg, String deviceId) {
        if(!g) {
            a.e("report switch turned off");
            return;
        }
        if (c != null) {
            // Only the message is required; a missing device id is sent as an empty string, and
            // code is passed on as given.
            if (TextUtils.isEmpty(msg)) {
                a.e("report init error failed due to invalid params");
                return;
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
            Map<String, String> props = new HashMap<String, String>();
            props.put("deviceId", deviceId);
            props.put("errorCode", code);
            props.put("errorMsg", msg);
            c.sendCustomHit("err_init", props);
        } else {
            a.e("report init error failed due to tracker is null");
        }
    }
}
