/*
 * Starts up the camera side of the app and opens a live view for the first saved camera. initZ1Pro
 * sets up shared helpers, registers for push when allowed and reloads three push switches from
 * preferences. initCameraList reads saved camera rows from the local database into the static
 * DeviceList, and creates, registers and connects a MyCamera for each new UID in
 * CameraManagerment. toDeviceCamera and toDeviceCamera2 then read index 0 of both DeviceList and
 * CameraList, so they rely on initCameraList having filled both in matching order. The listener
 * callbacks this class implements do nothing.
 */
package com.pro;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Registered as the IOTC listener on every MyCamera that initCameraList creates, so camera events
 * come to the empty callbacks at the end of this class.
 */
public class InitPro implements IRegisterIOTCListener ,IRegisterUBIAListener {

    /**
     * Static, so it is shared by every caller and outlives any single Activity; it only grows
     * here, and duplicates are kept out by UID through hasexistDevice.
     */
    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    private CameraManagerment mCameraManagerment = CameraManagerment.getInstance();
    private MyCamera selectedCamera = null;
    private DeviceInfo selectedDevice = null;
    /**
     * Passed unchanged to MiPushClient.registerPush in initZ1Pro and written to the log.
     */
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    /**
     * Default true; initZ1Pro overwrites all three from the "isEnablePush" preferences file, where
     * a missing key also yields true.
     */
    public static boolean isEnableJiPush = true;
    public static boolean isEnableMiPush = true;
    public static boolean isEnableGooglePush = true;
    /**
     * volatile makes sure a thread that sees a non-null sInstance also sees a fully built object,
     * which the unlocked first check in getInstance depends on.
     */
    private static volatile InitPro sInstance = null;
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public  static InitPro getInstance(){
        if(sInstance == null){
            synchronized (InitPro.class){
                if(sInstance == null){
                    sInstance = new InitPro();
                }
            }
        }
        return sInstance;
    }
    /**
     * Needs both a Context and the Application, because the activity lifecycle callbacks and the
     * Huawei verifier hook work on the Application object.
     */
    public void initZ1Pro(Context context,Application application){
        {
            // Preferences and notification tags are set up first, so later code that reads them
            // finds them ready.
            PreferenceUtil.getInstance().init(context);
            NotificationTagManager.getInstance().init(context);
            UbiaApplication.initImageLoader(context);
            LoadLibConfig.getInstance();
            LoadedApkHuaWei.hookHuaWeiVerifier(application);
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        }
        // Push registration happens only when UbiaUtil.shouldInitPush allows it; otherwise it is
        // skipped and only logged.
        if(UbiaUtil.shouldInitPush(context)){
            Log.e("UbiaApplication","Do RegisterPush :"+APP_ID);
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
        }else{
            Log.e("UbiaApplication","Skip RegisterPush APP_ID:"+APP_ID);
        }
        // Reads from a private preferences file named "isEnablePush"; if a key is missing, its
        // flag falls back to true.
        SharedPreferences shareActivity = context.getSharedPreferences("isEnablePush",Context.MODE_PRIVATE);
        isEnableJiPush = shareActivity.getBoolean("isEnableJiPush",true);
        isEnableMiPush = shareActivity.getBoolean("isEnableMiPush",true);
        isEnableGooglePush = shareActivity.getBoolean("isEnableGooglePush",true);
    }
    /**
     * Stores the context in UbiaApplication before MyCamera.init runs.
     */
    public void initCameraData(Context context){
        UbiaApplication.setContext(context);
        MyCamera.init();
    }


