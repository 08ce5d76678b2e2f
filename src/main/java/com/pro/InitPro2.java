/*
 * Sets up app-wide services and loads the saved camera list into memory, then opens or starts the
 * first camera. One lazily created instance works with the static DeviceList and the shared
 * CameraManagerment camera list. initZ1Pro runs once with the application context. initCameraList
 * then reads stored devices, adds new ones to both lists and connects them when auto-connect is
 * on. toDeviceCamera and toDeviceCamera2 act on entry 0 of both lists, so they only make sense
 * after initCameraList has filled them. The listener callbacks are all empty, so camera events
 * sent to this object are ignored.
 */
package com.pro;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.Toast;

import cn.sylato.LiveViewGLviewActivity;
import cn.sylato.R;
import cn.sylato.UbiaApplication;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.manager.NotificationTagManager;
import cn.sylato.util.PreferenceUtil;
import com.ralnolor.common.utils.ToastUtil;
import cn.sylato.util.UbiaUtil;

import com.keeplife.GuardService;
import com.keeplife.JobWakeUpService;
import com.keeplife.MessageService;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.ubia.IOTC.AVFrame;
import com.ubia.IOTC.ActivityLifecycleListener;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.EventNotify;
import com.ubia.IOTC.IRegisterIOTCListener;
import com.ubia.IOTC.IRegisterUBIAListener;
import com.ubia.IOTC.LoadLibConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class InitPro2 implements IRegisterIOTCListener,IRegisterUBIAListener {
    //小米推送
    public final static String APP_ID = "YOUR_MIPUSH_APP_ID";
    public final static String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    //消息推送开关
    public static boolean isEnableJiPush = true;
    public static boolean isEnableMiPush = true;
    public static boolean isEnableGooglePush = true;

    private CameraManagerment mCameraManagerment;
    /**
     * Static, so every InitPro2 instance shares it; the synchronized wrapper makes single add/get
     * calls atomic, and initCameraList keeps at most one entry per UID.
     */
    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());


    /**
     * Set by toDeviceCamera and toDeviceCamera2 to entry 0 of DeviceList and of the manager's
     * CameraList.
     */
    private MyCamera selectedCamera = null;
    private DeviceInfo selectedDevice = null;

    /**
     * Volatile so that, under the double-checked locking below, a thread that sees a non-null
     * value also sees the fully built instance.
     */
    private static volatile InitPro2 sInstance;
    public static InitPro2 getInstance(){
        if (sInstance == null){
            synchronized (InitPro2.class){
                if (sInstance == null){
                    sInstance = new InitPro2();
                }
            }
        }
        return sInstance;
    }


    /**
     * Public, so other instances can exist; each takes the same CameraManagerment singleton and
     * shares the static DeviceList.
     */
    public InitPro2() {
        mCameraManagerment = CameraManagerment.getInstance();
    }

    /**
     * Preferences and the notification manager are set up before anything else; the lifecycle
     * listener is registered on every call, so calling this twice registers it twice.
     */
    public void initZ1Pro(Context context, Application application){
        PreferenceUtil.getInstance().init(context);
        // APP类型客户端显示通知栏通知的初始化
        NotificationTagManager.getInstance().init(context);
        UbiaApplication.initImageLoader(context);
        LoadLibConfig.getInstance();
        LoadedApkHuaWei.hookHuaWeiVerifier(application);
        // 注册Activity声明周期监听
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        //小米推送
        if (UbiaUtil.shouldInitPush(context)) {
            Log.e("UbiaApplication", "Do RegisterPush :" + APP_ID);
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
        } else {
            Log.e("UbiaApplication", "Skip RegisterPush APP_ID:" + APP_ID);
        }

        // 读取各推送开关
        isEnableJiPush = context.getSharedPreferences("isEnablePush", Activity.MODE_PRIVATE).getBoolean("isEnableJiPush", true);
        isEnableMiPush = context.getSharedPreferences("isEnablePush", Activity.MODE_PRIVATE).getBoolean("isEnableMiPush", true);
        isEnableGooglePush = context.getSharedPreferences("isEnablePush", Activity.MODE_PRIVATE).getBoolean("isEnableGooglePush", true);
    }

    /**
     * Stores the activity as the UbiaApplication context before MyCamera.init runs.
     */
    public void initCameraData(Activity activity){
        UbiaApplication.setContext(activity);
        MyCamera.init();
    }

    /**
     * Below API 26, starts both services directly, printing any exception; on 23–25 it also
     * schedules the job. From 26 on, it only schedules the job. Below 23 no job is scheduled.
     * initUBIE runs in every case.
     */
    private void openTwoService(Activity activity) {
        if (Build.VERSION.SDK_INT < 26) {
            try {
                activity.startService(new Intent(activity, MessageService.class));
                activity.startService(new Intent(activity, GuardService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= 23) {
                scheduleJob(activity);
            }
        } else {
            scheduleJob(activity);
        }

        UbiaApplication.initUBIE();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob(Context context) {

        ComponentName serviceComponent = new ComponentName(context, JobWakeUpService.class);
        // Fixed job id 1, so scheduling again replaces a pending job with the same id instead of
        // adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(1, serviceComponent);
        // The job waits at least 10 s and needs some network connection; the schedule result is
        // only logged, not retried.
        builder.setMinimumLatency(10 * 1000); //10 seconds
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int resultCode = jobScheduler.schedule(builder.build());

        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            Log.d("info", "Job scheduled successfully");
        } else {
            Log.d("info", "Job scheduling failed");
        }
    }



    /**
     * Opens the readable database on each call and closes both cursor and database before
     * returning; the loop runs on the caller's thread.
     */
    public List<DeviceInfo> initCameraList(Activity activity) {
        Log.i("first", "===================================initCameraList");
        DeviceInfo mDeviceInfo = null;
        DatabaseManager mDb = new DatabaseManager(activity);
        SQLiteDatabase db = mDb.getReadableDatabase();
        String[] sqlCol = {
                "_id",
                "dev_nickName",
                "dev_uid",
                "dev_name",
                "dev_pwd",
                "view_acc",
                "view_pwd",
                "event_notification",
                "camera_channel",
                "snapshot",
                "ask_format_sdcard",
                "camera_public",
                "installmode",
                "hardware_pkg"};
        // "LIMIT 50" is appended to the orderBy argument, so at most 50 rows come back, lowest _id
        // first.
        Cursor cursor = db.query("device", sqlCol, null,
                null, null, null, "_id LIMIT 50");
        cursor.getCount();
        Set<String> uidSet = new LinkedHashSet<>();
        while (cursor.moveToNext()) {
            // Column indexes follow the order of sqlCol: 0 is _id, 2 is dev_uid, 5 and 6 are the
            // view account and password, 13 is hardware_pkg.
            long ID = cursor.getLong(0);
            String nickName = cursor.getString(1);
            String UID = cursor.getString(2);
            String View_Account = cursor.getString(5);
            String View_Password = cursor.getString(6);
            int Event_Notification = cursor.getInt(7);
            int channel = cursor.getInt(8);
            cursor.getBlob(9);
            int ShowTipsForFormatSDCard = cursor.getInt(10);
            int isPublic = cursor.getInt(11);
            int InstallType = cursor.getInt(12);
            int hardwarePkg = cursor.getInt(13);
            uidSet.add(UID);
            // Subscribes to event notifications for every row read, including UIDs that are
            // already in DeviceList.
            EventNotify.UBIE_Subscribe(UID);
            mDeviceInfo = new DeviceInfo(ID, UID, nickName, UID, View_Account, View_Password, "", Event_Notification, channel, null);

            mDeviceInfo.setDBID(ID);
            mDeviceInfo.installmode = InstallType;
            mDeviceInfo.hardware_pkg = hardwarePkg;
            mDeviceInfo.connect_count = 0;
            Log.i("IOTCamera", "var16..............未检测在线.device_connect_state:"+mDeviceInfo.device_connect_state+"  installmode:"+InstallType+"  hardware_pkg:"+hardwarePkg);

            // A device whose UID is already listed is not replaced; its stored fields stay as they
            // were.
            boolean existDevice = hasexistDevice(mDeviceInfo);
            if (!existDevice){
                if (isPublic == 1) {
                    mDeviceInfo.isPublic = true;
                } else {
                    mDeviceInfo.isPublic = false;
                }
                Log.i("IOTCamera", "var6..............." + nickName + ",ispublic:" + mDeviceInfo.isPublic);
                // Only a stored 1 maps to true; 0 or any other value gives false, the same as for
                // isPublic above.
                mDeviceInfo.ShowTipsForFormatSDCard = ShowTipsForFormatSDCard == 1 ? true : false;
                DeviceList.add(mDeviceInfo);
                Log.i("guo..IOTCamera", "DeviceList.add.."+mDeviceInfo.UID+"...........检测不存在，加入设备列表.."+"device_connect_state:" + mDeviceInfo.device_connect_state);
                MyCamera mMyCamera = new MyCamera(nickName, UID, View_Account, View_Password);
                mMyCamera.hardware_pkg = hardwarePkg;
                Log.e("", getClass().getSimpleName() + " mDeviceInfo.installmode:" + InstallType + "   hardware_pkg:" + hardwarePkg);
                // Compares by UID against the manager's list; a new camera is registered with this
                // listener and added. When auto-connect is on, it is first connected and started
                // on channel 0 with the view credentials.
                boolean hasexistCamera = hasexistCamera(mMyCamera);
                if (!hasexistCamera) {
                    mMyCamera.registerIOTCListener(this);
                    if (UbiaApplication.isAutoConnect) {
                        mMyCamera.connect(UID);
                        mMyCamera.start(0, View_Account, View_Password);
                        mMyCamera.LastAudioMode = 1;
                    }
                    mCameraManagerment.AddCameraItem(mMyCamera);
                    Log.v("guo..IOTCamera", "initCameraList mMyCamera   add  reconnect UID:"+nickName);
                } else {
                    Log.v("guo..IOTCamera", "222initCameraList mMyCamera   add  reconnect UID:"+nickName);
                    mMyCamera.registerIOTCListener(this);
                    mMyCamera.connect(UID);
                    Log.v("guo..IOTCamera", "initCameraList mMyCamera   add  connect");
                }
            }else{
                // For an already known device, the managed camera is reconnected only when the app
                // came back from the background.
                if (UbiaApplication.isBackgroundRunning){
                    MyCamera camera = mCameraManagerment.getexistCamera(UID);
                    if (camera != null){
                        camera.connect(UID);
                    }
                }
            }
            try {
                // A 20 ms pause per row, so 50 rows add about one second to the call.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Cleared after the pass, so the background reconnect above happens once per return from
        // the background.
        UbiaApplication.isBackgroundRunning = false;
        cursor.close();
        db.close();
        // Returns the shared static list itself; changes made by the caller affect every user of
        // DeviceList.
        return DeviceList;
    }

    /**
     * Linear scan by UID; a stored entry whose UID is null would throw a NullPointerException on
     * equals.
     */
    private boolean hasexistDevice(DeviceInfo checkDevice){
        boolean ret = false;
        for (DeviceInfo mydev : DeviceList) {
            Log.v("", "hasexistDevice  checkDevice: "+checkDevice.UID+"   checkDevice:"+checkDevice.device_connect_state+"   mydev.device_connect_state:"+mydev.device_connect_state);
            if (mydev.UID.equals(checkDevice.UID)) {
                return true;
            }
        }
        return ret;
    }

    /**
     * Returns the first entry with a matching UID, or null when none matches or the list is empty.
     */
    public static DeviceInfo getexistDevice(String uid){
        DeviceInfo ret = null;
        for (DeviceInfo mydev : DeviceList) {
            if (mydev.UID.equals(uid)) {
                return mydev;
            }
        }
        return ret;
    }
    private boolean hasexistCamera(MyCamera checkCamera){
        boolean ret = false;
        for (MyCamera camera : mCameraManagerment.CameraList) {
            if (camera.getUID().equals(checkCamera.getUID())) {
                return true;
            }
        }
        return ret;
    }

    /**
     * Entry 0 of DeviceList is paired with entry 0 of the manager's CameraList; with an empty
     * DeviceList only a "no device" toast is shown.
     */
    public void toDeviceCamera(final Activity activity){
        if (DeviceList.size() > 0){
            selectedDevice = DeviceList.get(0);
            selectedCamera = mCameraManagerment.CameraList.get(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Compares the status text with the localized "connected" string, so any other
                    // status, including null, shows the refreshing toast.
                    if (!activity.getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected).equals(DeviceList.get(0).Status)){

                        Toast.makeText(activity, R.string.mainfragment_refreshableview_refreshing, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });

            // Connect state 2 triggers a start of channel 0 with the device's view credentials
            // before the live view opens.
            if (DeviceList.get(0).device_connect_state == 2){
                selectedCamera.start(0, selectedDevice.viewAccount, selectedDevice.viewPassword);
            }

            Bundle options = new Bundle();
            options.putString("dev_uid", DeviceList.get(0).UID);
            options.putString("dev_uuid", DeviceList.get(0).UUID);
            options.putString("dev_nickName", DeviceList.get(0).nickName);
            options.putString("conn_status", DeviceList.get(0).Status);
            options.putString("view_acc", DeviceList.get(0).viewAccount);
            options.putString("view_pwd", DeviceList.get(0).viewPassword);
            options.putInt("camera_channel", DeviceList.get(0).getChannelIndex());
            // A DBID of 0 means none is set yet, so it is looked up in the database by UID before
            // the screen starts.
            if(DeviceList.get(0).DBID == 0){
                DeviceList.get(0).setDBID(new DatabaseManager(activity).getDBIDbyUID(DeviceList.get(0).UID));
            }
            final Intent intent=new Intent();
            intent.putExtras(options);
            intent.setClass(activity, LiveViewGLviewActivity.class);
            // Request code 1 comes back to the activity's onActivityResult when the live view
            // screen closes.
            activity.startActivityForResult(intent, 1);
        }else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "暂无z1pro设备", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Does the same selection, toast and start as toDeviceCamera, but opens no screen and passes
     * no extras.
     */
    public void toDeviceCamera2(final Activity activity){
        if (DeviceList.size() > 0){
            selectedDevice = DeviceList.get(0);
            selectedCamera = mCameraManagerment.CameraList.get(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected).equals(DeviceList.get(0).Status)){
                        ToastUtil.showLayoutToast(activity, "正在初始化视频...");
                    }
                }
            });

            if (DeviceList.get(0).device_connect_state == 2){
                selectedCamera.start(0, selectedDevice.viewAccount, selectedDevice.viewPassword);
            }
        }else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "暂无设备", Toast.LENGTH_LONG).show();
                }
            });
        }
    }




    /**
     * Every callback below has an empty body, so events from cameras registered with this listener
     * have no effect here.
     */
    @Override
    public void CallWifiConfigToAddDevice(int nWifiConfigMode, Bundle data) {

    }

    @Override
    public void CallbackNetconfigStatus(int cmd, String nickname, int result) {

    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {

    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {

    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitrate, int frameRate, int onlineNum, AVFrame frameInfo, int frameID) {

    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {

    }

    @Override
    public void receiveCameraCtl(Camera camera, int i, int i1, byte[] bytes) {

    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {

    }

}
