/*
 * Drives the control screen for one smart lock. It takes the lock's ids, BLE address, picture path
 * and kinds from its arguments, builds a LockControlPresenter for them, asks for the lock status
 * once and then polls it every 5 seconds until onStop. Each status reply goes to
 * getUserLockInfoOnSuccess, which stores the ids, kinds and group type and redraws the online,
 * door, lock, insurance, garrison, battery and gateway indicators through hasGatewayStatus and its
 * helpers. The unlock key is blocked by openKey and a 10-second timer, which onOpenEnd or onStop
 * clear, and onDestroy disconnects BLE through the presenter.
 */
package com.quaremex.smartlock.mvp.frags.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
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

import cn.sylato.bean.DeviceInfo;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.CameraGlViewFragment;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.LockControlContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.LockControlPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.PwdManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.TemporaryPwdActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserManagerActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.pro.InitPro2;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

/**
 * [锁具控制] Fragment
 */
public class LockControlFragment extends BaseMvpFragment<LockControlPresenter> implements LockControlContract.View {

    /**
     * Argument keys read by initArgs; a caller must put values under these keys for the lock id,
     * address, picture, kinds, lock user and lock DTO to arrive here.
     */
    public static final String     LOCK_ID            = "LOCK_ID";
    public static final String     BLE_MAC_ADDRESS    = "BLE_MAC_ADDRESS";
    public static final String     LOCK_PIC           = "LOCK_PIC";
    public static final String     FIRMWARE_REVISION = "FIRMWARE_REVISION";
    public static final String     BUNDLE_KINDS       = "BUNDLE_KINDS";
    public static final String     BUNDLE_LOCK_USER_ID = "BUNDLE_LOCK_USER_ID";
    public static final String     BUNDLE_LOCK_DTO   = "BUNDLE_LOCK_DTO";
    /**
     * Key under which mGroupType is passed to the high-setting screen; the user-manager screen
     * gets the same value under a different key.
     */
    public static final String     GROUP_TYPE        = "GROUP_TYPE"; //管理员、用户
    private long                   mLockId;
    private String                 mBleAddress;
    private String                 mPicUrl;
    private String                 mFirmwareRevision;
    private String                 mKinds;
    private long                   mLockUserId;
    /**
     * Never read from the arguments; it keeps its default 0 until the first status reply sets it,
     * so a click made before that reply passes 0 on.
     */
    private int                    mGroupType;
    @BindView(R.id.tv_title)
    TextView                       mTvTitle;//标题
    @BindView(R.id.iv_lock_video)
    ImageView                      mIvLockVideo;//视频图
    @BindView(R.id.iv_lock_usermanager)
    ImageView                      mIvLockUsermanager;//用户管理图
    @BindView(R.id.iv_lock_set)
    ImageView                      mIvLockSet;//更多图
    @BindView(R.id.iv_lock_control)
    ImageView                      mIvLockControl;//门锁控制页图片
    @BindView(R.id.ll_have_gateway)
    RelativeLayout                 mLlHaveGateway;//锁状态布局
    @BindView(R.id.fl_lock_video)
    FrameLayout                    mFlLockVideo;//视频布局
    @BindView(R.id.tv_shut_door)
    TextView                       mTvShutDoor;//门磁文本
    @BindView(R.id.tv_insurance)
    TextView                       mTvInsurance;//保险文本
    @BindView(R.id.tv_online)
    TextView                       mTvOnline;//在线文本
    @BindView(R.id.tv_locked)
    TextView                       mTvLocked;//关锁文本
    @BindView(R.id.tv_garrison)
    TextView                       mTvGarrison;//布防文本
    @BindView(R.id.tv_battery)
    TextView                       mTvBattery;//电池电量文本
    @BindView(R.id.iv_online)
    ImageView                      mIvOnline;//在线图标
    @BindView(R.id.iv_shut_door)
    ImageView                      mIvShutDoor;//门磁图标
    @BindView(R.id.iv_insurance)
    ImageView                      mIvInsurance;//保险图标
    @BindView(R.id.iv_garrison)
    ImageView                      mIvGarrison;//布防图标
    @BindView(R.id.iv_locked)
    ImageView                      mIvLocked;//关锁图标
    @BindView(R.id.iv_battery)
    ImageView                      mIvBattery;//电池电量图标
    @BindView(R.id.iv_lock_pwd)
    ImageView                      mIvLockPwd;//密码设置图标
    @BindView(R.id.appbar)
    LinearLayout                   mAppbar;//状态栏设置
    @BindView(R.id.root_main)
    LinearLayout                   mRootMain;
    @BindView(R.id.ll_lock_status)
    LinearLayout                   mLlLockStatus;//锁状态布局
    @BindView(R.id.ll_advanced_setup)
    LinearLayout                   mLlAdvancedSetup;//高级设置布局
    @BindView(R.id.ll_temporary_pwd)
    LinearLayout                   mLlTemporaryPwd;//临时密码布局
    @BindView(R.id.ll_user_manager)
    LinearLayout                   mLlUserManager;//用户管理布局
    @BindView(R.id.iv_online2)
    ImageView                      mIvOnline2;//在线动画图
    @BindView(R.id.iv_key)
    ImageView                      mIvKey;//开关锁
    @BindView(R.id.iv_ble)
    ImageView                      mIvBle;//蓝牙状态
    @BindView(R.id.fl_online)
    FrameLayout                    mFlOnline;
    @BindView(R.id.fl_online2)
    FrameLayout                    mFlOnline2;
    @BindView(R.id.fl_shut_door)
    FrameLayout                    mFlShutDoor;
    private Vibrator               mVibrator;
    /**
     * Cleared by getUserLockInfoOnSuccess, so initData issues the one-off status request only
     * while no reply has yet arrived.
     */
    private boolean                isFirst = true;//第一次刷新用户详细信息
    /**
     * Gate for openLock: false from a tap until onOpenEnd, the 10-second timer or onStop sets it
     * back to true, and taps are ignored meanwhile.
     */
    private boolean                openKey = true;//是否开门
    /**
     * Subscription of the 5-second status poll; startPoll replaces it and stopPoll disposes it.
     */
    private Disposable             mDisposable;
    /**
     * Subscription of the 10-second unlock timeout started in openLock; disposing it stops the
     * timer from re-enabling the key later.
     */
    private Disposable             mOpenDisposable;
    private Fragment               mLockVideoFragment;
    /**
     * Records whether the gateway layout is shown: startGatewayAnimater adds one and
     * startNoGatewayAnimator resets it to 0, and hasGatewayStatus uses zero versus non-zero so
     * each transition animates only once.
     */
    private int mPlayAnimatorSum = 0;
    private LockDtoBean mLockDtoBean;
    @DrawableRes
    private int mBleDrawbleResId;
    /**
     * Set from the host context in onAttach.
     */
    private LockControlTrigger mLockControlTrigger;
    /**
     * Kept so the popup built in showSetPWD stays referenced after it is shown.
     */
    EasyPopup mSetPWDPop;


