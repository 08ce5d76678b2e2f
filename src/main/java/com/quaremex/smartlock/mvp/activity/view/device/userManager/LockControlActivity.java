/*
 * Runs the control screen for a single lock. The launch bundle supplies the lock's identity, the
 * lock id and BLE address are saved through SaveUtil, and a LockControlPresenter is built that the
 * screen reports to through its LockControlContract.View callbacks. While visible, the screen
 * polls lock status every five seconds and redraws the online, door, lock, insurance, protection
 * and battery indicators from each response. Open and close commands go to the presenter. The
 * shared flags mOpenKey and mCloseKey block new commands until a result callback, a ten-second
 * timer or a cancel sets them back. Camera-equipped kinds also get a CameraGlViewFragment for live
 * video, talk, photos and recording. initWidget must run before initData, because only initWidget
 * creates mPresenter.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.PhotoGridActivity;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.CameraGlViewFragment;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.LockControlContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.LockControlPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.pro.EvenBusInfo;
import com.pro.EvenBusRefreshVideo;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * The presenter reports to this class through the contract's view methods (status, BLE state, open
 * and close results, dialogs). onReceiveMsg is the event-bus subscriber that opens or closes the
 * video panel.
 */
@BindEventBus
public class LockControlActivity extends BaseMvpActivity<LockControlPresenter> implements LockControlContract.View {
    /**
     * Bundle keys for callers of show(). initArgs reads LOCK_ID, BLE_MAC_ADDRESS, LOCK_PIC,
     * FIRMWARE_REVISION, BUNDLE_KINDS, BUNDLE_LOCK_USER_ID, BUNDLE_LOCK_DTO,
     * BUNDLE_LOCK_HAVE_GATEWAY, FROM_INTERFACE, CAMERA_UID and UID_PWD. The other keys are
     * declared here for callers and are not read in this class.
     */
    public static final String LOCK_ID = "LOCK_ID";
    public static final String GROUP_TYPE = "GROUP_TYPE";
    public static final String BUNDLE_LOCK_DTO = "BUNDLE_LOCK_DTO";
    public static final String LOCK_PIC = "LOCK_PIC";
    public static final String BLE_MAC_ADDRESS = "BLE_MAC_ADDRESS";
    public static final String KINDS = "KINDS";
    public static final String UID_PWD = "UID_PWD";
    public static final String CAMERA_UID = "CAMERA_UID";
    public static final String FIRMWARE_REVISION = "FIRMWARE_REVISION";
    /**
     * Value of FROM_INTERFACE that makes showLockProBtn start the video right away. Any other
     * non-empty value shows the video row without starting it.
     */
    public static final String FROM_CALL = "FROM_CALL";
    public static final String FROM_MAIN = "FROM_MAIN";
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";
    public static final String BUNDLE_LOCK_USER_ID = "BUNDLE_LOCK_USER_ID";
    public static final String BUNDLE_LOCK_HAVE_GATEWAY = "BUNDLE_LOCK_HAVE_GATEWAY";
    public static final String FROM_INTERFACE = "FROM_INTERFACE";
    /**
     * Entry source read from FROM_INTERFACE. When it is null or empty, showLockProBtn hides the
     * video row.
     */
    public String fromId;
    /**
     * The status FrameLayouts wrap each indicator. hasGatewayStatus hides them according to the
     * per-kind switches in mCurrentbean.
     */
    @BindView(R.id.fl_garrison)
    FrameLayout mFlGarrison;
    @BindView(R.id.fl_insurance)
    FrameLayout mFlInsurance;
    @BindView(R.id.fl_locked)
    FrameLayout mFlLocked;
    @BindView(R.id.fl_shut_door)
    FrameLayout mFlShutDoor;
    @BindView(R.id.fl_zhan)
    FrameLayout mFlZhan;
    @BindView(R.id.fl_lock_video)
    FrameLayout mFlLockVideo;
    @BindView(R.id.fl_lock_status)
    FrameLayout mFlLockStatus;
    @BindView(R.id.fl_online)
    FrameLayout mFlOnline;
    @BindView(R.id.fl_online2)
    FrameLayout mFlOnline2;
    @BindView(R.id.iv_garrison)
    ImageView mIvGarrison;
    @BindView(R.id.iv_insurance)
    ImageView mIvInsurance;
    @BindView(R.id.iv_locked)
    ImageView mIvLocked;
    @BindView(R.id.iv_shut_door)
    ImageView mIvShutDoor;
    @BindView(R.id.iv_battery)
    ImageView mIvBattery;
    @BindView(R.id.iv_online)
    ImageView mIvOnline;
    @BindView(R.id.iv_online2)
    ImageView mIvOnline2;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_key)
    ImageView mIvKey;
    @BindView(R.id.iv_lock_control)
    ImageView mIvLockControl;
    @BindView(R.id.iv_lock_video)
    ImageView mIvLockVideo;
    @BindView(R.id.iv_lock_usermanager)
    ImageView mIvLockUsermanager;
    @BindView(R.id.iv_lock_set)
    ImageView mIvLockSet;
    @BindView(R.id.iv_lock_pwd)
    ImageView mIvLockPwd;
    @BindView(R.id.iv_ble)
    ImageView mIvBle;
    @BindView(R.id.iv_have_close_key)
    ImageView mIvHaveCloseKey;
    @BindView(R.id.iv_have_close_close)
    ImageView mIvHaveCloseClose;
    @BindView(R.id.rl_lock_video)
    RelativeLayout mRlLockVideo;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.iv_lock_photo)
    ImageView mIvLockPhoto;
    @BindView(R.id.iv_lock_sound)
    ImageView mIvLockSound;
    @BindView(R.id.iv_lock_video_sp)
    ImageView mIvLockVideoSp;
    @BindView(R.id.txv_video)
    TextView mTxvVideo;
    @BindView(R.id.txv_video_content)
    TextView mTxvVideoContent;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_video)
    LinearLayout mLLVideo;
    @BindView(R.id.ll_show_video)
    LinearLayout mLLShowVideo;
    @BindView(R.id.ll_bottom_button)
    LinearLayout mLlBottomButton;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_lock_status)
    LinearLayout mLlLockStatus;
    @BindView(R.id.tv_locked)
    TextView mTvLocked;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.tv_insurance)
    TextView mTvInsurance;
    @BindView(R.id.tv_shut_door)
    TextView mTvShutDoor;
    @BindView(R.id.tv_garrison)
    TextView mTvGarrison;
    @BindView(R.id.tv_battery)
    TextView mTvBattery;
    @BindView(R.id.ll_user_manager)
    LinearLayout mLlUserManager;
    @BindView(R.id.ll_advanced_setup)
    LinearLayout mLlAdvancedSetup;
    @BindView(R.id.ll_temporary_pwd)
    LinearLayout mLlTemporaryPwd;
    @BindView(R.id.ll_have_gateway)
    RelativeLayout mLlHaveGateway;
    @BindView(R.id.ll_have_close)
    LinearLayout mLlHaveClose;

    /**
     * Starts as the value from the launch bundle, and each status response replaces it with the
     * server's lock id.
     */
    private long mLockId;
    private String mBleAddress;
    private String mPicUrl;
    private String mFirmwareRevision;
    FragmentManager fm;

    /**
     * Stays true until the first status response arrives. Only while it is true does initData make
     * the one-off getOnceLockInfo request.
     */
    private boolean isFirst = true;
    /**
     * Recording toggle. True means the label reads "录像" and the next press starts a recording
     * pass.
     */
    private boolean isVideo = true;
    /**
     * Talk toggle. True means talk is on; openShowVideo turns talk on and showLockProVideo resets
     * this to true to match.
     */
    private boolean isRecord = true;
    /**
     * Lets showLockProBtn run once, on the first status response, and not on later polls.
     */
    private boolean isVideoPush = true;
    private String mKinds;
    private long mLockUserId;
    /**
     * Set while the video panel is showing. Each navigation click calls closeShowVideo first when
     * it is true.
     */
    private boolean isShowVideo = false;
    /**
     * True when the launch DTO's remoteOpen is non-zero, and false when there is no DTO. It is
     * passed to the presenter constructor.
     */
    private boolean mOpenRemote;
    private LockDtoBean mLockDtoBean;
    /**
     * Created in initCameraFragment, and only when a lock DTO is present. Every video control
     * casts it to CameraGlViewFragment, so those controls assume it already exists.
     */
    private Fragment mLockVideoFragment;
    /**
     * Subscription of the five-second status poll. startPoll creates it and stopPoll disposes it.
     */
    private Disposable mDisposable;
    private Vibrator mVibrator;
    private Disposable mObs;
    /**
     * 0 means the screen is in the no-gateway layout. startGatewayAnimater increments it and
     * startNoGatewayAnimator resets it to 0, so hasGatewayStatus animates only on a change of
     * gateway state.
     */
    private int mPlayAnimatorSum = 0;
    /**
     * 1 means the lock has a Wi-Fi gateway. toStatusShowVideo requires it, and openLock passes it
     * to the presenter.
     */
    private int mHaveGateway;
    /**
     * Online flag from the latest status response, 1 meaning online. It is 0 until the first
     * response arrives.
     */
    private int mOnline;
    EasyPopup mSetPWDPop;
    EasyPopup mOpenDoorChannelPop;
    /**
     * Open guard, cleared when an open or close starts. onOpenEnd, onResetOpenButtonStatus, the
     * cancel paths and the timers set it back to true.
     */
    private boolean mOpenKey = true;
    private int mOpenChannel;//通道 1代表蓝牙 2代表远程
    /**
     * Values that showOpenKeyGif stores in mOpenChannel. Only CHANNEL_BLE lets the open timer and
     * the repeat tap re-enable the buttons.
     */
    public static final int CHANNEL_BLE = 1;
    public static final int CHANNEL_REMOTE = 2;
    private EditProjectDialog mRemoteInputPwdDialog;
    private boolean mCloseKey = true;//用于控制闭锁
    /**
     * Ten-second open timer. It is disposed when onOpenEnd delivers a result or when the activity
     * stops.
     */
    private Disposable mOpenDisposable;
    /**
     * Ten-second close timer. onCloseLockSuccess and onCLoseLockFail dispose it.
     */
    private Disposable mCloseDisposable;
    /**
     * Per-kind feature switches found in the saved kinds configuration. It is null when no entry
     * matches mKinds.
     */
    private RspLockKindsFunSwitcherBean.ModelBean mCurrentbean;
    /**
     * Group type from the latest status response. It is forwarded to the user manager, advanced
     * settings and password screens.
     */
    private int mGroupType;
    /**
     * Last BLE icon loaded. It starts at 0, so the first onBleStatusChange always loads an icon.
     */
    @DrawableRes
    private int mBleDrawbleResId;
    private EditProjectDialog mOpenIsDemoDialog;

    public static void show(Context context, Bundle bundle) {
        // The caller's bundle becomes the intent extras unchanged, so it must carry the keys that
        // initArgs reads.
        Intent intent = new Intent(context, LockControlActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing long and int keys read as 0 and missing strings as null. A launch without
        // LOCK_ID therefore works on lock id 0.
        mLockId = bundle.getLong(LOCK_ID);
        mBleAddress = bundle.getString(BLE_MAC_ADDRESS);
        mPicUrl = bundle.getString(LOCK_PIC);
        mFirmwareRevision = bundle.getString(FIRMWARE_REVISION);
        LogUtil.d("L-WL", getLocalClassName() + " initArgs:" + mFirmwareRevision);
        mKinds = bundle.getString(BUNDLE_KINDS);
        mLockUserId = bundle.getLong(BUNDLE_LOCK_USER_ID);
        mLockDtoBean = (LockDtoBean) bundle.getSerializable(BUNDLE_LOCK_DTO);
        // Without a DTO, remote opening counts as off.
        int remoteOpen = mLockDtoBean!=null?mLockDtoBean.getRemoteOpen():0;
        mOpenRemote = remoteOpen != 0;
        mHaveGateway = bundle.getInt(BUNDLE_LOCK_HAVE_GATEWAY);
        fromId = bundle.getString(FROM_INTERFACE);
        // The BLE address and lock id are saved before initWidget builds the presenter. onDestroy
        // resets the saved address to an empty string.
        SaveUtil.saveBleConnectAddr(mBleAddress);
        SaveUtil.saveBleLockId(mLockId);
        // A lock with a camera comes with its camera (hex, like the DTO's): it joins the saved
        // cameras, the device table that InitPro2.initCameraList loads.
        String cameraUid = bundle.getString(CAMERA_UID);
        // When CAMERA_UID is present, UID_PWD is hex-decoded as well, so callers must send both
        // together.
        if (!TextUtils.isEmpty(cameraUid)) {
            new DatabaseManager(this).saveDevice("Device", new String(HexUtil.hexStr2Bytes(cameraUid)), "admin",
                    new String(HexUtil.hexStr2Bytes(bundle.getString(UID_PWD))), 0);
        }
        // Always returns true, so arguments are accepted even when keys are missing.
        return true;
    }


    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void initWidget() {
        super.initWidget();
        //适配顶部高度
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is built here from the values read in initArgs. Any use of mPresenter
        // before this line would hit null.
        mPresenter = new LockControlPresenter(this, mLockId, mBleAddress, mKinds, mOpenRemote);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //加载设备图片
        RequestOptions options = new RequestOptions().fitCenter().placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        // The image URL is the saved picture domain followed by the relative path from the bundle.
        // The default device drawable is shown while loading and on error.
        Glide.with(this)
                .load(SaveUtil.getPictureDomain() + mPicUrl)
                .apply(options)
                .into(mIvLockControl);

        //初始化控件显示图标
        mIvHaveCloseKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        // The literal comparison always holds, so each of these ternaries picks its first
        // drawable.
        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mIvHaveCloseClose.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);

        //开关门按钮的触摸震动与动画
        View.OnTouchListener onTouchListener = (v, event) -> {
            // ACTION_DOWN vibrates for 100 ms, through VibrationEffect on API 26 and later and the
            // older vibrate(long) call below that. ACTION_UP cancels the vibration.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN :
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mVibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        mVibrator.vibrate(100);
                    }
                    LogUtil.d("L-WL", "onTouch ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.d("L-WL", "onTouch ACTION_UP");
                    mVibrator.cancel();
                    RequestOptions options1 = new RequestOptions();
                    options1.fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    // On release, only the close button starts the close GIF, and only while
                    // mCloseKey allows a close. The open buttons get their GIF from showOpenKeyGif
                    // when the presenter calls it.
                    if ((v.getId() != R.id.iv_key) &&
                            (v.getId() != R.id.iv_have_close_key)) {
                        if (!mCloseKey){
                            return false;
                        }
                        Glide.with(this)
                                .asGif()
                                .load("smartlock".equals("smartlock") ? R.drawable.gif_lockcontrol_close : R.drawable.ug_gif_lockcontrol_close)
                                .apply(options1)
                                .into(mIvHaveCloseClose);
                    }
                    break;
            }

            // Returning false leaves the touch unconsumed, so the same press still reaches
            // onViewClicked through the OnClick binding.
            return false;
        };
        mIvKey.setOnTouchListener(onTouchListener);
        mIvHaveCloseKey.setOnTouchListener(onTouchListener);
        mIvHaveCloseClose.setOnTouchListener(onTouchListener);


        // getModelBean calls equals on its argument, so mKinds must be non-null here. A shutBtn of
        // 1 replaces the single open key with the open and close pair.
        mCurrentbean = this.getModelBean(mKinds);
        if (mCurrentbean != null && mCurrentbean.getShutBtn() == 1) {
            mIvKey.setVisibility(View.GONE);
            findViewById(R.id.tv_key).setVisibility(View.GONE);
            mLlHaveClose.setVisibility(View.VISIBLE);
        }
        // Only kinds that report a camera get the photo shortcut. The same onHaveCam test gates
        // the camera fragment in onResume and the cleanup in onDestroy.
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1) {
            //摄像头显示拍照按钮
            mIvPhoto.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_photo).setVisibility(View.VISIBLE);
        }


    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    protected void initData() {
        super.initData();
        // The view is attached before any request, so the presenter can report back to it.
        mPresenter.attachView(this);

        // After the first response has cleared isFirst, a later initData skips the one-off request
        // and relies on the poll.
        if (isFirst) {
            getOnceUserLockInfo();
        }
        // The poll's first tick comes five seconds after this call.
        startPoll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("L-WL", "推送==6666===" + SaveUtil.getNtSet());
        // The camera fragment is rebuilt on every resume, and replace() swaps it for any previous
        // one in fl_lock_video.
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1) {
            //初始化摄像头界面
            initCameraFragment();
        }
        //推送进来的
        if (SaveUtil.getNtSet()) {
            // When SaveUtil's push flag is set, the video row is shown and toStatusShowVideo is
            // tried at once. openShowVideo clears the flag.
            mLLShowVideo.setVisibility(View.VISIBLE);
            mFlZhan.setVisibility(View.GONE);
            mLlBottomButton.setVisibility(View.VISIBLE);
            toStatusShowVideo();
        }

    }

    /**
     * 轮询
     */
    private void startPoll() {
        // interval(5, 5, SECONDS) first fires after five seconds and then every five, on RxJava's
        // computation scheduler. Each tick only builds a request and hands it to the presenter.
        mDisposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    //每5秒执行一次获取门锁状态
                    getUserLockInfo();
                });
    }

    private void stopPoll() {
        // The disposable is not cleared, so calling stopPoll again disposes an already disposed
        // subscription, which has no effect.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onStop() {
        // Together with onRestart, polling runs only while the activity is visible. The pending
        // open timeout is also dropped here.
        super.onStop();
        LogUtil.d("L-WL", this.getClass().getName() + ":onStop");
        stopPoll();
        if (mOpenDisposable != null) {
            mOpenDisposable.dispose();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // the poll that onStop stopped starts again when the page is shown again
        startPoll();
    }

    @Override
    protected void onDestroy() {
        // The BLE connection is released and the saved BLE address is reset to an empty string, so
        // no other screen sees this lock as connected.
        super.onDestroy();
        LogUtil.d("L-WL", "onDestroy: LockControlActivity");
        //离开界面时也断开蓝牙连接
        mPresenter.bleDisconnectDevice();
        SaveUtil.saveBleConnectAddr("");
        // Glide requests are paused only on the main thread. Any exception is printed and
        // swallowed so that teardown carries on.
        if (Util.isOnMainThread()) {
            try {
                Glide.with(this).pauseRequests();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //如果有摄像头则需要将摄像头界面销毁
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1) {
            SaveUtil.saveShowVideo(false);
        }
        // commitAllowingStateLoss is used because by onDestroy the instance state may already be
        // saved, and a plain commit would throw.
        if (fm != null) {
            if (mLockVideoFragment != null) {
                isShowVideo = false;
                fm.beginTransaction().remove(mLockVideoFragment).commitAllowingStateLoss();
            }

        }
    }

    //控制开锁状态的显示
    @SuppressLint({"CheckResult"})
    @Override
    public void showOpenKeyGif(int channel) {
        // The presenter calls this with the channel it is opening through. Recording the channel
        // here decides whether the ten-second open timer and a repeat tap may re-enable the
        // buttons.
        LogUtil.d("L-WL", "showOpenKeyGif");
        mOpenChannel = channel;
        RequestOptions options = new RequestOptions();
        // With no disk cache and the memory cache skipped, the GIF loads fresh each time and
        // starts from its first frame.
        options.fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

        Glide.with(this)
                .asGif()
                .load("smartlock".equals("smartlock") ? R.drawable.gif_lockcontrol_key : R.drawable.ug_gif_lockcontrol_key)
                .apply(options)
                .into(mIvKey);

        Glide.with(this)
                .asGif()
                .load("smartlock".equals("smartlock") ? R.drawable.gif_lockcontrol_key : R.drawable.ug_gif_lockcontrol_key)
                .apply(options)
                .into(mIvHaveCloseKey);
        LogUtil.d("L-WL", "showOpenKeyGif 1");
    }


    /**
     * 轮询接口
     */
    @SuppressLint("CheckResult")
    private void getUserLockInfo() {

        // The request carries only the lock id. It goes to the presenter's repeating
        // getUserLockInfo, unlike the one-off getOnceLockInfo below.
        ReqGetUserLockInfoBean reqUserLockInfoBean = new ReqGetUserLockInfoBean();
        reqUserLockInfoBean.setLockId(mLockId);
        LogUtil.d("L-WL","锁控制页 刷接口:"+reqUserLockInfoBean.toString());
        mPresenter.getUserLockInfo(reqUserLockInfoBean);
    }

    /**
     * 用于控制界面显示
     */
    @SuppressLint("CheckResult")
    private void getOnceUserLockInfo() {

        ReqGetUserLockInfoBean reqUserLockInfoBean = new ReqGetUserLockInfoBean();
        reqUserLockInfoBean.setLockId(mLockId);
        LogUtil.d("L-WL","锁控制页 第一次:"+reqUserLockInfoBean.toString());
        mPresenter.getOnceLockInfo(reqUserLockInfoBean);
    }

    @OnClick({R.id.fl_message, R.id.fl_back, R.id.iv_lock_usermanager,
            R.id.iv_lock_pwd, R.id.iv_lock_set, R.id.iv_lock_video,
            R.id.iv_key, R.id.iv_have_close_close, R.id.iv_have_close_key,
            R.id.ll_lock_video_sp, R.id.ll_lock_sound, R.id.ll_lock_photo,
            R.id.iv_photo
    })
    public void onViewClicked(View view) {
        // Most navigation branches first close a showing video panel, so the camera stops
        // streaming before another screen opens.
        switch (view.getId()) {

            case R.id.iv_photo: //拍照
                if (isShowVideo) {
                    closeShowVideo();
                }
                // Without a DTO the photo button does nothing. The camera uid and password are
                // hex-decoded into the bundle keys read by PhotoGridActivity, and project is
                // always "smartlock".
                if (mLockDtoBean != null) {
                    Bundle bundle = new Bundle();
                    Intent intent1 = new Intent();
                    bundle.putString("dev_uid", new String(HexUtil.hexStr2Bytes(mLockDtoBean.getCameraUid())));
                    bundle.putString("dev_nickName", "Device");
                    bundle.putString("view_acc", "admin");
                    bundle.putString("view_pwd", new String(HexUtil.hexStr2Bytes(mLockDtoBean.getUidPwd())));
                    bundle.putInt("camera_channel", 0);
                    bundle.putString("project", "smartlock".equals("smartlock") ? "smartlock" : "otherbrand");
                    intent1.putExtras(bundle);
                    intent1.setClass(this, PhotoGridActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.fl_back:
                if (isShowVideo) {
                    closeShowVideo();
                }
                finish();
                break;
            case R.id.fl_message://消息
                // The branch proceeds only when CustomClickUtil.isFastClick() returns true, and
                // the other navigation branches use the same gate.
                if (CustomClickUtil.isFastClick()) {
                    if (isShowVideo) {
                        closeShowVideo();
                    }
                    //消息中心
                    Bundle bundle = new Bundle();
                    // The home name and id come from SaveUtil, not from the lock.
                    String homeName = SaveUtil.loadHomeName();
                    long homeId = SaveUtil.loadHomeId();
                    bundle.putString("HOME_NAME", homeName);
                    bundle.putLong("HOME_ID", homeId);
                    MessageActivity.show(this,bundle);
                }
                break;

            case R.id.iv_lock_pwd:   //临时密码
                if (CustomClickUtil.isFastClick()) {
                    if (isShowVideo) {
                        closeShowVideo();
                    }
                    Bundle b = new Bundle();
                    // Target screens read their own key names. For example, the group type goes
                    // out as "GROUPTYPE", "GROUP_TYPE" or "NOW_GROUP_TYPE" depending on the
                    // screen, so each set of keys must match its receiver.
                    b.putLong("LOCK_ID", mLockId);
                    b.putLong("NOW_LOCK_USER_ID", mLockUserId);
                    TemporaryPwdActivity.show(this, b);
                }

                break;
            case R.id.iv_lock_set:    //高级设置
                if (CustomClickUtil.isFastClick()) {
                    if (isShowVideo) {
                        closeShowVideo();
                    }
                    Bundle bundle = new Bundle();
                    // The full DTO and picture URL are handed on so the settings screen can work
                    // without a fresh fetch.
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putInt("GROUP_TYPE", mGroupType);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putString("BUNDLE_KIND", mKinds);
                    bundle.putSerializable("BUNDLE_LOCK_DTO", mLockDtoBean);
                    bundle.putString("BUNDLE_PIC_URL", mPicUrl);
                    LockHighSettingActivity.show(this, bundle);
                }
                break;
            case R.id.iv_lock_usermanager:   //用户管理
                if (CustomClickUtil.isFastClick()) {

                    if (isShowVideo) {
                        closeShowVideo();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putInt("NOW_GROUP_TYPE", mGroupType);
                    bundle.putLong("NOW_LOCK_USER_ID", mLockUserId);
                    bundle.putString("BUNDLE_KIND", mKinds);
                    // Demo mode is true when usage type or lock model equals 2, the same test as
                    // the open-lock branch. Without a lock DTO it is false.
                    bundle.putBoolean("BUNDEL_DEMO_MODE", mLockDtoBean != null && (mLockDtoBean.getUsageType() == 2 || mLockDtoBean.getLockModel() == 2));
                    UserManagerActivity.show(this, bundle);
                }
                break;

            case R.id.iv_lock_video://视频
                // Passes through the same gateway and online checks as a push entry, so the button
                // toggles the panel only for an online lock with a gateway.
                toStatusShowVideo();
                break;
            case R.id.ll_lock_photo://拍照
                // These three video controls assume mLockVideoFragment already exists, which holds
                // for camera kinds with a DTO.
                CameraGlViewFragment cameraGlViewFragment = (CameraGlViewFragment) mLockVideoFragment;
                cameraGlViewFragment.savePhoto();
                break;
            case R.id.ll_lock_sound://喊话开关
                // Each press flips isRecord and its icon. When it was true, talk is closed and the
                // silence icon is shown; otherwise talk is reopened.
                if (isRecord) {
                    isRecord = false;
                    if ("smartlock".equals("smartlock")) {
                        mIvLockSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_silence));
                    } else {
                        mIvLockSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence));
                    }
                    //关闭喊话
                    CameraGlViewFragment cameraGlViewFragment1 = (CameraGlViewFragment) mLockVideoFragment;
                    cameraGlViewFragment1.closeSpeakSound();

                } else {
                    isRecord = true;
                    if ("smartlock".equals("smartlock")) {
                        mIvLockSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_sy));
                    } else {
                        mIvLockSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence_sy));
                    }

                    CameraGlViewFragment cameraGlViewFragment1 = (CameraGlViewFragment) mLockVideoFragment;
                    cameraGlViewFragment1.openSpeakSound();
                }
                break;
            case R.id.ll_lock_video_sp://录像
                // saveVideo is called on both presses. Only the label and isVideo track whether
                // this press starts or ends a recording.
                if (isVideo) {
                    isVideo = false;
                    mTxvVideo.setText("结束录像");
                } else {
                    isVideo = true;
                    mTxvVideo.setText("录像");
                }

                CameraGlViewFragment cameraGlViewFragment2 = (CameraGlViewFragment) mLockVideoFragment;
                cameraGlViewFragment2.saveVideo();
                break;

            case R.id.iv_have_close_key:
            case R.id.iv_key: //开锁
                // While a BLE open is in flight, a second tap does not send another command; it
                // restores both buttons and re-enables them. Example: mOpenKey false and
                // mOpenChannel 1 lead to onResetOpenButtonStatus and a return.
                if (!mOpenKey && mOpenChannel == CHANNEL_BLE) {
                    onResetOpenButtonStatus();
                    return;
                }
                // When the usage type or lock model is 2, opening waits for the demo confirmation
                // dialog. Otherwise the lock opens straight away.
                if (mLockDtoBean != null && (mLockDtoBean.getUsageType() == 2 || mLockDtoBean.getLockModel() == 2)) {
                    openIsDemo();
                    return;
                } else {
                    openLock();
                }


                break;
            case R.id.iv_have_close_close: //闭锁
                // Ignored while an open or close is pending, because both commands clear
                // mCloseKey.
                if (mCloseKey) {
                    closeLock();
                }
                break;
            default:
                break;
        }
    }

    private void toStatusShowVideo() {
        // Both conditions must hold. Example: gateway 1 and online 0 shows the offline toast, and
        // gateway 0 shows the Wi-Fi toast whatever mOnline is. Before the first response, mOnline
        // is 0.
        if (mHaveGateway == 1) {
            //有关联 Wi-Fi
            if (mOnline == 1) {
                showLockProVideo();
            } else {
                ToastUtil.showToast("设备不在线,请检查网络连接");
            }
        } else {
            //没有关联 Wi-Fi
            ToastUtil.showToast("智能门锁没有连接 Wifi,请先连接 Wifi");
        }
    }

    //根据进入来源显示底部按钮
    private void showLockProBtn() {
        // In all three cases mFlZhan is hidden and the bottom buttons are shown. Only the video
        // row's visibility and the automatic video start differ.
        if (!TextUtils.isEmpty(fromId)) {
            if (fromId.equals(FROM_CALL)) {
                mLLShowVideo.setVisibility(View.VISIBLE);
                mFlZhan.setVisibility(View.GONE);
                mLlBottomButton.setVisibility(View.VISIBLE);
                toStatusShowVideo();
            } else {
                mLLShowVideo.setVisibility(View.VISIBLE);
                mFlZhan.setVisibility(View.GONE);
                mLlBottomButton.setVisibility(View.VISIBLE);
            }
        } else {
            mLLShowVideo.setVisibility(View.GONE);
            mFlZhan.setVisibility(View.GONE);
            mLlBottomButton.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 显示摄像头
     */
    private void showLockProVideo() {
        // The toggles return to their defaults, matching openShowVideo, which turns listening and
        // talk on and starts with no recording.
        isVideo = true;
        mTxvVideo.setText("录像");

        isRecord = true;

        // The visibility of the video container decides the direction, so repeated calls alternate
        // between opening and closing.
        if (mRlLockVideo.getVisibility() == View.GONE) {
            openShowVideo();
        } else {
            closeShowVideo();
        }
    }

    //播放摄像头
    private void openShowVideo() {
        // The gateway panel gives way to the video panel, and SaveUtil records that video is
        // showing. The video button becomes a hang-up button.
        isShowVideo = true;
        mLlHaveGateway.setVisibility(View.GONE);
        mRlLockVideo.setVisibility(View.VISIBLE);
        mLLVideo.setVisibility(View.VISIBLE);
        SaveUtil.saveShowVideo(true);
        mIvLockVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_hang));
        mTxvVideoContent.setText(getResources().getString(R.string.label_LockControlActivity_hangup));

        //推送进来时重新创建摄像头界面
        if (SaveUtil.getNtSet()) {
            // The push flag is cleared first, so the fragment is rebuilt only for the first open
            // after a push.
            SaveUtil.saveNtSet(false);
            if (fm != null) {
                if (mLockVideoFragment != null) {
                    isShowVideo = false;
                    fm.beginTransaction().remove(mLockVideoFragment).commitAllowingStateLoss();
                }
            }
            initCameraFragment();
        }


        // From here on mLockVideoFragment must be non-null. Without a DTO, initCameraFragment
        // never creates it.
        CameraGlViewFragment cameraGlViewFragment = (CameraGlViewFragment) mLockVideoFragment;
        cameraGlViewFragment.showCameraVideo();

        if ("smartlock".equals("smartlock")) {
            mIvLockSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_sy));
            mIvLockPhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_photo));
            mIvLockVideoSp.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_video));
        } else {
            mIvLockSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence_sy));
            mIvLockPhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_photo));
            mIvLockVideoSp.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_video));
        }

        //默认启动监听、喊话
        CameraGlViewFragment cameraGlViewFragment1 = (CameraGlViewFragment) mLockVideoFragment;
        // Listening and talk start on, which is why showLockProVideo sets isRecord to true.
        cameraGlViewFragment1.openVoice();
        CameraGlViewFragment cameraGlViewFragment2 = (CameraGlViewFragment) mLockVideoFragment;
        cameraGlViewFragment2.openSpeakSound();

        // The camera's time zone is set and its time read only when lock DTO details are present.
        if (mLockDtoBean != null) {
            //设置摄像头时区
            CameraGlViewFragment cameraGlViewFragment3 = (CameraGlViewFragment) mLockVideoFragment;
            cameraGlViewFragment3.setTimeZone();

            CameraGlViewFragment cameraGlViewFragment4 = (CameraGlViewFragment) mLockVideoFragment;
            cameraGlViewFragment4.getProTime();

        }
    }

    /**
     * 初始化摄像头界面
     */
    private void initCameraFragment() {
        //加载摄像头界面
        LockDtoBean lockDtoBean = mLockDtoBean;
        // Nothing is built without a DTO. The camera uid is hex-decoded into two of the argument
        // keys and the password into the third.
        if (lockDtoBean != null) {
            mLockVideoFragment = new CameraGlViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("QUAREMEX_PWD", new String(HexUtil.hexStr2Bytes(lockDtoBean.getUidPwd())));
            bundle.putString("QUAREMEX_UID", new String(HexUtil.hexStr2Bytes(lockDtoBean.getCameraUid())));
            bundle.putString("QUAREMEX_UUID", new String(HexUtil.hexStr2Bytes(lockDtoBean.getCameraUid())));
            LogUtil.i(getLocalClassName(), "DBID" + "******");
            LogUtil.d("L-WL", "示例品牌上级密码:" + "******");
            mLockVideoFragment.setArguments(bundle);
            fm = getSupportFragmentManager();
            // replace() swaps out any fragment already in fl_lock_video. connectCamera then runs
            // right after commit(), which only schedules the transaction.
            fm.beginTransaction().replace(R.id.fl_lock_video, mLockVideoFragment).commit();

            CameraGlViewFragment cameraGlViewFragment = (CameraGlViewFragment) mLockVideoFragment;
            cameraGlViewFragment.connectCamera(new String(HexUtil.hexStr2Bytes(lockDtoBean.getCameraUid())), new String(HexUtil.hexStr2Bytes(lockDtoBean.getUidPwd())));

        }

    }

    /**
     * 关闭显示摄像头
     */
    private void closeShowVideo() {

        // Undoes openShowVideo: the gateway panel returns, listening and talk stop, and the camera
        // stops streaming. The video icon and label are restored.
        mLlHaveGateway.setVisibility(View.VISIBLE);
        mRlLockVideo.setVisibility(View.GONE);
        mLLVideo.setVisibility(View.GONE);
        SaveUtil.saveShowVideo(false);
        //关闭监听和摄像头
        CameraGlViewFragment cameraGlViewFragment1 = (CameraGlViewFragment) mLockVideoFragment;
        cameraGlViewFragment1.closeVoice();
        CameraGlViewFragment cameraGlViewFragment2 = (CameraGlViewFragment) mLockVideoFragment;
        cameraGlViewFragment2.closeSpeakSound();
        CameraGlViewFragment cameraGlViewFragment3 = (CameraGlViewFragment) mLockVideoFragment;
        cameraGlViewFragment3.stopListening();
        mIvLockVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_far_video));
        mTxvVideoContent.setText(getResources().getString(R.string.label_LockControlActivity_video));


    }

    /**
     * 演示模式下开锁前的确认
     */
    private void openIsDemo() {
        // Only the confirm callback calls openLock. The flags are untouched until then, so
        // dismissing the dialog leaves both buttons usable.
        mOpenIsDemoDialog = new EditProjectDialog(this, true, false, new EditProjectDialog.EditProjectListenter() {
            @SuppressLint("CheckResult")
            @Override
            public void submitSuccess() {
                mOpenIsDemoDialog.dismiss();
                openLock();
            }
        });
        mOpenIsDemoDialog.setTitle("演示模式");
        mOpenIsDemoDialog.setContent("当前为演示模式，请谨慎操作！\n如需解除演示模式，请联系销售商！");
        mOpenIsDemoDialog.show();
    }

    /**
     * 开锁
     */
    @SuppressLint("CheckResult")
    private void openLock() {
        // A second call while an open is pending returns here. Both flags are cleared, so close is
        // also blocked until a reset.
        if (!mOpenKey) {
            return;
        }
        mOpenKey = false;
        mCloseKey = false;
        // The presenter gets the kind, the firmware revision and the gateway flag from this
        // screen.
        mPresenter.openLock(mKinds, mFirmwareRevision, mHaveGateway);
        LogUtil.d("L-WL", "LockControlActivity:" + mFirmwareRevision);
        // The timeout re-enables the buttons only for BLE opens. Example: a BLE open with no reply
        // gets both flags and icons restored after ten seconds, while a remote open waits for a
        // callback or a cancel.
        mOpenDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mOpenChannel == CHANNEL_BLE) {
                        mOpenKey = true;
                        mCloseKey = true;
                        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                        mIvHaveCloseKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                    }

                });
    }

    /**
     * 闭锁
     */
    private void closeLock() {
        // Both flags are cleared, so neither button can start another command until a result or
        // the timer arrives.
        if (!mCloseKey) {
            return;
        }
        mCloseKey = false;
        mOpenKey = false;
        mPresenter.closeLock();
        //延时十秒处理
        mCloseDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            mCloseKey = true;
                            mOpenKey = true;
                            mIvHaveCloseClose.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);
                        }
                );
    }

    /**
     * 获取用户与硬件的信息
     *
     * @param bean
     */
    @SuppressLint("CheckResult")
    @Override
    public void getUserLockInfoOnSuccess(RspGetUserLockInfoBean bean) {
        // Server values replace the launch values for the lock id, user id, kinds, DTO, gateway
        // and online state. Later clicks and video checks use these fresh values.
        isFirst = false;
        mLockId = bean.getLockId();
        mLockUserId = bean.getLockUserId();
        mTvTitle.setText(bean.getName());
        mKinds = bean.getKinds();
        mLockDtoBean = bean.getLockDto();
        mHaveGateway = bean.getHaveGateway();
        mOnline = bean.getOnline();
        // The entry-source buttons are set only on the first response, so later polls cannot
        // restart the video.
        if (isVideoPush) {
            isVideoPush = false;
            showLockProBtn();
        }

        //判断是否连接了Wi-Fi
        this.hasGatewayStatus(bean);
        this.mGroupType = bean.getGroupType();

    }

    //中间 按钮执行动画,判断门锁是否连接了网关
    @SuppressLint("CheckResult")
    private void hasGatewayStatus(RspGetUserLockInfoBean bean) {

        // Only non-BLE-only kinds animate, and only on a change. Example: sum 0 and hasGateway 1
        // slides the image left and sets sum to 1; later polls with 1 do nothing; a poll with 0
        // slides back and resets sum to 0. getLockDto() must be non-null here.
        if (mPlayAnimatorSum == 0 && Common.DeviceInfo.Kind.onLockFunction(mKinds) != Common.DeviceInfo.Kind.FUNCTION_BLE && bean.getLockDto().getHasGateway() == 1) {
            this.startGatewayAnimater();
        } else if (mPlayAnimatorSum != 0 && Common.DeviceInfo.Kind.onLockFunction(mKinds) != Common.DeviceInfo.Kind.FUNCTION_BLE && bean.getLockDto().getHasGateway() == 0) {
            this.startNoGatewayAnimator();
        }

        // An offline lock draws every indicator in grey (#cccccc), and an online lock in white
        // (#ffffff). The status text below is set either way.
        if (bean.getOnline() == 0) {
            RequestOptions options = new RequestOptions().fitCenter();
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.gif_lockcontrol_online2_white)
                    .apply(options)
                    .into(mIvOnline2);

            this.changeOnlineStatus("#cccccc", "离线", R.drawable.ic_lockcontrol_offline);
            this.changeStatus("#cccccc", mTvShutDoor, R.drawable.ic_lock_close_ok_grey, mIvShutDoor);
            this.changeStatus("#cccccc", mTvLocked, R.drawable.ic_lock_close_grey, mIvLocked);
            this.changeStatus("#cccccc", mTvInsurance, R.drawable.ic_lock_open_grey, mIvInsurance);
            this.changeStatus("#cccccc", mTvGarrison, R.drawable.ic_lock_garrison_grey, mIvGarrison);
            this.mTvBattery.setTextColor(Color.parseColor("#cccccc"));

        } else {
            isFirst = false;
            mIvOnline2.setImageResource(R.drawable.ic_lock_line_normal);
            this.changeOnlineStatus("#ffffff", "在线", R.drawable.ic_lockcontrol_online);
            this.changeStatus("#ffffff", mTvShutDoor, R.drawable.ic_lock_close_ok, mIvShutDoor);
            this.changeStatus("#ffffff", mTvLocked, R.drawable.ic_lock_close, mIvLocked);
            this.changeStatus("#ffffff", mTvInsurance, R.drawable.ic_lock_open, mIvInsurance);
            this.changeStatus("#ffffff", mTvGarrison, R.drawable.ic_lock_garrison, mIvGarrison);
            this.mTvBattery.setTextColor(Color.parseColor("#ffffff"));

        }

        // A value of 0 picks the "not" label for each status, and any other value picks the
        // positive label.
        mTvShutDoor.setText((bean.getShutDoor() == 0) ? R.string.label_devicefragment_unshutDoor : R.string.label_devicefragment_shutDoor);
        mTvLocked.setText((bean.getLocked() == 0) ? R.string.label_devicefragment_unlocked : R.string.label_devicefragment_locked);
        mTvInsurance.setText((bean.getInsurance() == 0) ? R.string.label_devicefragment_uninsurance : R.string.label_devicefragment_insurance);
        mTvGarrison.setText((bean.getOnlineProtection() == 0) ? R.string.label_devicefragment_unonlineProtection : R.string.label_devicefragment_onlineProtection);


        // The percentage picks the battery icon level, and changeBatteryStatus picks the grey
        // variant when the lock is offline. Example: 80 gives full, 60 middle, 30 low and 5 empty.
        int electricity = bean.getElectricity();
        LogUtil.d("L-WL", "电量百分比：" + electricity + "%");
        if (electricity > 75) {
            this.changeBatteryStatus(bean.getOnline(), electricity, R.drawable.ic_lockcontrol_battery_full, R.drawable.ic_lockcontrol_battery_full_grey);
        } else if (electricity < 75 && electricity > 50) {
            this.changeBatteryStatus(bean.getOnline(), electricity, R.drawable.ic_lockcontrol_battery_middle, R.drawable.ic_lockcontrol_battery_middle_grey);
        } else if (electricity < 50 && electricity > 10) {
            this.changeBatteryStatus(bean.getOnline(), electricity, R.drawable.ic_lockcontrol_battery_low, R.drawable.ic_lockcontrol_battery_low_grey);
        } else {
            this.changeBatteryStatus(bean.getOnline(), electricity, R.drawable.ic_lockcontrol_battery_empty, R.drawable.ic_lockcontrol_battery_empty_grey);
        }
        // The image is reloaded only when the response names a picture, with the path taken from
        // the DTO.
        if (!TextUtils.isEmpty(bean.getPicture())) {
            mPicUrl = bean.getLockDto().getPicture();
            LogUtil.d("L-WL", "锁控制页图片：" + SaveUtil.getPictureDomain() + mPicUrl);
            //加载设备图片
            RequestOptions options = new RequestOptions().fitCenter().placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(this)
                    .load(SaveUtil.getPictureDomain() + mPicUrl)
                    .apply(options)
                    .into(mIvLockControl);
        }

        // The per-kind switches only hide frames. Nothing here makes them visible again, so a
        // hidden indicator stays hidden for the life of the screen.
        if (mCurrentbean != null) {

            if (mCurrentbean.getOnline() == 0) {
                mFlOnline2.setVisibility(View.GONE);
            }
            if (mCurrentbean.getShutDoor() == 0) {
                mFlShutDoor.setVisibility(View.GONE);
            }
            if (mCurrentbean.getLocked() == 0) {
                mFlLocked.setVisibility(View.GONE);
            }
            if (mCurrentbean.getInsurance() == 0) {
                mFlInsurance.setVisibility(View.GONE);
            }
            if (mCurrentbean.getOnlineProtection() == 0) {
                mFlGarrison.setVisibility(View.GONE);
            }
        }

    }

    //根据kinds 获取锁的功能配置
    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String kinds) {

        // The saved JSON is parsed on every call. The first model whose kinds equals the argument
        // is returned, and null means no match.
        String kindsFunSwitch = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + kindsFunSwitch);
        RspLockKindsFunSwitcherBean bean = GsonUtil.getGson().fromJson(kindsFunSwitch, RspLockKindsFunSwitcherBean.class);
        List<RspLockKindsFunSwitcherBean.ModelBean> model = bean.getModel();
        for (RspLockKindsFunSwitcherBean.ModelBean currentBean : model) {
            if (kinds.equals(currentBean.getKinds())) {
                return currentBean;
            }
        }
        return null;
    }

    //没有网关的状态
    private void startNoGatewayAnimator() {
        // The status panel and online frame vanish at once, and the image slides by +width/6.
        // Example: width 600 moves the image from -100 back to 0.
        this.mLlLockStatus.setAlpha(0f);
        this.mFlOnline2.setAlpha(0f);
        int width = this.mIvLockControl.getWidth();
        this.mIvLockControl.animate().setDuration(800).translationXBy(width / 6.0f);
        mPlayAnimatorSum = 0;
    }

    //有网关的
    private void startGatewayAnimater() {
        // translationX sets an absolute offset of -width/6. The status panel fades in after the
        // 800 ms slide, taking 400 ms.
        int width = this.mIvLockControl.getWidth();
        this.mIvLockControl.animate().setDuration(800).translationX(width / -6.0f);
        this.mLlLockStatus.animate().setStartDelay(800).setDuration(400).alpha(1f);
        // Kinds whose function is Wi-Fi keep the second online frame transparent.
        if(Common.DeviceInfo.Kind.onLockFunction(mKinds) != Common.DeviceInfo.Kind.FUNCTION_WIFI) {
            this.mFlOnline2.animate().setStartDelay(800).setDuration(400).alpha(1f);
        }
        mPlayAnimatorSum = mPlayAnimatorSum + 1;
    }

    /**
     * 改变界面状态的方法
     *
     * @param color     颜色
     * @param textView  要改变的字
     * @param resId     设置的图片资源
     * @param imageView 要改变的底部图片按钮
     */
    private void changeStatus(String color, TextView textView, @DrawableRes int resId, ImageView imageView) {

        // color must be a string that Color.parseColor accepts, such as "#cccccc"; otherwise it
        // throws IllegalArgumentException.
        textView.setTextColor(Color.parseColor(color));
        imageView.setImageResource(resId);

    }

    /**
     * 电量
     */
    @SuppressLint("SetTextI18n")
    private void changeBatteryStatus(int online, int battery, @DrawableRes int resId, @DrawableRes int offlineId) {
        // The percentage text is always shown, and only the icon depends on online, with 0
        // choosing offlineId.
        this.mTvBattery.setText(battery + "%");
        if (online == 0) {
            this.mIvBattery.setImageResource(offlineId);
        } else {
            this.mIvBattery.setImageResource(resId);
        }

    }

    /**
     * 在线与离线
     */
    private void changeOnlineStatus(String color, String statusName, @DrawableRes int resId) {
        // Sets the color, label and icon of the online indicator together, for the two palettes in
        // hasGatewayStatus.
        this.mTvOnline.setTextColor(Color.parseColor(color));
        this.mTvOnline.setText(statusName);
        this.mIvOnline.setImageResource(resId);

    }


    /**
     * ble 连接状态
     *
     * @param status 1 已连接，2 连接中
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBleStatusChange(int status) {
        // Status 1 maps to the connected icon, 2 to the connecting GIF, and any other value to the
        // normal icon. Glide is skipped when the icon would not change, so the GIF does not
        // restart on each report.
        int resId = R.drawable.ic_ble_normal;
        switch (status) {
            case 1:
                resId = R.drawable.ic_ble_connected;
                break;
            case 2:
                resId = R.drawable.gif_ble_connecting;
                break;
            default:
                break;
        }
        if (resId == mBleDrawbleResId) {
            //图片没有变化 直接返回
            return;
        }
        mBleDrawbleResId = resId;
        RequestOptions options = new RequestOptions();
        options.fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(this).load(mBleDrawbleResId).apply(options).into(mIvBle);
    }


    @Override
    public void onLockReset() {
        //跳转到主页
        MainActivity2.show(this);
        // Closes this screen after opening the main screen.
        finish();
    }

    /**
     * 密码管理没有设置密码
     */
    @Override
    public void showSetPWD() {


        // The shared input layout is reused with its input hidden. Confirm opens
        // PwdManagerActivity for this lock and user, and cancel only dismisses. The popup is 300
        // by 160 dp and centered on the root view.
        mSetPWDPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view, popup) -> {
                    TextView tvHint = view.findViewById(R.id.tv_hint);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    Button btnConfirm = view.findViewById(R.id.btn_confirm);
                    EditText etAdminPwd = view.findViewById(R.id.et_admin_pwd);

                    tvHint.setText("暂未设置开锁密码，前往设置？");
                    etAdminPwd.setVisibility(View.GONE);
                    btnConfirm.setText("确定");
                    btnCancel.setText("取消");
                    btnConfirm.setOnClickListener(v -> {
                        LogUtil.d("L-WL", "点击了确认-----------");
                        popup.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putLong("LOCK_ID", mLockId);
                        bundle.putLong("LOCK_USER_ID", mLockUserId);
                        bundle.putInt("GROUPTYPE", mGroupType);
                        PwdManagerActivity.show(this, bundle);
                    });
                    btnCancel.setOnClickListener(v -> popup.dismiss());

                })
                .setWidth((int) Ui.dipToPx(getResources(), 300f))//宽度
                .setHeight((int) Ui.dipToPx(getResources(), 160f))//高度
                .setBackgroundDimEnable(true)//弹窗以外灰色部分
                .setFocusAndOutsideEnable(true)
                .apply();

        mSetPWDPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }


    @SuppressLint("CheckResult")
    @Override
    public void onOpenEnd(int result) {

        // Result 1 is success, 0 is failure, and any other value means the electronic anti-lock is
        // on. Each case cancels the pending open timeout, and all then restore the buttons.
        if (result == 1) {
            //开门成功
            LogUtil.d("L-WL", "onEventBle: 门已开1");
            showMsg("开门成功");
            if (mOpenDisposable != null && !mOpenDisposable.isDisposed()) {
                mOpenDisposable.dispose();
            }
        } else if (result == 0) {
            showMsg("开门失败");
            if (mOpenDisposable != null && !mOpenDisposable.isDisposed()) {
                mOpenDisposable.dispose();
            }
        } else {
            //电子反锁已打开
            showMsg("电子反锁已打开，请先解除！");
            if (mOpenDisposable != null && !mOpenDisposable.isDisposed()) {
                mOpenDisposable.dispose();
            }
        }
        onResetOpenButtonStatus();


    }

    /**
     * 归位开关门按钮
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResetOpenButtonStatus() {
        // The single place that restores both open icons and both guards. onOpenEnd and the
        // repeat-tap branch in onViewClicked use it.
        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mIvHaveCloseKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mOpenKey = true;
        mCloseKey = true;
    }

    /**
     * 远程开门前输入用户密码
     */
    @Override
    public void onShowRemoteInputPwd() {
        //dialog 弹出对话框，输入用户密码验证
        mRemoteInputPwdDialog = new EditProjectDialog(this, false, true, new EditProjectDialog.EditProjectListenter() {
            @Override
            public void submitTXTSuccess(String result) {
                // The entered text is sent as the password together with the lock id. The guards
                // stay as they are here.
                mRemoteInputPwdDialog.dismiss();
                mPresenter.remoteOpen(mLockId, result);
            }

            @Override
            public void onCancel() {
                // Cancel re-enables opening and closing and restores the icons.
                mOpenKey = true;
                mCloseKey = true;
                mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                mIvHaveCloseKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                mRemoteInputPwdDialog.dismiss();
            }
        });
        // The dialog is built again on each call, so the field holds the latest dialog.
        mRemoteInputPwdDialog.setTitle("验证用户密码");
        mRemoteInputPwdDialog.show();
    }

    /**
     * 关门成功
     */
    @Override
    public void onCloseLockSuccess() {
        // The pending close timeout is cancelled, so it cannot fire later and overwrite the state
        // set here.
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }
        mIvHaveCloseClose.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);
        mCloseKey = true;
        mOpenKey = true;
        showMsg("关门成功");
    }

    /**
     * 关门失败
     */
    @Override
    public void onCLoseLockFail() {
        // Same reset as on success, so the user can retry at once.
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }
        mIvHaveCloseClose.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);
        mCloseKey = true;
        mOpenKey = true;
        showMsg("关门失败");
    }

    /**
     * 展示选择开门通道对话框
     */
    @Override
    public void showOpenDoorChannel() {
        // Choosing BLE goes straight to the presenter; choosing remote goes through the password
        // dialog. The confirm button acts as cancel and re-enables opening and closing.
        mOpenDoorChannelPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_opendoor_channel)
                .setOnViewListener((view, popup) -> {
                    // Choosing BLE calls blueOpen and dismisses the popup, leaving the guards
                    // cleared for the BLE result to reset. The popup is 300 by 180 dp.
                    ImageView ivBleChannel = view.findViewById(R.id.iv_channel_ble);
                    ImageView ivRemoteChannel = view.findViewById(R.id.iv_channel_remote);
                    LinearLayout llBleOpen = view.findViewById(R.id.ll_ble_open);
                    LinearLayout llRemoteOpen = view.findViewById(R.id.ll_remote_open);
                    Button btnConfirm = view.findViewById(R.id.btn_confirm);
                    ivBleChannel.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_opendoor_channel_ble : R.drawable.ug_ic_opendoor_channel_ble);
                    ivRemoteChannel.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_opendoor_channel_remote : R.drawable.ug_ic_opendoor_channel_remote);
                    llBleOpen.setOnClickListener(v -> {
                        mPresenter.blueOpen();
                        mOpenDoorChannelPop.dismiss();
                    });

                    llRemoteOpen.setOnClickListener(v -> {
                        mOpenDoorChannelPop.dismiss();
                        onShowRemoteInputPwd();
                    });

                    btnConfirm.setOnClickListener(v -> {
                        LogUtil.d("L-WL", "取消开锁选择");
                        mOpenKey = true;
                        mCloseKey = true;
                        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                        mIvHaveCloseKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                        mOpenDoorChannelPop.dismiss();
                    });

                })
                .setWidth((int) Ui.dipToPx(getResources(), 300f))//宽度
                .setHeight((int) Ui.dipToPx(getResources(), 180f))//高度
                .setBackgroundDimEnable(true)//弹窗以外灰色部分
                .setFocusAndOutsideEnable(true)
                .apply();

        mOpenDoorChannelPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    /**
     * 恢复开门按钮图标
     */
    @SuppressLint("CheckResult")
    @Override
    public void onKeyStatusChangeNormal() {
        // Only the icons are restored. mOpenKey and mCloseKey stay as they are.
        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mIvHaveCloseKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);

    }

    /**
     * 远程开门成功
     */
    @Override
    public void onRemoteOpenSuccess() {
        // Only a toast is shown here; the icons and guards are not changed.
        showMsg("远程开门成功");
    }

    /**
     * 远程开门失败
     *
     * @param msg
     */
    @Override
    public void onRemoteOpenFail(String msg) {
        // The presenter's message is shown as given.
        showMsg(msg);
    }

    /**
     * 吐丝
     *
     * @param msg 需要吐丝内容
     */
    @Override
    public void showMsg(String msg) {
        // Every result message on this screen goes through this toast helper.
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The base handling runs first, then the throwable's message is shown as a toast.
        ToastUtil.showToast(throwable.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(Object object) {
        // Runs on the main thread. EvenBusInfo closes the video panel, EvenBusRefreshVideo opens
        // it, and any other event type is ignored.
        if (object instanceof EvenBusInfo) {
            closeShowVideo();
        } else if (object instanceof EvenBusRefreshVideo) {
            openShowVideo();
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that holds every view bound by the @BindView fields above.
        return R.layout.activity_lock_control;
    }


}
