/*
 * Receives pushes from the Alibaba push SDK and passes them to the rest of the app as
 * MessageReceverBean events on the default EventBus. Notifications are forwarded only on some ROM
 * and API combinations. Their extras are also scanned for a doorbell message, which starts a timed
 * "someone at the door" status saved through SaveUtil. Custom messages are parsed from JSON into a
 * MessageBean before they are posted, and the other callbacks only log. The doorbell timer is kept
 * in a static field shared by all receiver instances.
 */
package com.quaremex.smartlock.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.quaremex.smartlock.utils.DeviceHelper;
import com.quaremex.smartlock.utils.MIUIUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.google.gson.Gson;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.RomUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {


    /**
     * Pending doorbell reset timer. It is non-null while a reset is scheduled and is cleared by
     * the timer itself, so only one reset is pending at a time.
     */
    private static Disposable mObs;

    /**
     *  通知模式下触发
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(final Context context, final String title, final String summary, final Map<String, String> extraMap) {
        LogUtil.d("MyMessageReceiver", "L-WLReceive notification"
                + ", title: " + title
                + ", summary: " + summary
                + ", extraMap: " + extraMap);

        LogUtil.d("info","手机型号"+android.os.Build.MODEL+"手机sdk"+android.os.Build.VERSION.SDK_INT);
        // On Android O and later, tablets never forward the notification, and phones forward it
        // according to ROM and API level as below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if (!DeviceHelper.isTablet(context)){
                if (RomUtil.isEmui()) {
                               // EMUI: API 27 posts nothing, and any other level at O or above
                               // posts the event.
                               if (Build.VERSION.SDK_INT==27) {
                                   // API 27 上不转发通知
                               }else if (Build.VERSION.SDK_INT==28) {
                                   setMessageReceverParameter(title, summary, extraMap);
                               }else {
                                   setMessageReceverParameter(title, summary, extraMap);
                               }
                }else if (RomUtil.isOppo()) {
                    // OPPO: above API 27 only API 28 posts, while API 26 and 27 both post.
                    if (Build.VERSION.SDK_INT>27) {
                        if (Build.VERSION.SDK_INT==28) {
                            setMessageReceverParameter(title, summary, extraMap);
                        }
                    }else {
                        setMessageReceverParameter(title, summary, extraMap);
                    }

                }else if (RomUtil.isMiui()) {
                    // MIUI: the event is posted for every model and every level at O or above.
                    if (Build.VERSION.SDK_INT>27) {
                        if (Build.MODEL.equals("MI 8")){
                            setMessageReceverParameter(title, summary, extraMap);
                        }else {
                            setMessageReceverParameter(title, summary, extraMap);
                        }
                    }else {
                        setMessageReceverParameter(title, summary, extraMap);
                    }

                }else {
                    setMessageReceverParameter(title, summary, extraMap);
                }
            }
        }else {
            // Below O, nothing is posted when MIUIUtils.isMIUI2() is true or the level is 25
            // (N_MR1), 22 (LOLLIPOP_MR1) or 24 (N).
            if (!MIUIUtils.isMIUI2()) {
                if (Build.VERSION.SDK_INT!= Build.VERSION_CODES.N_MR1){
                    if (Build.VERSION.SDK_INT!= Build.VERSION_CODES.LOLLIPOP_MR1){
                        if (Build.VERSION.SDK_INT!= Build.VERSION_CODES.N){
                            setMessageReceverParameter(title, summary, extraMap);
                        }
                    }
                }
            }
        }

        // Runs whether or not the event was forwarded above, so the doorbell status is updated on
        // every notification that carries extras.
        if (extraMap != null && extraMap.size() > 0) {
            String msgTime = null;
            String msgType = null;
            for (String key : extraMap.keySet()) {
                if (key.equals("msgTime")) {
                    msgTime = extraMap.get(key);
                }
                if (key.equals("msgType")) {
                    msgType = extraMap.get(key);
                }
                // Checked after each key, so the loop stops as soon as both values have been seen,
                // even when the type is not a doorbell. Both values must be numeric strings,
                // otherwise Integer.valueOf or Long.valueOf throws out of this callback.
                if (!TextUtils.isEmpty(msgType)&&!TextUtils.isEmpty(msgTime)) {
                    int type = Integer.valueOf(msgType);
                    if (type == 12) {
                        //12门铃消息 保存状态（有人在门口）
                        doorBellStatusTiming(Long.valueOf(msgTime));
                    }
                    break;
                }
            }
        }


    }

    /**
     *  消息（用户自定义消息和系统消息）到达时候触发
     *
     * @param context
     * @param message
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        LogUtil.d("MyMessageReceiver", "L-WLonMessage"
                + ", messageId: " + message.getMessageId()
                + ", title: " + message.getTitle() + ", content:"
                + message.getContent());

        // The parsed bean is posted with the title, an empty content and no extras, so subscribers
        // read the payload from the bean.
        MessageBean json2Bean = toJson(message.getContent());
        String title = message.getTitle();
        EventBus.getDefault().post(new MessageReceverBean(json2Bean, title, "", null));

    }

    /**
     *  当通知被打开时触发
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtil.d("MyMessageReceiver", "L-WLonNotificationOpened"
                + ", title: " + title
                + ", summary: " + summary
                + ", extraMap:" + extraMap);
    }

    /**
     *  当通知被点击的时候触发
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtil.d("MyMessageReceiver", "L-WLonNotificationClickedWithNoAction"
                + ", title: " + title
                + ", summary: " + summary
                + ", extraMap:" + extraMap);
    }

    /**
     *  在应用前台运行期间，收到推送的消息触发的方法
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     * @param openType
     * @param openActivity
     * @param openUrl
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtil.d("MyMessageReceiver", "L-WLonNotificationReceivedInApp"
                + ", title: " + title
                + ", summary: " + summary
                + ", extraMap:" + extraMap
                + ", openType:" + openType
                + ", openActivity:" + openActivity
                + ", openUrl:" + openUrl);
    }

    /**
     *  当通知被清除的时候触发
     *
     * @param context
     * @param messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtil.d("MyMessageReceiver", "L-WLonNotificationRemoved");
    }

    /**
     * 将自定义消息内容字符串转成MessageBean对象<br>
     * 自定义内容为Json
     *
     * @param json
     * @return
     */
    private MessageBean toJson(String json) {
        Gson gson = new Gson();
        MessageBean bean;
        try {
            // Malformed JSON lands in the catch and produces a fallback bean with co -1. A null or
            // empty content makes Gson return null instead, so the posted bean can be null.
            bean = gson.fromJson(json, MessageBean.class);
        } catch (Exception e) {
            bean = new MessageBean();
            bean.setCo(-1);
            bean.setCt("服务器错误");
        }
        return bean;
    }

    @SuppressLint("CheckResult")
    private static void doorBellStatusTiming(long time) {
        // msgTime is treated as milliseconds on the System.currentTimeMillis() clock, and the
        // doorbell status lasts 80 seconds from that time.
        long endTime=time+80000;//门铃生效时间
        long nowTime = System.currentTimeMillis();//当前时间
        LogUtil.d("L-WL","门铃推送时间："+endTime);
        LogUtil.d("L-WL","门铃推送时间 当前："+nowTime);
        long l = endTime-nowTime;
        LogUtil.d("L-WL","门铃推送时间 相减："+l);
        // Example: msgTime 1,000,000 and now 1,030,000 give endTime 1,080,000 and l 50,000, so
        // status 1 is saved and reset to 0 after 50 s. If now is at or past 1,080,000, status 0 is
        // saved at once.
        if(endTime<=nowTime){
            SaveUtil.saveDoorbellStatus(0);
        }else {
            // While a reset is pending, a later bell neither saves again nor extends the timer, so
            // the status ends 80 s after the first bell of that run.
            if (mObs == null) {
                SaveUtil.saveDoorbellStatus(1);
                // Observable.timer emits once after l ms, by default on RxJava's computation
                // scheduler, so the reset runs off the main thread.
                mObs= Observable.timer(l, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long along) throws Exception {
                                SaveUtil.saveDoorbellStatus(0);
                                mObs=null;
                            }
                        });
            }
        }

    }

    /**
     * 设置推送参数
     * @param title
     * @param summary
     * @param extraMap
     */
    private void setMessageReceverParameter(String title, String summary, Map<String, String> extraMap) {
        // Both branches post. An empty map is replaced by null, so subscribers see either extras
        // with entries or null.
        if (extraMap != null && extraMap.size() > 0) {
            EventBus.getDefault().post(new MessageReceverBean(null, title, summary, extraMap));
        } else {
            EventBus.getDefault().post(new MessageReceverBean(null, title, summary, null));
        }
    }
}