    //入口show
    public static void show(Context context, Bundle bundle) {
        // Puts the caller's bundle in as extras, so its keys must match the ones initArgs reads.
        Intent intent = new Intent(context, LockControlFragment.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LockControlTrigger; if it does not, this cast throws
        // ClassCastException when the fragment attaches.
        mLockControlTrigger = (LockControlTrigger) context;
    }

    /**
     * 获取传递来的参数Bundle
     * @param bundle bundle
     */
    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Bundle.getLong returns 0 and getString returns null for a missing key, so a lock id
        // absent from the arguments becomes 0 here and is also saved by SaveUtil below.
        mLockId = bundle.getLong(LOCK_ID);
        mBleAddress = bundle.getString(BLE_MAC_ADDRESS);
        mPicUrl = bundle.getString(LOCK_PIC);
        mFirmwareRevision = bundle.getString(FIRMWARE_REVISION);
        mKinds = bundle.getString(BUNDLE_KINDS);
        mLockUserId = bundle.getLong(BUNDLE_LOCK_USER_ID);
        mLockDtoBean = (LockDtoBean) bundle.getSerializable(BUNDLE_LOCK_DTO);
        // Saves the BLE address and lock id through SaveUtil; onDestroy overwrites the saved
        // address again when the screen goes away.
        SaveUtil.saveBleConnectAddr(mBleAddress);
        SaveUtil.saveBleLockId(mLockId);
    }