    /**
     * Picks how to keep the background work alive by Android version, then always calls
     * UbiaApplication.initUBIE. For example, SDK 24 starts both services and schedules the job,
     * SDK 21 starts only the services, and SDK 28 only schedules the job.
     */
    private void openTwoService(Context context) {


        // From Android O, startService from the background can throw, so those versions use only
        // the job.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            try {
                Intent mIntent = new Intent(context, MessageService.class);
                context.startService(mIntent);
                mIntent = new Intent(context, GuardService.class);
                context.startService(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // scheduleJob needs Lollipop; here it is reached only from Marshmallow up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scheduleJob(context);
            }

        }else {
            scheduleJob(context);
        }
        UbiaApplication.initUBIE();
    }
    /**
     * Schedules JobWakeUpService under job id 1, so scheduling again replaces any pending job with
     * that id instead of adding a second one. The job waits at least 10 s and runs only when some
     * network is connected. The result is logged but not returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob(Context context) {
        ComponentName serviceName = new ComponentName(context, JobWakeUpService.class);
        JobInfo.Builder builder = new JobInfo.Builder(1, serviceName);
        builder.setMinimumLatency(10000);  // 设置延迟时间为10秒
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);  // 任意网络条件下启动任务

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int result = jobScheduler.schedule(builder.build());

        if (result == JobScheduler.RESULT_SUCCESS) {
            Log.d("info", "Job scheduled successfully");
        } else {
            Log.d("info", "Job scheduling failed");
        }
    }

    /**
     * Loads at most 50 saved cameras, lowest _id first, and for each UID either reconnects the
     * camera it already knows or creates a new DeviceInfo and MyCamera for it. Every row costs at
     * least 20 ms, so it blocks its calling thread for up to about 1 s.
     */
    public void initCameraList(final Activity activity) {

        Log.i("first","===================================initCameraList");
        final DatabaseManager mDBManager  = new DatabaseManager(activity);
        SQLiteDatabase dbRead = mDBManager.getReadableDatabase();

        // The cursor reads below go by position in this array, so reordering it changes what each
        // getX(n) returns.
        String[] query_columns = { "_id", "dev_nickName", "dev_uid",
                "dev_name", "dev_pwd", "view_acc", "view_pwd",
                "event_notification", "camera_channel", "snapshot",
                "ask_format_sdcard", "camera_public", "installmode", "hardware_pkg", };

        // The LIMIT is put inside the orderBy text, so SQLite receives "ORDER BY _id LIMIT 50".
        Cursor mCursor = dbRead.query("device", query_columns, null,
                null, null, null, "_id LIMIT 50");

        mCursor.getCount();
        // Start getting data
        long dbId;
        String nickname;
        String uid;
        String viewAccount;
        String viewPassword;
        int eventNotification;
        int cameraChannel;
        int installMode;
        int hardwarePkg;
        int publicFlag;
        int formatSdcard;

        // Insertion order is kept and a UID that appears twice is added only once.
        Set<String> tags = new LinkedHashSet<>();
        while (mCursor.moveToNext()) {
            // Get DB_ID
            dbId = mCursor.getLong(0);
            // Get Nickname
            nickname = mCursor.getString(1);
            // Get Device UID
            uid = mCursor.getString(2);

            viewAccount = mCursor.getString(5);

            viewPassword = mCursor.getString(6);

            eventNotification = mCursor.getInt(7);
            cameraChannel = mCursor.getInt(8);

            mCursor.getBlob(9);

            formatSdcard = mCursor.getInt(10);
            publicFlag = mCursor.getInt(11);
            installMode = mCursor.getInt(12);
            hardwarePkg = mCursor.getInt(13);

            tags.add(uid);
            // Subscribes to events for every row, even when the device is already in DeviceList.
            EventNotify.UBIE_Subscribe( uid);
            // uid fills both the UID and the UUID fields.
            DeviceInfo deviceInfo = new DeviceInfo(dbId, uid, nickname, uid, viewAccount, viewPassword, "", eventNotification, cameraChannel, null);
            deviceInfo.setDBID(dbId);
            deviceInfo.installmode = installMode;
            deviceInfo.hardware_pkg = hardwarePkg;
            deviceInfo.connect_count = 0;
            Log.i("IOTCamera", "var16..............未检测在线.device_connect_state:" + deviceInfo.device_connect_state + "  installmode:" + installMode + "  hardware_pkg:" + hardwarePkg);
            // A UID already in DeviceList is not added again; its existing camera is reconnected
            // only while UbiaApplication.isBackgroundRunning is true.
            if (this.hasexistDevice(deviceInfo)) {
                if (UbiaApplication.isBackgroundRunning) {
                    MyCamera camera = this.mCameraManagerment.getexistCamera(uid);
                    if (camera != null) {
                        camera.connect(uid);
                    }
                }
            } else {
                // 1 means public and any other value means not; the same rule applies to
                // formatSdcard below.
                if (publicFlag == 1) {
                    deviceInfo.isPublic = true;
                } else {
                    deviceInfo.isPublic = false;
                }
                Log.i("IOTCamera", "var6..............." + nickname + ",ispublic:"+ deviceInfo.isPublic);
                if (formatSdcard == 1) {
                    deviceInfo.ShowTipsForFormatSDCard = true;
                } else {
                    deviceInfo.ShowTipsForFormatSDCard = false;
                }

                // Added before the camera is built, so DeviceList and CameraList grow in step only
                // when this UID is also new to CameraList.
                DeviceList.add(deviceInfo);
                Log.i("guo..IOTCamera" , "DeviceList.add.." + deviceInfo.UID + "...........检测不存在，加入设备列表..device_connect_state:" + deviceInfo.device_connect_state);
                MyCamera mMyCamera = new MyCamera(nickname, uid, viewAccount, viewPassword);
                mMyCamera.hardware_pkg = hardwarePkg;
                Log.e("", this.getClass().getSimpleName() + " mDeviceInfo.installmode:" + installMode + "   hardware_pkg:" + hardwarePkg);
                // When CameraList has no camera with this UID, the new camera is stored and
                // started only if auto-connect is on. Otherwise this fresh MyCamera is registered
                // and connected but never put into CameraList.
                if (this.hasexistCamera(mMyCamera)==false) {
                    mMyCamera.registerIOTCListener(InitPro.this);
                    if (UbiaApplication.isAutoConnect) {
                        mMyCamera.connect(uid);
                        // Starts channel 0 with the saved view account and password.
                        mMyCamera.start(0, viewAccount, viewPassword);
                        mMyCamera.LastAudioMode = 1;
                    }
                    mCameraManagerment.AddCameraItem(mMyCamera);
                    Log.v("guo..IOTCamera", "initCameraList mMyCamera   add  reconnect UID:" + nickname);
                } else {
                    Log.v("guo..IOTCamera", "222initCameraList mMyCamera   add  reconnect UID:" + nickname);
                    mMyCamera.registerIOTCListener(InitPro.this);
                    mMyCamera.connect(uid);
                    Log.v("guo..IOTCamera", "initCameraList mMyCamera   add  connect");
                }
            }

            // Pauses 20 ms after each row, including rows that were skipped.
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Cleared after the loop, so a later call does not reconnect cameras it already knows
        // unless the flag is set again.
        UbiaApplication.isBackgroundRunning = false;
        mCursor.close();
        dbRead.close();
        // Gives the Jiguang tags only the UIDs from this pass, while the loop below adds a tag for
        // every device in DeviceList, including ones loaded earlier.
        NotificationTagManager.getInstance().addJiguanTag(tags);
        for (DeviceInfo deviceInfo : DeviceList) {
            NotificationTagManager.getInstance().addTag(deviceInfo.UID);
        }
    }


    /**
     * Linear scan of DeviceList matching on UID only, stopping at the first match.
     */
    private boolean hasexistDevice(DeviceInfo checkDevice) {
        boolean isHas = false;

        for (DeviceInfo mydev : DeviceList) {
            Log.v("", "hasexistDevice  checkDevice: " + checkDevice.UID + "   checkDevice:" + checkDevice.device_connect_state +"   mydev.device_connect_state:" + mydev.device_connect_state);
            if(mydev.UID.equals(checkDevice.UID)){
                isHas=true;
                break;
            }
        }
        return isHas;
    }
    /**
     * Returns the first device whose UID equals deviceId, or null if none matches.
     */
    public static DeviceInfo getexistDevice(String  deviceId) {
        for (DeviceInfo mydev : DeviceList) {
            if(mydev.UID.equals(deviceId)){
                return mydev;
            }
        }
        return null;
    }

    /**
     * Same UID match as hasexistDevice, but over CameraManagerment.CameraList.
     */
    private boolean hasexistCamera(MyCamera camera) {
        boolean isHas=false;

        for(MyCamera mycam:mCameraManagerment.CameraList){
            if(mycam.getUID().equals(camera.getUID())){
                isHas=true;
                break;
            }
        }
        return isHas;
    }

    /**
     * Opens LiveViewGLviewActivity for DeviceList entry 0 together with CameraList entry 0,
     * relying on both lists holding the same device at index 0. With an empty DeviceList it shows
     * only a toast.
     */
    public void toDeviceCamera(final Activity activity) {
        if(DeviceList.size()>0) {
            selectedDevice = DeviceList.get(0);
            selectedCamera = mCameraManagerment.CameraList.get(0);

            // Toasts go through runOnUiThread so this method can also be called from a worker
            // thread.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Compares the device status with the localized "connected" string; any other
                    // status shows the refreshing toast.
                    if(!activity.getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected).equals(DeviceList.get(0).Status)){
                        Toast.makeText(activity, R.string.mainfragment_refreshableview_refreshing, Toast.LENGTH_SHORT).show();
                    }
                }

            });

            // Starts channel 0 with the stored view credentials only when device_connect_state
            // equals 2.
            if(DeviceList.get(0).device_connect_state == 2) {
                selectedCamera.start(0, selectedDevice.viewAccount, selectedDevice.viewPassword);
            }
            // Most extra keys reuse the database column names.
            Bundle bundle = new Bundle();
            bundle.putString("dev_uid", DeviceList.get(0).UID);
            bundle.putString("dev_uuid", DeviceList.get(0).UUID);
            bundle.putString("dev_nickName", DeviceList.get(0).nickName);

            bundle.putString("conn_status", DeviceList.get(0).Status);
            bundle.putString("view_acc", DeviceList.get(0).viewAccount);
            bundle.putString("view_pwd", DeviceList.get(0).viewPassword);
            bundle.putInt("camera_channel", DeviceList.get(0).getChannelIndex());

            // A DBID of 0 counts as not set, so it is looked up by UID and saved back on the
            // device before launching.
            if(DeviceList.get(0).DBID==0){
                DatabaseManager mgr = new DatabaseManager(activity);
                long dbid = mgr.getDBIDbyUID(DeviceList.get(0).UID);
                DeviceList.get(0).setDBID(dbid);
            }

            Intent actIntent = new Intent();
            actIntent.putExtras(bundle);
            actIntent.setClass(activity, LiveViewGLviewActivity.class);
            // Request code 1 is what the calling activity sees in onActivityResult.
            activity.startActivityForResult(actIntent, 1);
        }else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,"暂无z1pro设备",Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Repeats toDeviceCamera step by step; a change made to one is not carried over to the other.
     */
    public void toDeviceCamera2(final Activity activity) {
        if(DeviceList.size()>0) {
            selectedDevice = DeviceList.get(0);
            selectedCamera = mCameraManagerment.CameraList.get(0);

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if(!activity.getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected).equals(DeviceList.get(0).Status)){
                        Toast.makeText(activity, R.string.mainfragment_refreshableview_refreshing, Toast.LENGTH_SHORT).show();
                    }
                }

            });

            if(DeviceList.get(0).device_connect_state == 2) {
                selectedCamera.start(0, selectedDevice.viewAccount, selectedDevice.viewPassword);
            }
            Bundle bundle = new Bundle();
            bundle.putString("dev_uid", DeviceList.get(0).UID);
            bundle.putString("dev_uuid", DeviceList.get(0).UUID);
            bundle.putString("dev_nickName", DeviceList.get(0).nickName);

            bundle.putString("conn_status", DeviceList.get(0).Status);
            bundle.putString("view_acc", DeviceList.get(0).viewAccount);
            bundle.putString("view_pwd", DeviceList.get(0).viewPassword);
            bundle.putInt("camera_channel", DeviceList.get(0).getChannelIndex());

            if(DeviceList.get(0).DBID==0){
                DatabaseManager mgr = new DatabaseManager(activity);
                long dbid = mgr.getDBIDbyUID(DeviceList.get(0).UID);
                DeviceList.get(0).setDBID(dbid);
            }

            Intent actIntent = new Intent();
            actIntent.putExtras(bundle);
            actIntent.setClass(activity, LiveViewGLviewActivity.class);
            activity.startActivityForResult(actIntent, 1);
        }else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,"暂无z1pro设备",Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * This callback and the ones below receive events from every camera registered in
     * initCameraList, and all of them discard what they receive.
     */
    @Override
    public void CallbackNetconfigStatus(int nStatus, String msg, int i) {

    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {

    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {

    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {

    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, AVFrame frmObj, int frameCount) {

    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {

    }

    @Override
    public void CallWifiConfigToAddDevice(int state, Bundle data) {

    }

    @Override
    public void receiveCameraCtl(Camera camera, int channel, int msgType, byte[] data) {

    }
}
