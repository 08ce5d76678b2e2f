/*
 * Runs the live view of one networked camera inside a BoGLView, and handles snapshots, recording,
 * audio and talk for it. The host must call connectCamera, which creates mMyCamera, before
 * onResume attaches it to the view, and before showCameraVideo starts the streams and registers
 * the frame and IOCtrl listener. Device-state and IOTC callbacks become Messages on `handler`,
 * which hides the loading mask on the first frame and takes states 3, 4, 5 and 8 to the failure
 * dialog. While recording, a background ticker posts elapsed time to `handlerrec`, which updates
 * the timer text and blinks the red dot. onStop and onDestroy stop the camera, and onStop also
 * finishes any running recording.
 */
package cn.sylato.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.R;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.MyCamera;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.LiveViewTimeCallBackInterface;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.util.FileUtils;
import com.ralnolor.common.utils.ToastUtil;
import cn.sylato.widget.BoGLView;
import cn.sylato.widget.dialog.VideoFailDialog;

import com.pro.EvenBusInfo;
import com.pro.EvenBusRefreshVideo;
import com.ubia.IOTC.AVFrame;
import com.ubia.IOTC.AVIOCTRLDEFs;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.IRegisterIOTCListener;
import com.ubia.vr.VRConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 设备连接 直播播放页页使用的GLView
 */
public class CameraGlViewFragment extends BaseFragment {
    /**
     * Argument keys for the device UID, UUID and password; initArgs reads the same literal strings
     * back.
     */
    public static final String QUAREMEX_UID = "QUAREMEX_UID";
    public static final String QUAREMEX_UUID = "QUAREMEX_UUID";
    public static final String QUAREMEX_PWD = "QUAREMEX_PWD";
    /**
     * Message code posted by the savePhoto worker after a successful save; 198 matches no
     * device-state or IOCtrl case that `handler` handles.
     */
    private static final int STS_SNAPSHOT_SAVED = 198;
    private static final int DELAYSETMONITOR = 111198;