    /**
     * 初始化控件
     * @param view 父布局
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        AndroidBarUtils.setBarPaddingTop(getActivity(), mAppbar);//对mAppbar进行设置，防止被虚拟按键遮挡
        // The presenter is built here, before initData calls attachView, so initWidget must run
        // first or mPresenter is still null there.
        mPresenter = new LockControlPresenter(getActivity(), mLockId, mBleAddress, mKinds,false);
        //振动器
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        //RequestOptions 指定这些规则 初始化Glide请求参数
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The lock picture URL is the saved picture domain followed by the relative path from the
        // arguments; a failed load shows the default device image.
        Glide.with(this).load(SaveUtil.getPictureDomain()+mPicUrl)
                .apply(options)
                .into(mIvLockControl);

        // The two literals are equal, so the condition is always true and the first drawable is
        // the one used; the same pattern recurs wherever the key image is reset.
        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        // The listener returns false, so it does not consume the touch; the view still gets its
        // click, which ButterKnife routes to onViewClicked and from there to openLock.
        mIvKey.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //按下
                    // VibrationEffect exists only from API 26, so older devices use the deprecated
                    // vibrate(long) with the same 100 ms length.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 参数1：震动时间
                        // 参数2：震动强度
                        mVibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        mVibrator.vibrate(100);
                    }
                    LogUtil.d("L-WL", "onTouch ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_UP://手指抬起
                    LogUtil.d("L-WL", "onTouch ACTION_UP");
                    // Stops any vibration still running, then plays the key GIF with disk and
                    // memory caches off, so each release loads and starts the animation fresh.
                    mVibrator.cancel();

                    RequestOptions options1 = new RequestOptions();
                    options1.fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)  //不缓存结果
                            .skipMemoryCache(true);//跳过内存缓存
                    Glide.with(this).asGif()
                            .load("smartlock".equals("smartlock") ? R.drawable.gif_lockcontrol_key : R.drawable.ug_gif_lockcontrol_key)
                            .apply(options1)
                            .into(mIvKey);
                    break;
                default:
                    break;
            }
            return false;
        });


    }

    /**
     * 初始化数据
     */
    @Override
    @SuppressLint({"SetTextI18n", "CheckResult"})
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);//绑定presenter
        // Only the first request goes through getOnceLockInfo; later refreshes come from the poll
        // started next, whose first tick is 5 seconds after subscription.
        if (isFirst) {//第一次刷新用户详细信息
            getOnceUserLockInfo();
        }
        //开始轮询
        startPoll();
    }

    /**
     * 开始轮询
     */
    private void startPoll() {
        //定时刷新用户锁状态信息接口 5秒
        mDisposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                .subscribe(aLong -> getUserLockInfo());
    }

    /**
     * 停止轮询
     */
    private void stopPoll() {
        //停止轮询
        if (mDisposable != null) {
            // Disposing ends the interval; startPoll creates a new subscription each time it is
            // called.
            mDisposable.dispose();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen stops polling and, if an unlock timeout was ever started, cancels it
        // and shows the key as usable again, so a returning user is not stuck on a blocked key.
        super.onStop();
        LogUtil.d("L-WL",getClass().getName()+":onStop");
        stopPoll();
        if (mOpenDisposable != null) {
            mOpenDisposable.dispose();
            openKey = true;//开门按钮设为可按
            mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        }
    }

    /**
     * 断开蓝牙连接并暂停图片请求
     */
    @Override
    public void onDestroy() {
        // The presenter drops the BLE connection, the saved BLE address is overwritten, and Glide
        // requests for this fragment are paused only on the main thread, because Glide.with must
        // run there; any exception from that call is printed and ignored.
        super.onDestroy();
        LogUtil.d("L-WL", "onDestroy: LockControlFragment");
        mPresenter.bleDisconnectDevice();
        SaveUtil.saveBleConnectAddr("");
        if (Util.isOnMainThread()) {
            try {
                Glide.with(this).pauseRequests();//暂停本页面的所有请求
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 定时刷新用户锁状态信息 [请求接口]
     */
    @SuppressLint("CheckResult")
    private void getUserLockInfo() {
        // Both request methods build the same bean with only the lock id; they differ only in
        // which presenter method they call.
        ReqGetUserLockInfoBean bean = new ReqGetUserLockInfoBean();
        bean.setLockId(mLockId);
        LogUtil.d("L-WL", "锁控制页" +
                " 刷接口:" + bean.toString());
        mPresenter.getUserLockInfo(bean);

    }

    /**
     * 首次获取用户锁状态信息 [请求接口]
     */
    @SuppressLint("CheckResult")
    private void getOnceUserLockInfo() {
        ReqGetUserLockInfoBean bean = new ReqGetUserLockInfoBean();
        bean.setLockId(mLockId);
        LogUtil.d("L-WL", "锁控制页" +
                " 第一次:" + bean.toString());
        mPresenter.getOnceLockInfo(bean);

    }
    /**
     * 添加[绑定Butterknife对错点击事件]
     */
    @OnClick({R.id.fl_back, R.id.iv_key,
            R.id.iv_lock_pwd, R.id.iv_lock_set, R.id.iv_lock_usermanager,
            R.id.iv_lock_video, R.id.fl_message})
    public void onViewClicked(View view) {
        // Every target except the back and key buttons first passes through
        // CustomClickUtil.isFastClick and goes on only when it returns true.
        switch (view.getId()) {
            case R.id.fl_back:
                getActivity().finish();
                break;
            case R.id.iv_key://开锁
                openLock();
                break;
            case R.id.iv_lock_pwd://临时密码
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // The keys sent to each target differ (LOCK_USER_ID versus NOW_LOCK_USER_ID,
                    // GROUP_TYPE versus NOW_GROUP_TYPE), so each must match what the opened screen
                    // reads.
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("NOW_LOCK_USER_ID", mLockUserId);
                    TemporaryPwdActivity.show(getActivity(), bundle);
                }
                break;
            case R.id.iv_lock_set://显示高级设置菜单栏
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putInt(GROUP_TYPE, mGroupType);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putString("BUNDLE_KIND", mKinds);
                    bundle.putSerializable(BUNDLE_LOCK_DTO, mLockDtoBean);
                    LockHighSettingActivity.show(getActivity(), bundle);
                }
                break;
            case R.id.iv_lock_usermanager://显示用户管理选项栏
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putInt("NOW_GROUP_TYPE",mGroupType);
                    bundle.putLong("NOW_LOCK_USER_ID", mLockUserId);
                    bundle.putString("BUNDLE_KIND", mKinds);
                    UserManagerActivity.show(getActivity(), bundle);
                }
                break;
            case R.id.fl_message://公告信息
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("HOME_NAME", SaveUtil.loadHomeName());
                    bundle.putLong("HOME_ID", SaveUtil.loadHomeId());
                    MessageActivity.show(getActivity(),bundle);
                }
                break;
            case R.id.iv_lock_video://摄像头
                // The status layout is hidden and the video frame shown before the device list is
                // checked, so with no cameras the frame stays visible and empty.
                mLlHaveGateway.setVisibility(View.GONE);
                mFlLockVideo.setVisibility(View.VISIBLE);
                //联网搜索设备列表
                List<DeviceInfo> deviceInfoList = InitPro2.getInstance().initCameraList(getActivity());
                // This assumes the camera list is non-null; an empty list ends the handling here,
                // so element 0 is only used below when it exists.
                LogUtil.d(TAG, "视频设备" + deviceInfoList.size());
                if (deviceInfoList.isEmpty()) {
                    break;
                }
                //连接设备
                InitPro2.getInstance().toDeviceCamera2(getActivity());
                // Only the first device in the list is used; its ids, name, status, view account,
                // password and channel go into the camera fragment's arguments.
                mLockVideoFragment = new CameraGlViewFragment();

                //封装参数
                Bundle bundle = new Bundle();
                bundle.putString("QUAREMEX_UID", deviceInfoList.get(0).UID);
                bundle.putString("QUAREMEX_UUID", deviceInfoList.get(0).UUID);
                bundle.putString("dev_nickName", deviceInfoList.get(0).nickName);
                bundle.putString("conn_status", deviceInfoList.get(0).Status);
                bundle.putString("view_acc", deviceInfoList.get(0).viewAccount);
                bundle.putString("QUAREMEX_PWD", deviceInfoList.get(0).viewPassword);
                bundle.putInt("camera_channel", deviceInfoList.get(0).getChannelIndex());
                // A DBID of 0 is looked up from the database by UID and written back onto the
                // device object; the bundle built above does not include it.
                if(0 == deviceInfoList.get(0).DBID)
                {
                    DatabaseManager dbMgr = new DatabaseManager(getActivity());
                    long dbid = dbMgr.getDBIDbyUID(deviceInfoList.get(0).UID);
                    deviceInfoList.get(0).setDBID(dbid);
                }

                //将参数设置给Fragment
                mLockVideoFragment.setArguments(bundle);
                // The camera fragment replaces whatever is in the video frame; commit is
                // asynchronous, and connectCamera and showCameraVideo are then called on the same
                // instance directly.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_lock_video,mLockVideoFragment)
                        .commit();
                ((CameraGlViewFragment) mLockVideoFragment).connectCamera(deviceInfoList.get(0).UID, deviceInfoList.get(0).viewPassword);
                ((CameraGlViewFragment) mLockVideoFragment).showCameraVideo();
                break;
         }
    }
    /**
     * 开锁按钮[设置按钮不可按状态超时时间]
     */
    @SuppressLint("CheckResult")
    private void openLock() {
        // Taps while openKey is false do nothing; the first tap sets it false and starts a
        // 10-second timer that sets it back on the main thread, so a lost result cannot block the
        // key for good.
        if (openKey) {
            openKey = false;
            LogUtil.d("L-WL","LockControlFragment");

            // The timer result is observed on the main thread because its callback changes mIvKey.
            mOpenDisposable = Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        openKey = true;//开门按钮设为可按
                        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                    });
        }
    }
    /**
     * 根据获取锁状态接口设置UI - [实现:LockControlContract.View ]
     * @param bean 接口返回实体
     */
    @SuppressLint("CheckResult")
    @Override
    public void getUserLockInfoOnSuccess(RspGetUserLockInfoBean bean) {
        // Each reply overwrites the id, user, kinds, DTO and group type fields that later clicks
        // pass on, and clearing isFirst here keeps a later initData from repeating the one-off
        // request.
        isFirst = false;
        mLockId = bean.getLockId();
        mLockUserId = bean.getLockUserId();
        mTvTitle.setText(bean.getName());
        mKinds = bean.getKinds();
        mLockDtoBean = bean.getLockDto();
        // hasGatewayStatus reads mKinds, so kinds must be stored before this call.
        hasGatewayStatus(bean);//有无网关状态

        mGroupType = bean.getGroupType();


    }

    /**
     * 配置有无网关、在线离线状态、电量变化等动画
     * @param bean  接口返回实体
     */
    @SuppressLint("CheckResult")
    private void hasGatewayStatus(RspGetUserLockInfoBean bean) {
        // Kinds 1101 and 0101 never animate. Otherwise, with hasGateway 1 and the counter at 0,
        // the gateway animation runs and the counter becomes 1, and later replies with hasGateway
        // 1 skip it. A later reply with hasGateway 0 runs the no-gateway animation and resets the
        // counter to 0. getLockDto must be non-null for any other kinds value.
        if (mPlayAnimatorSum ==0 && !"1101".equals(mKinds) && !"0101".equals(mKinds) && bean.getLockDto().getHasGateway() == 1) {
            startGatewayAnimater();
        } else if (mPlayAnimatorSum!=0 && !"1101".equals(mKinds) && !"0101".equals(mKinds) && bean.getLockDto().getHasGateway() == 0) {
            startNoGatewayAnimator();
        }
        //门磁字段来控制门磁信息是否隐藏
        mFlShutDoor.setVisibility(bean.getShutDoorDetect() == 0 ? View.GONE : View.VISIBLE);

        //在线离线
        if (0 == bean.getOnline()) {//离线
            RequestOptions options = new RequestOptions().fitCenter();
            Glide.with(this).asGif().load(R.drawable.gif_lockcontrol_online2_white).apply(options).into(mIvOnline2);
            changeOnlineStatus("#cccccc", "离线", R.drawable.ic_lockcontrol_offline);
            changeStatus("#cccccc", mTvShutDoor, R.drawable.ic_lock_close_ok_grey, mIvShutDoor);
            changeStatus("#cccccc", mTvLocked, R.drawable.ic_lock_close_grey, mIvLocked);
            changeStatus("#cccccc", mTvInsurance, R.drawable.ic_lock_open_grey, mIvInsurance);
            changeStatus("#cccccc", mTvGarrison, R.drawable.ic_lock_garrison_grey, mIvGarrison);
            mTvBattery.setTextColor(Color.parseColor("#cccccc"));
        } else {//在线
            isFirst = false;
            mIvOnline2.setImageResource(R.drawable.ic_lock_line_normal);
            changeOnlineStatus("#ffffff", "在线", R.drawable.ic_lockcontrol_online);
            changeStatus("#ffffff", mTvShutDoor, R.drawable.ic_lock_close_ok, mIvShutDoor);
            changeStatus("#ffffff", mTvLocked, R.drawable.ic_lock_close, mIvLocked);
            changeStatus("#ffffff", mTvInsurance, R.drawable.ic_lock_open, mIvInsurance);
            changeStatus("#ffffff", mTvGarrison, R.drawable.ic_lock_garrison, mIvGarrison);
            mTvBattery.setTextColor(Color.WHITE);
        }

        //关门状态
        mTvShutDoor.setText(0 == bean.getShutDoor() ? R.string.label_devicefragment_unshutDoor : R.string.label_devicefragment_shutDoor);
        //关锁状态
        mTvLocked.setText(0 == bean.getLocked() ? R.string.label_devicefragment_unlocked : R.string.label_devicefragment_locked);
        //保险状态
        mTvInsurance.setText(0 == bean.getInsurance() ? R.string.label_devicefragment_uninsurance : R.string.label_devicefragment_insurance);
        //防护布防状态
        mTvGarrison.setText(0 == bean.getOnlineProtection() ? R.string.label_devicefragment_unonlineProtection : R.string.label_devicefragment_onlineProtection);

        // Battery bands: above 75 is full, 51 to 75 is middle, 11 to 50 is low, and 10 or less,
        // negatives included, is empty. For example 60 fails the first test and passes the second,
        // so the middle icon is used.
        int percentage = bean.getElectricity();
        LogUtil.d("L-WL", "电量百分比：" + percentage + "%");
        if (percentage > 75) {
            changeBatteryStatus(bean.getOnline(), percentage, R.drawable.ic_lockcontrol_battery_full,
                    R.drawable.ic_lockcontrol_battery_full_grey);
        } else if (percentage <= 75 && percentage > 50) {
            changeBatteryStatus(bean.getOnline(), percentage, R.drawable.ic_lockcontrol_battery_middle,
                    R.drawable.ic_lockcontrol_battery_middle_grey);
        } else if (percentage <= 50 && percentage >10) {
            changeBatteryStatus(bean.getOnline(), percentage, R.drawable.ic_lockcontrol_battery_low,
                    R.drawable.ic_lockcontrol_battery_low_grey);
        }else  {
            changeBatteryStatus(bean.getOnline(), percentage, R.drawable.ic_lockcontrol_battery_empty,
                    R.drawable.ic_lockcontrol_battery_empty_grey);
        }

        // The picture is reloaded only when the reply carries one, and the path loaded is the one
        // from the lock DTO, which also replaces mPicUrl.
        if (!TextUtils.isEmpty(bean.getPicture())) {
            mPicUrl = bean.getLockDto().getPicture();
            LogUtil.d("L-WL", "锁控制页图片：" + SaveUtil.getPictureDomain() + mPicUrl);
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(SaveUtil.getPictureDomain()+mPicUrl)
                    .apply(options)
                    .into(mIvLockControl);
        }
    }

    /**
     * 没网关的动画效果
     */
    private void startNoGatewayAnimator() {
        // 直接变透明,与开始执行差不多，速度比较快
        mLlLockStatus.setAlpha(0);
        // Hides the status items at once instead of fading them, then moves the picture right by
        // one sixth of its current width. For a 600 px wide image that is +100, which brings it
        // back to 0 after the gateway animation set it to -100.
        mFlOnline2.setAlpha(0);
        int translationWidth = mIvLockControl.getWidth();
        mIvLockControl.animate().setDuration(800).translationXBy(translationWidth / 6.0f);
        mPlayAnimatorSum = 0;
    }



    /**
     * 有网关的动画效果
     */
    private void startGatewayAnimater() {
        int translationWidth = mIvLockControl.getWidth();
        // translationX is absolute, so repeated calls settle at the same spot: width 600 gives
        // -100. The status items and the online indicator fade in over 400 ms after the 800 ms
        // slide ends.
        mIvLockControl.animate().setDuration(800).translationX(translationWidth * -1 / 6.0f);
        mLlLockStatus.animate().setStartDelay(800).setDuration(400).alpha(1);
        if (!"1104".equals(mKinds) && !"0104".equals(mKinds)) {//相邻型没有wifi网关
            mFlOnline2.animate().setStartDelay(800).setDuration(400).alpha(1);
        }
        mPlayAnimatorSum++;
    }

    /**
     * 改变锁状态项显示的状态
     * @param color 文字颜色
     * @param tv 状态文本控件TextView
     * @param colorRes 状态图标资源
     * @param ivShutDoor 状态图标控件ImageView
     */
    private void changeStatus(String color, TextView tv, @DrawableRes int colorRes, ImageView ivShutDoor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; callers
        // here pass only "#cccccc" and "#ffffff".
        tv.setTextColor(Color.parseColor(color));
        ivShutDoor.setImageResource(colorRes);
    }


    /**
     * 改变电池电量显示的状态
     * @param online  【0，离线；1，在线】
     * @param percentage  电池百分比
     * @param fullBattery 在线时的电量图标
     * @param percentageGrey 离线时的灰色电量图标
     */
    @SuppressLint("SetTextI18n")
    private void changeBatteryStatus(int online, int percentage, @DrawableRes int fullBattery, @DrawableRes int percentageGrey) {
        // Shows the raw percentage as text, for example 60 becomes "60%", then chooses the grey
        // icon when online is 0 and the coloured one otherwise.
        mTvBattery.setText(percentage + "%");
        if (0 == online) {
            mIvBattery.setImageResource(percentageGrey);
        } else {
            mIvBattery.setImageResource(fullBattery);
        }
    }

    /**
     * 改变在线离线显示的状态
     * @param color 颜色
     * @param status 离线或在线的文本
     * @param colorRes 在线状态图标资源
     */
    private void changeOnlineStatus(String color, String status, @DrawableRes int colorRes) {
        // Sets the online label's colour, text and icon together, so the offline and online
        // branches in hasGatewayStatus stay consistent.
        mTvOnline.setTextColor(Color.parseColor(color));
        mTvOnline.setText(status);
        mIvOnline.setImageResource(colorRes);
    }

    /**
     * 远程开门成功
     */
    @Override public void onRemoteOpenSuccess() {

    }

    /**
     * 远程开门失败
     * @param msg 失败信息
     */
    @Override public void onRemoteOpenFail(String msg) {

    }


    /**
     * 远程开门时显示输入门锁密码弹窗
     */
    @Override public void onShowRemoteInputPwd() {

    }

    /**
     * 重置开关锁按钮状态
     */
    @Override public void onResetOpenButtonStatus() {

    }

    @Override public void showOpenKeyGif(int state) {
    }

    @Override public void showOpenDoorChannel() {
    }

    /**
     * 改变蓝牙状态
     * @param status 状态码 [0,正常状态;1,已连接;2,连接中 ;]
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBleStatusChange(int status) {
        // Status 1 shows the connected icon, 2 the connecting GIF, and any other code the normal
        // icon.
        int bleResId = R.drawable.ic_ble_normal;
        switch (status) {
            case 1:
                bleResId = R.drawable.ic_ble_connected;
                break;
            case 2:
                bleResId = R.drawable.gif_ble_connecting;
                break;
            default:
                break;
        }
        // Repeated polls with the same status are skipped, so a running connecting GIF is not
        // restarted; a new resource is loaded with caching off.
        if (mBleDrawbleResId == bleResId) {
            return;
        }
        mBleDrawbleResId = bleResId;
        RequestOptions options = new RequestOptions();
        options.fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)  //不缓存结果
                .skipMemoryCache(true);//跳过内存缓存
        Glide.with(this).load(mBleDrawbleResId)
                .apply(options).into(mIvBle);
    }


    /**
     * 锁复位【跳转到主页面并关闭本页面】
     */
    @Override public void onLockReset() {
        // After a lock reset the main screen is opened and this host activity is finished.
        MainActivity2.show(getActivity());
        getActivity().finish();
    }

    /**
     * 显示设置开锁密码 [pop样式：pop_double_buttom_and_input]
     */
    @Override
    public void showSetPWD() {
        // Reuses the two-button input layout as a plain confirm dialog by hiding its password
        // field; confirm dismisses it and opens PwdManagerActivity with the lock id, lock user id
        // and group type, and cancel only dismisses.
        mSetPWDPop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.pop_double_buttom_and_input)
                .setOnViewListener((contentView, popup) -> {

                    TextView tv_hint = (TextView) contentView.findViewById(R.id.tv_hint);
                    Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
                    Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);
                    EditText et_admin_pwd = (EditText) contentView.findViewById(R.id.et_admin_pwd);

                    tv_hint.setText("暂未设置开锁密码，前往设置？");
                    et_admin_pwd.setVisibility(View.GONE);

                    btn_confirm.setText("确定");
                    btn_cancel.setText("取消");
                    //设置确定按钮
                    btn_confirm.setOnClickListener(v -> {
                        LogUtil.d("L-WL", "点击了确认-----------");
                        popup.dismiss();
                        //设置密码
                        Bundle bundle=new Bundle();
                        bundle.putLong("LOCK_ID", mLockId);
                        bundle.putLong("LOCK_USER_ID", mLockUserId);
                        bundle.putInt("GROUPTYPE",mGroupType);
                        PwdManagerActivity.show(getActivity(),bundle);
                    });

                    btn_cancel.setOnClickListener(v -> popup.dismiss());
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mSetPWDPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    /**
     * 开锁后，返回开锁结果处理
     * @param openEndMsg openEndMsg
     */
    @SuppressLint("CheckResult")
    @Override
    public void onOpenEnd(int openEndMsg) {
        // Every result code resets the key image, re-enables the key and cancels a pending
        // timeout, so the next tap works at once; only the message differs.
        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        if (openEndMsg == 1) {//门已开
            LogUtil.d("L-WL", "onEventBle: 门已开1");
            showMsg("开门成功");
            openKey = true;
            if (mOpenDisposable != null) {
                if (!mOpenDisposable.isDisposed()) {
                    mOpenDisposable.dispose();
                }
            }
        } else if (openEndMsg == 0) {
            showMsg("开门失败");
            openKey = true;
            if (mOpenDisposable != null) {
                if (!mOpenDisposable.isDisposed()) {
                    mOpenDisposable.dispose();
                }
            }
        } else {
            // Any code other than 1 or 0 reaches this branch and shows the electronic deadlock
            // message.
            showMsg("电子反锁已打开，请先解除！");
            openKey = true;
            if (mOpenDisposable != null) {
                if (!mOpenDisposable.isDisposed()) {
                    mOpenDisposable.dispose();
                }
            }
        }
    }

    /**
     * 钥匙状态改变为正常 【show一个钥匙正常的样式】
     */
    @SuppressLint("CheckResult")
    @Override public void onKeyStatusChangeNormal() {
        // Restores the idle key image only; openKey and the timeout are left as they are.
        mIvKey.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
    }

    /**
     * 显示公用提示语
     * @param msg 信息文本
     */
    @Override
    public void showMsg(String msg) {
        // All user-facing messages from this view go through this single toast call.
        ToastUtil.showToast(msg);

    }

    @Override protected int getContentLayoutId() {
        // The inflated layout must contain every view id bound above and listed in the OnClick
        // annotation.
        return R.layout.activity_lock_control2;
    }
    // region  未使用填充方法
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public void onCLoseLockFail() {

    }

    @Override
    public void onCloseLockSuccess() {

    }

    // endregion
}