    private View view;
    private BoGLView monitorLayout;
    private TextView mRecodeTimeTxt;
    private ImageButton mIvRec;
    private ProgressBar mProgressBar;
    private ImageView ivBlackBg;
    private String mDevUID;
    /**
     * Counts device-state callbacks since the last state 9, so that the one-time reconnect in
     * connectCamera fires only on the first callback.
     */
    private int mCount = 0;
    private CameraManagerment mCameraManagerment;
    /**
     * Despite its name, this gates the failure path: connectCameraFail clears it, and only
     * showCameraVideo sets it again.
     */
    public boolean isRecording = true;
    private MyCamera mMyCamera;
    /**********************
     * GLView 需要传入的参数
     *****************************/
    private String mQuaremexUid;
    private String mQuaremexUuid;
    private String mQuaremexPwd;
    private String mConnStatus;

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the fragment. Device states, IOCtrl types, frame notices and snapshot results all
     * arrive here as msg.what.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @SuppressLint({"NewApi", "WrongConstant"})
        @Override
        public void handleMessage(Message msg) {
            // Any exception from a case is printed and swallowed, so one failing UI update does
            // not reach the looper.
            try {
                Log.d("安屏卫", "加载视频  值" + msg.what);
                switch (msg.what) {
                    case 1:
                        Log.d("安屏卫", "加载视频  连接智能设备");
                        break;
                    case 2:
                        Log.d("安屏卫", "加载视频  在线");
                        break;
                    case 3:
                        // States 3, 4, 5 and 8 all lead to connectCameraFail; every other value is
                        // only logged or ignored.
                        connectCameraFail();
                        break;
                    case 4:
                        connectCameraFail();
                        break;
                    case 5:
                        connectCameraFail();
                        break;
                    case 8:
                        Log.d("安屏卫", "加载视频  连接失败");
                        connectCameraFail();
                        break;
                    case 25:
                        Log.d("安屏卫", "加载视频  UBIA_IO_SET_ELOCK_RESP");
                        break;
                    // Code 99 is posted for every frame by receiveFrameInfo; only the first one
                    // changes anything, and later ones set GONE again.
                    case 99:
                        //收到视频帧，隐藏加载遮罩
                        if (ivBlackBg != null) {
                            ivBlackBg.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        break;
                    case 819:
                        Log.d("安屏卫", "加载视频  IOTYPE_USER_IPCAM_SETPASSWORD_RESP");
                        break;
                    case 961:
                        Log.d("安屏卫", "加载视频  IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_RESP");
                        break;
                    case STS_SNAPSHOT_SAVED:
                        ToastUtil.showLayoutToast(getActivity(), "拍照成功");
                        break;
                    case DELAYSETMONITOR:
                        Log.d("安屏卫", "加载视频");
                        break;

                }

                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Posts EvenBusInfo and opens the failure dialog once, then clears isRecording. For example,
     * states 3 and then 8 give a single dialog until showCameraVideo re-arms the flag.
     */
    public void connectCameraFail() {
        if (isRecording) {
            isRecording = false;
            EventBus.getDefault().post(new EvenBusInfo());
            loadVideoFailDailog();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run after inflation because it looks up children of `view`.
        view = inflater.inflate(R.layout.fragment_camer_glview, container, false);
        initView();
        initData();
        return view;
    }

    /**
     * The keys read here match the QUAREMEX_* constants. mDevUID is the value that incoming IOTC
     * callbacks are compared against to drop events from other devices.
     */
    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Assumes a non-null bundle, because getString is called on it directly.
        mConnStatus = bundle.getString("conn_status");
        mQuaremexPwd = bundle.getString("QUAREMEX_PWD");
        mQuaremexUid = bundle.getString("QUAREMEX_UID");
        mQuaremexUuid = bundle.getString("QUAREMEX_UUID");
        // Copied from the UID so that receiveIOCtrlData can compare each callback's device UID
        // against it.
        mDevUID = mQuaremexUid;

        Log.v("视频", "mDevUID" + mDevUID);
    }

    private void initView() {
        monitorLayout = view.findViewById(R.id.monitorLayout);
        mRecodeTimeTxt = view.findViewById(R.id.recode_time_txt);
        mIvRec = view.findViewById(R.id.iv_rec);
        mProgressBar = view.findViewById(R.id.MyprogressBar);
        ivBlackBg = view.findViewById(R.id.iv_black);

    }

    private void initData() {
        mCameraManagerment = CameraManagerment.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the ticker thread starts so its loop runs; onStop clears it to end the loop.
        onActivityRuning = true;
        if (monitorLayout != null) {
            Log.d("安屏卫", "设备 对象" + mMyCamera);
            // Attaches whatever mMyCamera holds at this point, which is null if connectCamera has
            // not run yet.
            monitorLayout.attachCamera(mMyCamera, 0, 0, null, null, true);
            monitorLayout.setCameraPutModel(0);
            monitorLayout.setHorizontal(true);
        }
        // Each onResume starts a new ticker. It wakes every 200 ms and posts a tick to handlerrec
        // only while `recording` is true.
        new Thread() {

            @Override
            public void run() {
                int recordtimeCount = 0;
                while (onActivityRuning) {

                    if (recording) {
                        Message msg = new Message();
                        // The count grows only on recording ticks, so five ticks take about one
                        // second at the 200 ms sleep.
                        recordtimeCount += 1;

                        Bundle b = new Bundle();// 存放数据
                        b.putInt("recordtimeCount", recordtimeCount);
                        // msg.what carries the accumulated milliseconds cast to int; handlerrec
                        // divides them by 1000 for the timer text.
                        msg.what = (int) recordStartseccount;
                        msg.setData(b);


                        handlerrec.sendMessage(msg);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();
    }


    /**
     * Sum of the TimeMs values from the live-view time callback. saveVideo resets it to 0 when
     * recording starts or stops.
     */
    private long recordStartseccount = 0;
    boolean recording = false;
    /**
     * Blink phase of the red dot and timer color; each flip in handlerrec inverts it.
     */
    boolean showRedREC = true;

    @SuppressLint("HandlerLeak")
    private Handler handlerrec = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int recordtimeCount = msg.getData().getInt("recordtimeCount");

                // Skips ticks that arrive before initView has found the views.
                if (mIvRec == null) {
                    return;
                }
                Log.i("录像 ", "值======" + recordtimeCount);
                // For example, what = 65000 becomes 65 seconds before secToTime formats it.
                mRecodeTimeTxt.setText(AVIOCTRLDEFs.secToTime(msg.what / 1000) + "");
                //每5次计数切换一次录像红点
                if (recordtimeCount % 5 == 0) {
                    showRedREC = !showRedREC;
                    if (showRedREC) {
                        // getActivity() is dereferenced here; if the fragment is detached, the
                        // exception is caught below.
                        mRecodeTimeTxt.setTextColor(getActivity().getResources().getColor(R.color.red));
                        mIvRec.setBackgroundResource(R.drawable.record_rec_on);
                    } else {
                        mIvRec.setBackgroundResource(R.drawable.record_rec_off);
                        mRecodeTimeTxt.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Builds a new MyCamera with the fixed account "admin", connects it and starts channel 0. It
     * then hands a device-state callback to the manager singleton. deviceUid and devicePwd are
     * captured for the reconnect below.
     */
    public void connectCamera(String deviceUid, String devicePwd) {
        mMyCamera = new MyCamera("Device", deviceUid, "admin", devicePwd);
        Log.d("安屏卫", "设备账户：mQuaremexUid==" + deviceUid);
        mMyCamera.connect(deviceUid);
        mMyCamera.start(0, "admin", devicePwd);

        DeviceStateCallbackInterface_Manager.getInstance().setmCallback(new DeviceStateCallbackInterface() {
            @Override
            public void DeviceStateCallbackLiveInterface(String did, int msgType, int msgParam) {
            }


            @Override
            public void DeviceStateCallbackInterface(String did, int msgType, int msgParam) {
                Log.d("安屏卫", "设备状况返回：did==" + did + "  msgType=" + msgType + "   msgParam =" + msgParam);
                mCount ++;
                //首次回调即为状态2时重新连接一次
                if(mCount == 1 && msgParam == 2){
                    mMyCamera.connect(deviceUid);
                    mMyCamera.start(0, "admin", devicePwd);
                    return;
                }

                switch (msgParam) {
                    case 1:
                        Log.d("安屏卫", "设备状况返回：连接智能设备");

                        break;
                    case 2:
                        Log.d("安屏卫", "设备状况返回：在线2");
                        break;
                    case 9:
                        Log.d("安屏卫", "设备状况返回：在线1");
                        // State 9 resets the counter, so a later first callback with state 2 can
                        // trigger the reconnect again.
                        mCount = 0;
                        break;
                    case 3:
                        Log.d("安屏卫", "设备状况返回：离线");
                        break;
                    case 8:
                        Log.d("安屏卫", "设备状况返回：连接失败");
                        break;

                    case 4:
                        Log.d("安屏卫", "设备状况返回：未知设备");
                        break;
                    case 5:
                        Log.d("安屏卫", "设备状况返回：错误密码");
                        break;
                    case 6:
                        Log.d("安屏卫", "设备状况返回：离线2");
                        break;

                }
                // The state goes on to the UI handler, where 3, 4, 5 and 8 end in the failure path.
                Message msg = new Message();
                msg.what = msgParam;
                // Posting to `handler` runs the UI work on the handler's thread, whichever thread
                // delivers this callback.
                handler.sendMessage(msg);
            }
        });


    }

    /**
     * The dialog's refresh action only posts EvenBusRefreshVideo; whoever receives that event must
     * restart the video.
     */
    public void loadVideoFailDailog() {
        new VideoFailDialog(getActivity(), new VideoFailDialog.videoFailListenter() {

            //刷新视频
            @Override
            public void refreshVideo() {
                EventBus.getDefault().post(new EvenBusRefreshVideo());
            }
        }).show();
    }

    //打开视频
    public void showCameraVideo() {
        // Re-arms the failure path so that a new failure shows the dialog again.
        isRecording = true;
        if (mProgressBar != null) {
            // The progress bar and black mask stay visible until the first frame code 99 hides
            // them.
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.bringToFront();
        }
        if (ivBlackBg != null) {
            ivBlackBg.setVisibility(View.VISIBLE);
        }
        // Dereferences mMyCamera directly, so connectCamera must have run first.
        openVideo();
        openVoiceData();

        mMyCamera.registerIOTCListener(new IRegisterIOTCListener() {

            @Override
            public void receiveSessionInfo(Camera paramCamera, int paramInt) {
            }

            @Override
            public void receiveIOCtrlData(Camera paramCamera,
                                          int paramInt1, int paramInt2, byte[] paramArrayOfByte) {
                Log.d("安屏卫", "结果回调：var3==" + paramInt2 + "  var2=" + paramInt1 + "   var4 =" + paramArrayOfByte);
                // Only callbacks for this fragment's device are forwarded. With a null mDevUID,
                // equals returns false and nothing passes.
                if (paramCamera.getmDevUID().equals(mDevUID)) {
                    Bundle b = new Bundle();// 存放数据
                    Message msg = new Message();
                    // The IOCtrl type becomes msg.what; types 25, 819 and 961 are only logged by
                    // `handler`.
                    msg.what = paramInt2;
                    msg.setData(b);
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void receiveFrameData(Camera paramCamera, int paramInt,
                                         Bitmap paramBitmap) {
            }

            @Override
            public void receiveFrameInfo(Camera paramCamera,
                                         int paramInt1, long paramLong, int paramInt2,
                                         int paramInt3, AVFrame paramAVFrame, int paramInt) {
                Bundle b = new Bundle();// 存放数据
                // obtainMessage takes a pooled Message, since this fires for every frame; there is
                // no UID filter here.
                Message msg = handler.obtainMessage();
                msg.what = 99;
                msg.setData(b);
                handler.sendMessage(msg);

            }

            @Override
            public void receiveCameraCtl(Camera paramCamera,
                                         int paramInt1, int paramInt2, byte[] paramArrayOfByte) {
            }

            @Override
            public void receiveChannelInfo(Camera paramCamera,
                                           int paramInt1, int paramInt2) {
            }
        });

        LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(new LiveViewTimeCallBackInterface() {

            @Override
            public void saveTimeMsSeccallback(long TimeMs) {
                Log.d("测试", "时间" + TimeMs);
                // Accumulates on every callback, even when not recording; saveVideo zeroes it at
                // the start of a recording.
                recordStartseccount += TimeMs;
            }

            @Override
            public void TimeUTCStatecallback(long TimeMs) {

            }
        });
    }

    /**
     * 打開 語音資料
     */
    private void openVoiceData() {
        mMyCamera.startListening(0);
        // Requests audio format information with IOCtrl type 810 on channel 0, right after
        // listening starts.
        mMyCamera.sendIOCtrl(0, 810,
                AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
    }

    /**
     * 打開 显示视频 數據
     */
    private void openVideo() {
        mMyCamera.startShow(0, true);//开始显示模式
        // Starts display on channel 0, then asks the device for the live stream with IOCtrl type
        // 511.
        mMyCamera.sendIOCtrl(0, 511,
                AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0, (byte) 0));

    }

    /**
     * Read by the ticker thread; true between onResume and onStop.
     */
    private boolean onActivityRuning;

    /**
     * 打开对讲
     */
    public void openSpeakSound() {
        mMyCamera.startSpeaking(0);
    }

    /**
     * 关闭对讲
     */
    public void closeSpeakSound() {
        mMyCamera.stopSpeaking(0);
    }


    /**
     * 打开声音
     */
    public void openVoice() {
        try {
            // Unmutes through the manager, then starts listening. closeVoice also calls StartAudio
            // after muting.
            mCameraManagerment.userIPCMuteControl(mMyCamera, false);
            StartAudio();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 关闭声音
     */
    public void closeVoice() {

        try {
            mCameraManagerment.userIPCMuteControl(mMyCamera, true);
            StartAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void StartAudio() {
        Log.i("onTouch", "button_say.StartAudio");
        try {
            mCameraManagerment.userIPCstartListen(mMyCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // 停止监听
    protected void StopAudio() {
        try {
            Log.i("onTouch", "button_say.StopAudio");
            mCameraManagerment.userIPCstopListen(mMyCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on a worker thread: it takes the snapshot, writes a JPEG into DCIM/Camera and registers
     * it in MediaStore. On success it posts STS_SNAPSHOT_SAVED so the toast appears on the
     * handler's thread.
     */
    public void savePhoto() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Log.i("IOTCamera", "savePhoto Image path========>>>>>>>>>>>");
                if (isSDCardValid()) {
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");

                    Log.i("IOTCamera", "Image path:" + dir.getAbsolutePath());
                    if (!dir.exists()) {

                        try {
                            // A failed mkdir is ignored. If the directory is missing, opening the
                            // stream in saveImage fails and the save returns false.
                            dir.mkdir();
                        } catch (SecurityException e) {

                        }

                    }

                    // The bitmap comes from the monitor attached to mMyCamera, or null if there is
                    // none.
                    Bitmap bitmap = userIPCSnapshot(mQuaremexUid);
                    if (bitmap == null) {
                        Log.v("IOTCamera", "this.bitmap is  null------------------");
                        return;
                    }
                    // Gives names like /UBell_IMG_YYYYMMDD_HHMMSS_0_<hardware_pkg>_.jpg; index 0
                    // is always passed.
                    String fileName = "/UBell_"
                            + getFileNameWithTime(bitmap, 0, mMyCamera.hardware_pkg);
                    String filePath = dir.getAbsoluteFile() + fileName;
                    boolean res = false;
                    if ((bitmap != null) && (saveImage(filePath, bitmap))) {
                        res = true;
                    }
                    if (res) {
                        Message msg = handler.obtainMessage();
                        msg.what = STS_SNAPSHOT_SAVED;
                        handler.sendMessage(msg);
                    }

                } else {
                    // The toast needs a live activity; without one, the missing-card case is
                    // silent.
                    if (getActivity() == null) {
                        return;
                    }
                    // This branch runs on the worker thread, so the toast is moved to the UI
                    // thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {
                            ToastUtil.showLayoutToast(getActivity(), "您的手机未安装SD卡");
                        }
                    });


                }
            }

        }).start();

    }

    /**
     * 截图
     *
     * @param uid
     * @return
     */
    public Bitmap userIPCSnapshot(String uid) {
        if (mMyCamera != null && mMyCamera.attachedMonitor != null) {
            return mMyCamera.attachedMonitor.getBitmap();
        }
        return null;
    }

    private static boolean isSDCardValid() {
        // Only the MEDIA_MOUNTED state counts as usable; read-only or absent storage goes to the
        // toast branch.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @SuppressLint("WrongConstant")
    private static String getFileNameWithTime(Bitmap bitmap, int abImageIndex, int size) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int millis = c.get(Calendar.MILLISECOND);
        StringBuffer buildMName = new StringBuffer();
        buildMName.append("IMG_");
        buildMName.append(year);
        if (month < 10)
            buildMName.append('0');
        buildMName.append(month);
        if (day < 10)
            buildMName.append('0');
        buildMName.append(day);
        buildMName.append('_');
        if (hour < 10)
            buildMName.append('0');
        buildMName.append(hour);
        if (minute < 10)
            buildMName.append('0');
        buildMName.append(minute);
        if (second < 10)
            buildMName.append('0');
        buildMName.append(second);
        // Negative index or size values are written as 0; `size` receives hardware_pkg from
        // savePhoto.
        buildMName.append(String.format("_%d_", abImageIndex >= 0 ? abImageIndex : 0));
        buildMName.append(String.format("%d_", size >= 0 ? size : 0));
        buildMName.append(".jpg");
        return buildMName.toString();
    }

    /**
     * Returns true only when the JPEG is written and a MediaStore row is inserted and updated. The
     * bitmap must be non-null, because isRecycled is called on it right after the logging check.
     */
    private boolean saveImage(String fileName, Bitmap bitmap) {

        Log.i("IOTCamera", "fileName:" + fileName);


        if (bitmap != null) {

            Log.i("IOTCamera", "mBitmap!=null");
        }
        if (bitmap.isRecycled()) {

            Log.i("IOTCamera", "mBitmap isRecycled");
            return false;
        }

        boolean result = false;

        File file = new File(fileName);
        try {
            // Failure here is ignored, because the FileOutputStream below creates the file or
            // fails on its own.
            file.createNewFile();
        } catch (IOException e1) {
        }


        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (outStream != null && !bitmap.isRecycled()) {

            // The bitmap returned by FileUtils.ratio is the one compressed and measured for width
            // and height.
            Bitmap mBitmap = FileUtils.ratio(bitmap, bitmap.getWidth(), bitmap.getHeight());
            // JPEG quality 99 on a 0–100 scale.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 99, outStream);


            try {
                outStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }


            ContentValues values = new ContentValues();
            // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED are in
            // seconds, as MediaStore expects.
            long dateSeconds = System.currentTimeMillis();
            long dateSecond = dateSeconds / 1000;
            int iWidth = mBitmap.getWidth();
            int iHeight = mBitmap.getHeight();
            Context context = getActivity();
            // Without a context the stream is closed and false is returned. The written file stays
            // on disk but is not registered.
            if (context == null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }
            ContentResolver resolver = context.getContentResolver();

            values.put(MediaStore.Images.Media.DATA, fileName);
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateSeconds);
            values.put(MediaStore.Images.Media.DATE_ADDED, dateSecond);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, dateSecond);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.WIDTH, iWidth);
            values.put(MediaStore.Images.Media.HEIGHT, iHeight);
            Uri newUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            values.clear();
            // The file length is read after the flush, so it counts the compressed bytes; this
            // value goes into the later update.
            values.put(MediaStore.Images.Media.SIZE, new File(fileName).length());

            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the insert returns no row, this returns false.
            if (newUri == null) {
                return result;
            }
            Log.i("IOTCamera", "mBitmap uri:" + newUri.toString());
            // A second write adds SIZE to the row the insert just created.
            resolver.update(newUri, values, null, null);
            result = true;

        }
        return result;
    }

    /*录像部分*/
    public void saveVideo() {

        recording = !recording;
        try {
            // Branches on the manager's recording state, not on the local flag, and then sets
            // `recording` to match.
            if (!mCameraManagerment.userIPCisSavingVideo(mMyCamera)) {


                // Starts the timer text and the tick sum from zero for the new recording.
                recordStartseccount = 0;

                if (mRecodeTimeTxt != null) {
                    mRecodeTimeTxt.setText(AVIOCTRLDEFs.secToTime(0));
                    mRecodeTimeTxt.setVisibility(View.VISIBLE);
                }
                int hardware_pkg = mMyCamera.hardware_pkg;
                int resolution = VRConfig.getInstance().getDeviceType(hardware_pkg).resolution;
                mCameraManagerment.userIPCstartRecode(mMyCamera, 15, 640, 480);
                recording = true;
                if (mIvRec != null) {
                    mIvRec.setVisibility(View.VISIBLE);
                }
                //开始录制视频
            } else {


                recordStartseccount = 0;
                mCameraManagerment.userIPCstopRecode(mMyCamera);
                // The file path is taken after the recording stops. Scanning it adds the video to
                // the gallery, and the listener shows the saved toast on the UI thread.
                String[] paths = {mMyCamera.getRecordFilePath()};
                String[] mimeTypes = new String[]{"video/*"};

                MediaScannerConnection.OnScanCompletedListener listener = new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Log.i("ExternalStorage", "》>>>>>> 保存相册成功-> uri=" + uri);
                                Toast.makeText(
                                        getActivity(), getText(R.string.save_record), Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                };
                MediaScannerConnection.scanFile(getActivity(), paths, mimeTypes, listener);
                recording = false;
                if (mIvRec != null) {
                    mIvRec.setVisibility(View.GONE);
                }
                if (mRecodeTimeTxt != null) {
                    mRecodeTimeTxt.setText(AVIOCTRLDEFs.secToTime(0));
                    mRecodeTimeTxt.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() == null) {
            return;
        }
        // Asks the host activity to rebuild its options menu after the recording state changes.
        getActivity().invalidateOptionsMenu();

    }

    //  校正时间

    public void getProTime() {


        TimeZone tz = TimeZone.getDefault();
        // Offset in seconds, including any DST in effect; for example, a zone at UTC+8 without DST
        // gives 28800.
        int mTimeZone = tz.getOffset(System.currentTimeMillis()) / 1000;

        long currreTime = System.currentTimeMillis();
        currreTime = currreTime / 1000;
        Calendar cd = new GregorianCalendar();
        // The DST offset is converted from milliseconds to whole hours, so 3,600,000 becomes 1.
        int dst = cd.get(Calendar.DST_OFFSET) / 3600000;

        if (mCameraManagerment != null && mMyCamera != null) {

            // Sends the current epoch seconds, the zone offset in seconds and the DST hours to the
            // camera.
            mCameraManagerment.userIPCSetTimeZoneAP(mMyCamera, (int) currreTime, mTimeZone, dst);
        }
    }

    /**
     * 设置时区
     */
    public void setTimeZone() {
        // Without a manager or camera there is nothing to configure; otherwise the fixed arguments
        // 268, 0 and 8 are sent.
        if (mCameraManagerment == null || mMyCamera == null) {
            return;
        }

        CameraManagerment
                .getInstance().userIPCSetTimeZone(mMyCamera, 268, 0, 8);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the ticker flag first ends the counter thread. A running recording is finished,
        // then the camera is stopped, disconnected and its display and listening shut down.
        onActivityRuning = false;
        if (mMyCamera != null) {
            // A recording still running goes through saveVideo's stop branch, so its file is
            // finished and scanned before the camera stops.
            if (mCameraManagerment.userIPCisSavingVideo(mMyCamera)) {
                saveVideo();
            }
            mMyCamera.stop(0);
            mMyCamera.disconnect();
            mMyCamera.stopShow(0);
            // Sends IOCtrl type 767 with the startLiveView payload for channel 0.
            mMyCamera.sendIOCtrl(0, 767,
                    AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0, (byte) 0));
            mMyCamera.stopListening(0);

        }
        // Runs even when mMyCamera is null; any exception is caught inside StopAudio.
        StopAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands null to the manager in place of the callback that connectCamera set.
        DeviceStateCallbackInterface_Manager.getInstance().setmCallback(null);
        // Repeats the stop sequence from onStop, but without stopListening.
        if (mMyCamera != null) {
            mMyCamera.stop(0);
            mMyCamera.disconnect();
            mMyCamera.stopShow(0);
            mMyCamera.sendIOCtrl(0, 767,
                    AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0, (byte) 0));

        }
        StopAudio();
    }

    /**
     * Stops audio, display and the stream request but keeps the connection, unlike onStop, which
     * also stops and disconnects.
     */
    public void stopListening() {
        if (mMyCamera != null) {

            mMyCamera.stopListening(0);
            mMyCamera.stopShow(0);
            mMyCamera.sendIOCtrl(0, 767,
                    AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0, (byte) 0));

        }
    }

}
