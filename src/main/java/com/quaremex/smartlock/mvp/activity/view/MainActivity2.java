/*
 * Drives the app's home screen: it shows the chosen home, the user's name and avatar, a banner of
 * devices, a ticker of the latest messages and a right-hand drawer. Cached values from SaveUtil
 * are drawn first, then a chain of presenter calls refreshes them: getUser_2 leads to
 * getUserOnSuccess, which asks for the home list, whose reply asks for the device list, whose
 * first reply asks for the message list. An RxJava interval repeats this chain and also polls for
 * server notifications, which appear one by one in a pop-up from a worker thread. Shared flags
 * such as isPageScrollState, isDeviceSwitchover and isPopOpenNotifications decide whether a device
 * reply is applied, whether the banner adapter is rebuilt and when polling restarts. Polling stops
 * in onPause, while the home pop-up is open and while notifications are on screen.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HomeAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetNotificationsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHandleNotificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreFragBean;
import com.quaremex.smartlock.bean.eventBean.MessageDevicePostBean;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.frags.contract.main.HomeContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.HomePresenter;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.NotificationUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.MarqueeView;
import com.quaremex.smartlock.widget.TriangleDrawable;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.bugly.Bugly;
import com.wenjian.loopbanner.LoopAdapter;
import com.wenjian.loopbanner.LoopBanner;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Home screen activity that takes presenter replies through HomeContract.View and permission
 * results through EasyPermissions. Its device banner always begins with a synthetic "add device"
 * entry of type -1, so banner page i shows server device i-1.
 */
@BindEventBus
public class MainActivity2 extends BaseMvpActivity<HomePresenter> implements HomeContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_home_choice)
    ImageView mIvHomeChoice;
    @BindView(R.id.ll_title_choice)
    LinearLayout mLlTitleChoice;
    @BindView(R.id.iv_main_head)
    ImageView mIvMainHead;
    @BindView(R.id.txv_username)
    TextView mTxvUserName;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.root_main)
    DrawerLayout mRootMain;
    @BindView(R.id.banner_normal)
    LoopBanner mBannerNormal;
    @BindView(R.id.banner_image)
    ImageView bannerImage;
    @BindView(R.id.txv_banner_name)
    TextView mTxvBannerName;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;//跑马灯
    @BindView(R.id.ll_banner_normal)
    LinearLayout mllBannerNormal;
    @BindView(R.id.fl_more)
    FrameLayout mFlMore;
    @BindView(R.id.iv_main_more)
    ImageView ivMainMore;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_notif_message)
    ImageView mIvNofiMessage;//通知图标

    /**
     * Notification that the worker thread in getNotificationsOnSuccess hands to the UI-thread
     * runnable that builds the pop-up.
     */
    private RspGetNotificationsBean.NotificationsBean mCurNotificationsBean;
    /**
     * Bundle keys that carry the home name and id to MessageActivity.
     */
    public static final String HOME_NAME = "HOME_NAME";
    public static final String HOME_ID = "HOME_ID";
    public static final String LOCK_ID = "LOCK_ID";
    /**
     * The repeating notification poll started by startGetNotifications and disposed by
     * closePosable.
     */
    private Disposable mDisposable;
    /** Whether onPause stopped a running notification poll, which onResume then starts again. */
    private boolean mPollPaused;
    /**
     * The 3-second delayed reload scheduled after a home is picked in the home pop-up;
     * closeObsPosable cancels it.
     */
    private Disposable mObs;
    /**
     * The 3-second delay that refreshGetNotifications waits before it restarts the poll;
     * closeNtPosable cancels it.
     */
    private Disposable mNtObs;
    /**
     * Push values are static so that show(context, title, content, co) can store them before the
     * activity instance exists; initData reads them and then sets mPushCo back to 0.
     */
    private static String mPushContent;
    private static String mPushTitle;
    private static int mPushCo;
    /**
     * Dialog that shows the push title and content when the screen is opened with push code 1.
     */
    private EditProjectDialog editProjectDialog;

    private EasyPopup mPopup;
    private EasyPopup mNotificationPop;
    /**
     * Id of the current home; -1 means none is known yet, and getNetHomeListOnSuccess then picks
     * the first home in the reply.
     */
    private Long mHomeId = -1L;
    private Context mContext;
    /**
     * Time of the last back press that only showed the exit hint, used by exit() to detect a
     * second press within 2000 ms.
     */
    private long mExitTime;
    //权限
    private static int PERMISSION_CODE = 0x3f2;
    /**
     * All seven runtime permissions asked for at start; checkPer requests the whole set when any
     * one of them is missing.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS
    };
    /**
     * Makes getDeviceListOnSuccess request the message list only after the first device reply;
     * later refreshes come from the poll.
     */
    private boolean isMessageFirst = true;//是否是第一次请求消息接口
    /**
     * Messages from the last reply, or the placeholder entry when none came back; saveMessageData
     * stores this list as JSON.
     */
    private List<ResMessageListBean> mMessageListBeans;
    /**
     * Home list from the last reply, used to fill the home pop-up.
     */
    private List<ResHomeBean> mResHomeBeans;
    /**
     * Banner data as shown, with the add-device entry at index 0; the page listener, the item
     * click handler and saveDeviceData index into it.
     */
    private List<ResDeviceBean> mResDeviceBeans;
    private List<RspGetNotificationsBean.NotificationsBean> mNotificationList;
    /**
     * Next banner list built by getDeviceListOnSuccess, which setDeviceList copies into
     * mResDeviceBeans.
     */
    private ArrayList<ResDeviceBean> mSaveDeviceData;
    private DeviceAdapter mDeviceAdapter;
    /**
     * Passed to the HomePresenter constructor; getMessageListOnSuccess sets it to false.
     */
    private boolean mFirstLoading = true;//是否是第一次登录加载
    /**
     * True while the banner is being dragged, while the home pop-up is open and after onStop;
     * getDeviceListOnSuccess ignores replies while it is set so the banner is not reset underneath
     * the user.
     */
    private boolean isPageScrollState = false;//是否页面滚动过来的
    /**
     * While false, setDeviceList moves the banner to the saved or first lock page after every
     * reload.
     */
    private boolean isCurrentFirst = false;//设备的当前选中
    /**
     * When true, the next setDeviceList builds a new DeviceAdapter; it is set at start and after a
     * home switch.
     */
    private boolean isDeviceSwitchover = false;//设备切换
    /**
     * Set on each poll tick so the next setDeviceList also builds a fresh adapter.
     */
    private boolean isNotificationsData = false;//定时刷新接口
    /**
     * Set after a home switch so that the following device reply restarts the notification poll.
     */
    private boolean isPopOpenNotifications = false;//弹窗打开刷新接口
    /**
     * Avatar load options: centre crop, the default head drawable as placeholder and as error
     * image, and disk caching of both source and resized images.
     */
    private RequestOptions portraitsOptions = new RequestOptions()
            .centerCrop()
            .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
            .error("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * @param context 上下文
     */
    public static void show(Context context) {
        // The NEW_TASK flag is added only when the caller is not an Activity, because Android
        // requires it to start an activity from a non-Activity context.
        Intent intent = new Intent(context, MainActivity2.class);
        if (!(context instanceof android.app.Activity)) {
            // NetManager (code 103) starts it from the application context, outside any task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void show(Context context, String title, String content, int co) {
        // Unlike the one-argument show, this overload never adds NEW_TASK, so the caller's context
        // must be able to start an activity without it.
        Intent intent = new Intent(context, MainActivity2.class);
        // Stored in statics for initData to read; co equal to 1 shows the push dialog instead of
        // starting the network chain.
        mPushContent = content;
        mPushTitle = title;
        mPushCo = co;
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The presenter is created here and gets its view in initData, so no presenter call may
        // run before initData.
        mPresenter = new HomePresenter(this, mFirstLoading);
        isCurrentFirst = false;//设备的当前选中
        isPageScrollState = false;
        // Makes the first device reply build a new banner adapter rather than reuse the one made
        // in initViewPager.
        isDeviceSwitchover = true;//设备切换
        isNotificationsData = false;//定时刷新接口
        isPopOpenNotifications = false;//弹窗打开刷新接口
        // Drawer and ticker listeners are installed first, then initViewPager fills the banner
        // from the cached device list so the screen has content before any reply arrives.
        initEvents();
        initViewPager();
        // The notification check runs only while the saved flag is set; checkNotifySetting clears
        // it when notifications are off, so its dialog is offered at most once until the flag is
        // saved as true again.
        if (SaveUtil.getNotiyPression()) {
            checkNotifySetting();//通知权限
        }
        //默认图标
        mIvMainHead.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head);
        bannerImage.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_main_device_add : R.drawable.ug_ic_device_add);
        mIvDevice.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_home_device_select : R.drawable.ug_iv_home_device_select);
        mIvMessage.setImageResource("smartlock".equals("smartlock") ? R.drawable.iv_home_message_select : R.drawable.ug_iv_home_message_select);
        mIvNofiMessage.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_main_message_content : R.drawable.ug_ic_main_message_content);
        LogUtil.d("DEV-LOG", "IP 地址：http://api.lockvendor.example/web/");
    }

    @Override
    protected void initData() {
        super.initData();
        // The view is attached before any presenter request below is sent, so replies have a
        // target.
        mPresenter.attachView(this);
        // Kept for the pop-ups and for the worker thread, which casts it to BaseActivity to reach
        // the UI thread.
        mContext = this;
        // Restores the saved home id; -1 is resolved against the home list once it arrives.
        mHomeId = SaveUtil.loadHomeId();
        // Shows the cached home name, user name, avatar and device icon until the network replies.
        setDeviceDefaultData();
        editProjectDialog = new EditProjectDialog(this, true, false, new EditProjectDialog.EditProjectListenter() {
            @Override
            public void submitSuccess() {
                editProjectDialog.dismiss();
            }
        });
        // With push code 1 only the push dialog is shown and the user, lock-kind and polling
        // requests are skipped; any other code starts the refresh chain and the poll.
        if (mPushCo == 1) {
            if (!editProjectDialog.isShowing()) {
                editProjectDialog.setContent(mPushContent).setTitle(mPushTitle).show();
            }
        } else {
            if (editProjectDialog.isShowing()) {
                closePosable();
            } else {
                // Sends the first request of the chain user, then homes, then devices, then
                // messages.
                getUser_2();
                mPresenter.lockKindsFunSwitcher();
                startGetNotifications();
            }
        }
        // reset once read, so a later show(context) does not show the push dialog again
        mPushCo = 0;
        // Crash reporting is initialised only when Common.Constance.openAllLog is set.
        if (Common.Constance.openAllLog) {
            Bugly.init(BaseApplication.getContext(), "YOUR_BUGLY_APP_ID", true);
        }
        //申请权限
        checkPer();
        //移除屏幕常亮
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Draws the cached messages in the ticker right away; getMessageListOnSuccess replaces
        // them later.
        getMessageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag set in onStop so device replies are applied again.
        isPageScrollState = false;
        // Restarts polling only if onPause found it running, so a poll that a notification pop-up
        // or the home pop-up had stopped is not restarted here.
        if (mPollPaused) {
            startGetNotifications();
        }
    }

    /**
     * The right drawer is closed and polling stopped when the screen leaves. isPageScrollState is
     * set so device replies arriving while stopped are ignored; onResume clears it and starts
     * the poll that onPause stopped.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    protected void onStop() {
        super.onStop();
        mRootMain.closeDrawer(Gravity.RIGHT);
        // Only the notification poll is disposed here; the home-switch and restart timers keep
        // running until onDestroy or until the home pop-up cancels them.
        closePosable();
        isPageScrollState = true;
    }

    private void initEvents() {
        //实现动画效果
        mRootMain.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View mContent = mRootMain.getChildAt(0);
                // At slideOffset 0.5, scale is 0.5 and rightScale is 0.8 + 0.5 * 0.2 = 0.9, so the
                // content shrinks toward 80% as the drawer opens fully.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;

                // Each drawer view needs a tag, because getTag().equals is called on it; the view
                // tagged "LEFT" takes the left branch and every other drawer the right one.
                if (drawerView.getTag().equals("LEFT")) {
                    // At offset 0.5 the left drawer scales to 1 - 0.3 * 0.5 = 0.85 and its alpha
                    // becomes 0.6 + 0.4 * 0.5 = 0.8, while the content moves right by half the
                    // drawer width.
                    float leftScale = 1 - 0.3f * scale;
                    ViewHelper.setScaleX(drawerView, leftScale);
                    ViewHelper.setScaleY(drawerView, leftScale);
                    ViewHelper.setAlpha(drawerView, 0.6f + 0.4f * (1 - scale));
                    ViewHelper.setTranslationX(mContent, drawerView.getMeasuredWidth() * (1 - scale));//移动主页面
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);
                } else {
                    // For the right drawer the content moves left by drawer width times the offset
                    // and shrinks about its right edge at mid-height.
                    ViewHelper.setTranslationX(mContent, -drawerView.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightScale);
                    ViewHelper.setScaleY(mContent, rightScale);

                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locking the right drawer again on close stops edge swipes from opening it; only
                // OpenRightMenu opens it.
                mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        // Tapping a ticker line opens the message list for the current home; it goes through only
        // when CustomClickUtil.isFastClick() returns true.
        marqueeView.setOnItemClickListener((position, textView) -> {
            if (CustomClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString(HOME_NAME, SaveUtil.loadHomeName());
                bundle.putLong(HOME_ID, mHomeId);
                MessageActivity.show(MainActivity2.this, bundle);
            }
        });
    }

    /**
     * 点屏幕右侧更多
     */
    public void OpenRightMenu() {
        // The drawer is opened first and then unlocked so the user can drag it closed;
        // onDrawerClosed locks it again.
        mRootMain.openDrawer(Gravity.RIGHT);
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * 关闭抽屉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDrawerLayout(Object msg) {
        // Receives every posted event on the main thread because the parameter is Object; only
        // CloseMoreFragBean closes the drawer.
        if (msg instanceof CloseMoreFragBean) {
            mRootMain.closeDrawer(Gravity.RIGHT);
        }
    }

    private void initViewPager() {
        // Saves the selection when a lock page is shown, so the saved index, name, type and lock
        // data follow the visible device.
        mBannerNormal.setOnPageSelectListener(new LoopBanner.OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected" + position);
                // Runs only when the list holds more than the add-device entry; the loop finds the
                // entry whose index equals position, so a position outside the list saves nothing.
                if (mResDeviceBeans != null && mResDeviceBeans.size() > 1) {
                    for (int i = 0; i < mResDeviceBeans.size(); i++) {
                        if (position == i) {
                            //对应选中的条目
                            if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
                                ResDeviceBean deviceBean = mResDeviceBeans.get(i);
                                // Only locks (type 2) are saved; landing on a gateway or on the
                                // add entry keeps the previous saved selection.
                                if (deviceBean.getType() == 2) {
                                    SaveUtil.saveDeviceId(position);
                                    SaveUtil.saveDeviceNameAndType(deviceBean.getName(), deviceBean.getType());
                                    SaveUtil.saveLockDeviceData(deviceBean.getLockBluetoothMac(), deviceBean.getFirmwareRevision(), deviceBean.getLockId(), deviceBean.getKinds());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG, "onPageScrollStateChanged" + state);
                // State 1 marks a drag and blocks device replies, state 0 clears the block, and
                // any other state leaves it unchanged.
                if (state == 0) {
                    isPageScrollState = false;
                } else if (state == 1) {
                    isPageScrollState = true;
                }
            }
        });
        // The first adapter is made before the cached list is loaded; setNewData supplies the data
        // in the branches below.
        mDeviceAdapter = new DeviceAdapter(mResDeviceBeans, R.layout.banner_item_vp);
        mBannerNormal.setAdapter(mDeviceAdapter);
        // The saved device type decides the cached layout: 0 or -1 keeps the add-device view, 1
        // (gateway) shows page 1 and 2 (lock) shows the saved lock index.
        int deviceType = SaveUtil.getDeviceType();
        int deviceId = SaveUtil.getDeviceId();
        //判断第一次添加设备或者门锁离线
        if (deviceType == 0 || deviceType == -1) {
        } else if (deviceType == 1) {  //网关
            mLlAddDevice.setVisibility(View.GONE);
            mllBannerNormal.setVisibility(View.VISIBLE);
            // Loads the device list cached by saveDeviceData, which includes the add entry, so
            // saved indexes match banner pages.
            getDeviceData();
            mBannerNormal.setAutoLoop(false);
            mDeviceAdapter.setNewData(mResDeviceBeans);
            mBannerNormal.setCurrentItem(1);
            mBannerNormal.enableIndicator(false);
        } else if (deviceType == 2) {  //门锁
            mLlAddDevice.setVisibility(View.GONE);
            mllBannerNormal.setVisibility(View.VISIBLE);
            getDeviceData();
            mBannerNormal.setAutoLoop(false);
            mDeviceAdapter.setNewData(mResDeviceBeans);
            mBannerNormal.setCurrentItem(deviceId);
            mBannerNormal.enableIndicator(false);
        }
    }

    /**
     * 设备列表
     */
    private void setDeviceList() {
        // A fresh list is made from the latest reply; when the reply is not yet known the current
        // mResDeviceBeans stays as it is.
        if (mSaveDeviceData != null && mSaveDeviceData.size() > 0) {
            if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
                mResDeviceBeans.clear();
            }
            mResDeviceBeans = new ArrayList<>();
            mResDeviceBeans.addAll(mSaveDeviceData);
        }
        // Three triggers rebuild the adapter: a poll tick, a home switch, and the saved "device
        // added" flag; each one clears its own flag after use.
        if (isNotificationsData) {
            mDeviceAdapter = new DeviceAdapter(mResDeviceBeans, R.layout.banner_item_vp);
            mBannerNormal.setAdapter(mDeviceAdapter);
            isNotificationsData = false;
        }
        if (isDeviceSwitchover) {
            mDeviceAdapter = new DeviceAdapter(mResDeviceBeans, R.layout.banner_item_vp);
            mBannerNormal.setAdapter(mDeviceAdapter);
            isDeviceSwitchover = false;
        }
        if (SaveUtil.getAddStatue()) {
            mDeviceAdapter = new DeviceAdapter(mResDeviceBeans, R.layout.banner_item_vp);
            mBannerNormal.setAdapter(mDeviceAdapter);
            SaveUtil.saveAddStatue(false);
            // After a device is added the loop keeps overwriting the saved index, so it ends on
            // the last lock; for [add, gateway, lock, lock] it saves 3.
            for (int i = 0; i < mResDeviceBeans.size(); i++) {
                if (mResDeviceBeans.get(i).getType() == 2) {
                    SaveUtil.saveDeviceId(i);
                }
            }
        }
        // Auto-scrolling stays off and the adapter gets the new list whichever adapter is in use.
        mBannerNormal.setAutoLoop(false);
        mDeviceAdapter.setNewData(mResDeviceBeans);
        //如果返回空的设备列表
        if (mResDeviceBeans.size() == 1) {
            mLlAddDevice.setVisibility(View.VISIBLE);
            mllBannerNormal.setVisibility(View.GONE);
            if ("smartlock".equals("smartlock")) {
                bannerImage.setImageResource(R.drawable.ic_main_device_add);
            } else if ("smartlock".equals("ugogo")) {
                bannerImage.setImageResource(R.drawable.ug_ic_device_add);
            }
            mTxvBannerName.setText("添加设备");
            SaveUtil.saveDeviceId(-1);
            SaveUtil.saveDeviceNameAndType("添加设备", -1);
            SaveUtil.saveLockDeviceData("", "", -1L, "");
        } else {
            mLlAddDevice.setVisibility(View.GONE);
            mllBannerNormal.setVisibility(View.VISIBLE);
        }
        // With a single entry page 0 is shown; otherwise the saved index is used, or for -2 the
        // first lock page is chosen.
        if (!isCurrentFirst) {
            if (mResDeviceBeans.size() == 1) {
                mBannerNormal.setCurrentItem(0);
            } else {
                int deviceId = SaveUtil.getDeviceId();
                LogUtil.d(TAG, "设备ID" + deviceId);
                if (deviceId != -2) {
                    mBannerNormal.setCurrentItem(deviceId);
                } else {
                    int j = 0;
                    if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
                        // j rises together with i starting from 1, so it equals the list index;
                        // for [add, gateway, lock] the banner moves to page 2.
                        for (int i = 1; i < mResDeviceBeans.size(); i++) {
                            j++;
                            if (mResDeviceBeans.get(i).getType() == 2) {
                                mBannerNormal.setCurrentItem(j);
                                break;
                            }
                        }
                    }
                }
            }
        }
        mBannerNormal.enableIndicator(false);
        mBannerNormal.stopInternal();
    }

    //头像
    private void setPortraits(String portraitsUrl) {
        // A null or empty path keeps the current image; a non-empty one is saved and loaded from
        // the saved avatar domain followed by the path.
        if (!TextUtils.isEmpty(portraitsUrl)) {
            SaveUtil.savePortraitsUrl(portraitsUrl);
            Glide.with(this)
                    .load(SaveUtil.getAppUserHeadDomain() + portraitsUrl)
                    .apply(portraitsOptions)
                    .into(mIvMainHead);
        }
    }

    /**
     * 显示本地保存的家庭、用户和设备信息
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void setDeviceDefaultData() {
        // The user name is drawn with a trailing comma, matching getUserOnSuccess.
        mTxtTitle.setText(SaveUtil.loadHomeName());
        mTxvUserName.setText(SaveUtil.getUserName() + ",");
        setPortraits(SaveUtil.loadPortraitsUrl());
        if ("smartlock".equals("smartlock")) {
            // Saved type -1 shows the add icon, 1 the gateway icon and 2 the lock icon; any other
            // value keeps the icon set in initWidget.
            int deviceType = SaveUtil.getDeviceType();
            if (deviceType == -1) {
                bannerImage.setImageResource(R.drawable.ic_main_device_add);
            } else {
                switch (deviceType) {
                    case 1:
                        bannerImage.setImageResource(R.drawable.ic_main_devce_gateway);
                        break;
                    case 2:
                        bannerImage.setImageResource(R.drawable.ic_main_device_lock);
                        break;
                    default:
                        break;
                }
            }
        } else if ("smartlock".equals("ugogo")) {
            int deviceType = SaveUtil.getDeviceType();
            if (deviceType == -1) {
                bannerImage.setImageResource(R.drawable.ug_ic_device_add);
            } else {
                switch (deviceType) {
                    case 1:
                        bannerImage.setImageResource(R.drawable.ug_ic_device_gateway);
                        break;
                    case 2:
                        bannerImage.setImageResource(R.drawable.ug_ic_device_lock);
                        break;
                    default:
                        break;
                }
            }
        }
        // The saved device name is drawn whatever the type, so it stays in step with the saved
        // type written by saveDeviceNameAndType.
        mTxvBannerName.setText(SaveUtil.getDeviceName());
    }

    //监听事件绑定
    @OnClick({R.id.iv_device, R.id.iv_main_head, R.id.iv_message, R.id.fl_more, R.id.banner_image})
    public void onClick(View view) {
        // Each target except fl_more goes through only when CustomClickUtil.isFastClick() returns
        // true; the more button opens the right drawer directly.
        switch (view.getId()) {
            case R.id.iv_device:
                if (CustomClickUtil.isFastClick()) {
                    DeviceActivity.show(MainActivity2.this);
                }
                break;
            case R.id.iv_main_head:
                if (CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(MainActivity2.this);
                }
                break;
            case R.id.iv_message:
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HOME_NAME, SaveUtil.loadHomeName());
                    bundle.putLong(HOME_ID, mHomeId);
                    MessageActivity.show(MainActivity2.this, bundle);
                }
                break;
            case R.id.fl_more:
                OpenRightMenu();
                break;
            case R.id.banner_image:
                if (CustomClickUtil.isFastClick()) {
                    ChoiceAddDeiceActivity.show(this);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("DEV-LOG", "onPause: ");
        // Records whether the poll was running before it is stopped, so onResume restarts it only
        // in that case.
        mPollPaused = mDisposable != null && !mDisposable.isDisposed();
        stopGetNotifications();
    }

    private void stopGetNotifications() {
        closePosable();
    }

    @SuppressLint("CheckResult")
    private void getUser_2() {
        // Sends an empty request; getUserOnSuccess continues the chain to the home list.
        ReqUserBean bean = new ReqUserBean();
        mPresenter.getUser(bean);
    }

    //获取家庭列表
    @SuppressLint("CheckResult")
    private void getNetHomeList() {
        // The reply arrives in getNetHomeListOnSuccess, which then asks for the devices of the
        // chosen home.
        ReqHomeBean networkData = new ReqHomeBean();
        mPresenter.getNetHomeList(networkData);
    }

    //获取设备列表
    @SuppressLint("CheckResult")
    private void getDeviceList(Long homeId, boolean isShowDevice) {
        // Every call in this class passes false for isShowDevice; the reply arrives in
        // getDeviceListOnSuccess.
        ReqDeviceListBean networkData = new ReqDeviceListBean();
        networkData.setHomeId(homeId);
        mPresenter.getDeviceList(networkData, isShowDevice);
    }

    //获取消息列表
    @SuppressLint("CheckResult")
    private void getMessageList(Long homeId) {
        ReqHomeReMessageBean networkData = new ReqHomeReMessageBean();
        networkData.setHomeId(homeId);
        // Asks for the three latest messages, which is also the most setMessageListData shows.
        networkData.setSize(3);
        mPresenter.getMessageList(networkData);
    }

    /**
     * 定时获取通知
     */
    @SuppressLint("CheckResult")
    private void startGetNotifications() {
        // Any running poll is disposed first, so at most one interval is active.
        closePosable();
        // The first tick comes after 5 s and later ones at the saved interval, or at 20 s when
        // none is saved above 0; with no saved value, ticks come at 5, 25 and 45 s.
        mDisposable = Observable
                .interval(5, SaveUtil.getNotificationInterval() > 0 ? SaveUtil.getNotificationInterval() : 20, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick arms adapter rebuilding, asks for notifications, reruns the
                        // user to homes to devices chain, refreshes the lock kinds, and reloads
                        // the messages after stopping the ticker.
                        isCurrentFirst = false;
                        isNotificationsData = true;
                        getNotifications(null);
                        getUser_2();
                        mPresenter.lockKindsFunSwitcher();
                        stopMessage();
                        getMessageList(mHomeId);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results pass straight to the superclass; this screen acts on none of them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("CheckResult")
    private void getNotifications(Integer type) {
        // Every call in this class passes null as the notification type.
        ReqGetNotificationsBean bean = new ReqGetNotificationsBean();
        bean.setType(type);
        mPresenter.getNotifications(bean);
    }


    @OnClick(R.id.ll_title_choice)
    public void onTitleChoiceClicked() {
        //显示家庭列表
        showHomePopupWindow();
    }

    private void showHomePopupWindow() {
        // While the home pop-up is open, device replies are ignored and the poll, the pending
        // home-switch reload and the pending restart are all cancelled; the pop-up's dismiss
        // listener schedules the restart.
        isPageScrollState = true;
        closePosable();
        closeObsPosable();
        closeNtPosable();
        homeListPop();
    }

    //家庭列表
    private void homeListPop() {
        mPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_home_pupupwindow)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        View viewById = view.findViewById(R.id.v_arrow);
                        // Draws the white pointer of the pop-up as a triangle drawable.
                        viewById.setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                        // Opens the add-home screen and closes the pop-up; the dismiss listener
                        // then schedules the poll restart.
                        view.findViewById(R.id.ll_add_home).setOnClickListener(v -> {
                            AddHomeActivity.show(mContext);
                            mPopup.dismiss();
                        });
                        ((ImageView) view.findViewById(R.id.iv_add_home)).setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_main_addhome : R.drawable.ug_ic_main_addhome);
                        RecyclerView recyclerView = view.findViewById(R.id.rc_home);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity2.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // Picking a home saves its id and name, and resets the saved device to the
                        // add entry (-1) so no device of the old home stays selected.
                        HomeAdapter homeAdapter = new HomeAdapter(bean -> {
                            LogUtil.d(TAG, bean.toString());
                            mHomeId = bean.getHomeId();
                            SaveUtil.saveHomeId(mHomeId);
                            mTxtTitle.setText(bean.getHomeName());
                            SaveUtil.saveHomeName(bean.getHomeName());
                            SaveUtil.saveDeviceId(-1);
                            SaveUtil.saveDeviceNameAndType("添加设备", -1);
                            SaveUtil.saveLockDeviceData("", "", -1L, "");
                            LogUtil.d("DEV-LOG", "getDeviceListOnSuccess: 间隔3秒前");
                            // The loading view is shown only when it already exists and is hidden.
                            if (mLoadingPop != null && !mLoadingPop.isShowing()) {
                                showLoading();
                            }
                            //延迟执行
                            mObs = Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                                LogUtil.d("DEV-LOG", "getDeviceListOnSuccess: 间隔3秒后");
                                // Makes the coming device reply restart polling, alongside the
                                // restart the dismiss listener schedules.
                                isPopOpenNotifications = true;
                                isCurrentFirst = false;//设备的当前选中
                                isPageScrollState = false;
                                isDeviceSwitchover = true;//设备切换
                                //移除消息列表
                                stopMessage();
                                getDeviceList(mHomeId, false);
                                getMessageList(mHomeId);
                                mObs = null;
                            });
                            // Tells subscribers that the home changed before the pop-up closes.
                            EventBus.getDefault().post(new MessageDevicePostBean());
                            mPopup.dismiss();
                        });
                        // Only the homes from the last home-list reply are shown; before that
                        // reply the list is empty apart from the add-home row.
                        if (mResHomeBeans != null) {
                            homeAdapter.addHomes(mResHomeBeans);
                        }
                        recyclerView.setAdapter(homeAdapter);
                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Device replies are accepted again once the pop-up is gone, and polling
                        // restarts after the 3-second delay in refreshGetNotifications.
                        isPageScrollState = false;
                        //重新开启获取通知
                        refreshGetNotifications();
                    }
                })
                .apply();

        int w = mPopup.getWidth();
        LogUtil.d(TAG, "width: " + w);
        int px20 = (int) Ui.dipToPx(getResources(), 20);
        int x = w / 2;
        mPopup.showAtAnchorView(mIvHomeChoice, 2, 0, 0, 0);
    }


    /**
     * 消息对话框
     *
     * @param content
     */
    private void notificationPop(long notificationId, String content) {
        // Each call builds a new pop-up and stores it in mNotificationPop, which the worker thread
        // in getNotificationsOnSuccess watches.
        mNotificationPop = EasyPopup.create()
                .setContentView(this, R.layout.layout_notification)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        TextView tvMsg = view.findViewById(R.id.tv_message);
                        tvMsg.setText(content);
                        Button btnCancel = view.findViewById(R.id.btn_cancel);
                        Button btnSubmit = view.findViewById(R.id.btn_submit);
                        btnCancel.setText("拒绝");
                        // The reject button is hidden, so the pop-up offers only accept or a tap
                        // outside.
                        btnCancel.setVisibility(View.GONE);
                        btnSubmit.setText("接受");
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mNotificationPop.dismiss();
                            }
                        });

                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 接受: the server takes the answer; its reply closes the pop-up and reloads the homes
                                handleNotification(notificationId, 1);
                                // Accepting also reloads the device list right away, since the
                                // answer can change which devices the home holds.
                                isCurrentFirst = false;//设备的当前选中
                                isPageScrollState = false;
                                getDeviceList(mHomeId, false);
                                LogUtil.d("DEV-LOG", "消息对话框：" + mNotificationList.toString());
                            }
                        });
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        // Centred over the root drawer layout with no offset.
        mNotificationPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("CheckResult")
    private void handleNotification(long notificationId, int action) {
        // The action is 1 for the accept button, the only value sent in this class.
        ReqHandleNotificationBean reqBean = new ReqHandleNotificationBean();
        reqBean.setNotificationId(notificationId);
        reqBean.setAction(action);
        mPresenter.handleNotification(reqBean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {
        // On a good status the name and avatar are updated and saved; otherwise the server message
        // is shown as a toast.
        if (Network.statusHandle(rspUserBean.getCode())) {
            if (rspUserBean != null) {
                String userName = rspUserBean.getUserName();
                String headPortraits = rspUserBean.getHeadPortraits();
                mTxvUserName.setText(userName + ",");
                SaveUtil.saveUserName(userName);
                setPortraits(headPortraits);
            }
        } else {
            Toast.makeText(BaseApplication.getContext(), rspUserBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // The home list is asked for in both cases, so a failed user reply does not stop the
        // refresh chain.
        getNetHomeList();
    }

    @Override
    public void getNotificationsOnSuccess(RspGetNotificationsBean rspBean) {
        // The reply is expected to hold a non-null list; an empty list changes nothing and leaves
        // the poll running.
        mNotificationList = rspBean.getNotifications();
        if (mNotificationList.size() > 0) {
            LogUtil.d("DEV-LOG", "getDeviceListOnSuccess: " + rspBean.toString());
            // Polling stops while the notifications are shown; the worker thread restarts it after
            // the last one.
            stopGetNotifications();
            // A worker thread takes the head of the list, posts the pop-up to the UI thread,
            // sleeps 2 s, then spins until the pop-up is no longer showing before taking the next
            // one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //当消息列表不为空,循环展示所有的消息
                    while (mNotificationList.size() > 0) {
                        mCurNotificationsBean = mNotificationList.get(0);
                        mNotificationList.remove(0);
                        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notificationPop(mCurNotificationsBean.getNotificationId(),
                                        mCurNotificationsBean.getContent());
                            }
                        });
                        //对话框显示循环时间
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //如果弹窗在显示,消息一直等待直到消失
                        while (mNotificationPop.isShowing()) {

                        }
                    }
                    // Called once the list is empty, which restarts the interval with its 5-second
                    // first delay.
                    startGetNotifications();
                }
            }).start();
        }
    }

    @Override
    public void getNetHomeListOnSuccess(List<ResHomeBean> resHomeBeans) {
        // With no saved home (-1) the first home is chosen and saved, so the reply must hold at
        // least one home; otherwise the title is set from the matching home and left alone when
        // none matches.
        this.mResHomeBeans = resHomeBeans;
        if (mHomeId == -1) {
            mTxtTitle.setText(mResHomeBeans.get(0).getHomeName());
            mHomeId = mResHomeBeans.get(0).getHomeId();
            SaveUtil.saveHomeId(mHomeId);
            SaveUtil.saveHomeName(mResHomeBeans.get(0).getHomeName());
        } else {
            for (ResHomeBean deviceBean : mResHomeBeans) {
                if (mHomeId.equals(deviceBean.getHomeId())) {
                    mTxtTitle.setText(deviceBean.getHomeName());
                }
            }
        }
        // The devices of the chosen home are always asked for next, even when the saved id matched
        // no home.
        getDeviceList(mHomeId, false);
    }

    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> resDeviceBeans) {
        LogUtil.d(TAG, "getDeviceListOnSuccess获取设备列表");
        // Replies that arrive during a drag, while the home pop-up is open or after onStop are
        // dropped whole; the next poll tick asks again.
        if (isPageScrollState) {
            return;
        }
        LogUtil.d(TAG, "getDeviceListOnSuccess停止数据刷新");
        if (mSaveDeviceData != null && mSaveDeviceData.size() > 0) {
            mSaveDeviceData.clear();
        }
        mSaveDeviceData = new ArrayList<>();
        // Both branches put the add entry first, so two server devices give three banner entries:
        // [add, device 1, device 2].
        if (resDeviceBeans.size() > 0) {
            ResDeviceBean resHomeBean = new ResDeviceBean();
            resHomeBean.setName("添加设备");
            resHomeBean.setType(-1);
            mSaveDeviceData.add(resHomeBean);
            mSaveDeviceData.addAll(resDeviceBeans);
        } else {
            ResDeviceBean resHomeBean = new ResDeviceBean();
            resHomeBean.setName("添加设备");
            resHomeBean.setType(-1);
            mSaveDeviceData.add(resHomeBean);
        }
        // setDeviceList copies mSaveDeviceData into mResDeviceBeans, and saveDeviceData reads that
        // list, so this order matters.
        setDeviceList();

        //保存设备列表与类型
        saveDeviceData();

        //第一次加载设备后请求消息列表
        if (isMessageFirst) {
            getMessageList(mHomeId);
            isMessageFirst = false;
        }

        // Restarts polling after a home switch once the new home's devices are drawn.
        if (isPopOpenNotifications) {
            isPopOpenNotifications = false;
            refreshGetNotifications();
        }
    }

    @Override
    public void getMessageListOnSuccess(List<ResMessageListBean> resMessageList) {
        LogUtil.i("DEV-LOG", "getMessageListOnSuccess 消息接口");
        mFirstLoading = false;
        if (mMessageListBeans != null && mMessageListBeans.size() > 0) {
            mMessageListBeans.clear();
        }
        // A fresh list holds the reply; setMessageListData can add the placeholder entry to it
        // before saveMessageData stores it.
        mMessageListBeans = new ArrayList<>();
        mMessageListBeans.addAll(resMessageList);
        setMessageListData(resMessageList);
        saveMessageData();
    }

    private void setMessageListData(List<ResMessageListBean> resMessageList) {
        // Builds at most three ticker lines: sender name, two spaces, the content cut to five
        // characters plus "..." when longer, two spaces, and the time formatted as MM.dd HH:mm:ss.
        messageList = new ArrayList<>();
        if (resMessageList != null && resMessageList.size() > 0) {
            for (int i = 0; i < resMessageList.size(); i++) {
                if (i < 3) {
                    ResMessageListBean bean = resMessageList.get(i);
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(bean.getCuName() + "  ");
                    String content;
                    // Content "Door opened" (11 characters) becomes "Door ..." with the first five
                    // characters kept, while "Hi" stays as it is.
                    if (bean.getContent().length() > 5) {
                        content = bean.getContent().substring(0, 5) + "...";
                    } else {
                        content = bean.getContent();
                    }
                    stringBuffer.append(content + "  ");
                    SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm:ss");
                    // ctime is in seconds and is multiplied by 1000 to get the milliseconds
                    // SimpleDateFormat expects.
                    long time = bean.getCtime() * 1000L;
                    String date = format.format(time);
                    stringBuffer.append(date);
                    SpannableString str = new SpannableString(stringBuffer);
                    messageList.add(str);
                }
            }
            marqueeView.startWithList(messageList);
        } else {
            // An empty reply adds the placeholder entry to mMessageListBeans, so it is saved and
            // getMessageData recognises it on the next start; mMessageListBeans must be non-null
            // here.
            ResMessageListBean bean = new ResMessageListBean();
            bean.setContent("暂无消息");
            bean.setCuName("");
            mMessageListBeans.add(bean);
            SpannableString string = new SpannableString("暂无消息");
            messageList.add(string);
            marqueeView.startWithList(messageList);
        }
    }

    /**
     * Ticker lines shared by setMessageListData and getMessageData, rebuilt on each call.
     */
    private List<CharSequence> messageList;

    //移除消息列表
    private void stopMessage() {
        // The ticker stops before every reload; startWithList starts it again with the new lines.
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void handleNotificationOnSuccess(EmptyResponse emptyResponse) {
        // After a notification is handled, its popup closes and the home and device lists reload,
        // since the action can change them.
        mNotificationPop.dismiss();
        getNetHomeList();
        getDeviceList(mHomeId, false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so any thread can call it; when no loading view exists yet,
        // initLoading is called instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Any presenter error closes a visible notification pop-up, which also ends the worker
        // thread's wait for it.
        if (mNotificationPop != null && mNotificationPop.isShowing()) {
            mNotificationPop.dismiss();
        }
    }

    //申请权限
    private void checkPer() {
        // Below Android 6.0 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            Toast.makeText(BaseApplication.getContext(), "获取授权！", Toast.LENGTH_SHORT).show();
            EasyPermissions.requestPermissions(this, "APP 申请权限！", PERMISSION_CODE, PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("DEV-LOG", "onRequestPermissionsResult: " + requestCode);
        // EasyPermissions turns the result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, PERMISSIONS, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.d("DEV-LOG", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, and it is consumed so the activity is
        // never finished by the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 再按一次退出
     */
    public void exit() {
        // mExitTime starts at 0, so the first press always shows the hint; a second press within
        // 2000 ms, for example 1.5 s later, exits the application and the process.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            BaseApplication.getInstance().exit();
            System.exit(0);
        }
    }

    private void saveDeviceData() {
        // More than one entry means real devices exist; a saved type of -1 is then replaced by the
        // gateway name and type 1 as the default.
        if (mResDeviceBeans != null && mResDeviceBeans.size() > 1) {
            if (SaveUtil.getDeviceType() == -1) {
                SaveUtil.saveDeviceNameAndType("网关", 1);
            }
            // The stored JSON includes the add entry, so getDeviceData restores a list whose
            // indexes match the banner pages.
            String deviceList = new Gson().toJson(mResDeviceBeans);
            SaveUtil.saveDeviceList(deviceList);
        } else {
            SaveUtil.saveDeviceNameAndType("添加设备", -1);
        }
    }

    private void getDeviceData() {
        // When nothing is stored, mResDeviceBeans keeps its current value.
        String deviceList = SaveUtil.getDeviceList();
        if (deviceList != null) {
            List<ResDeviceBean> beans = new Gson().fromJson(deviceList, new TypeToken<List<ResDeviceBean>>() {
            }.getType());
            mResDeviceBeans = new ArrayList<>();
            mResDeviceBeans.addAll(beans);
        }
    }


    private void saveMessageData() {
        // Only a non-empty list is stored; the placeholder entry keeps an empty reply from being
        // skipped.
        if (mMessageListBeans != null && mMessageListBeans.size() > 0) {
            String deviceList = new Gson().toJson(mMessageListBeans);
            SaveUtil.saveMessageList(deviceList);
        }
    }

    private void getMessageData() {
        // Restores the saved messages; a list holding only the placeholder is shown as that text
        // alone, and any other list is formatted by setMessageListData.
        String deviceList = SaveUtil.getMessageList();
        if (deviceList != null) {
            List<ResMessageListBean> beans = new Gson().fromJson(deviceList, new TypeToken<List<ResMessageListBean>>() {
            }.getType());
            mMessageListBeans = new ArrayList<>();
            mMessageListBeans.addAll(beans);
            if (mMessageListBeans != null && mMessageListBeans.size() > 0) {
                if (mMessageListBeans.size() == 1) {
                    ResMessageListBean bean = mMessageListBeans.get(0);
                    if (bean.getContent().equals("暂无消息")) {
                        messageList = new ArrayList<>();
                        SpannableString string = new SpannableString(bean.getContent());
                        messageList.add(string);
                        marqueeView.startWithList(messageList);
                    } else {
                        setMessageListData(mMessageListBeans);
                    }
                } else {
                    setMessageListData(mMessageListBeans);
                }
            }
        }
    }

    /**
     * Binds each banner entry's icon by type (-1 and 0 add, 1 gateway, 2 lock) and its name;
     * clicks open the add, gateway or lock screen.
     */
    public class DeviceAdapter extends LoopAdapter<ResDeviceBean> {
        public DeviceAdapter(List<ResDeviceBean> list, int itemResId) {
            super(itemResId);
        }

        @Override
        protected void onBindView(ViewHolder holder, final ResDeviceBean item, final int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.banner_image);
            switch (item.getType()) {
                case -1:
                    imageView.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_main_device_add : R.drawable.ug_ic_device_add);
                    break;
                case 0:
                    imageView.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_main_device_add : R.drawable.ug_ic_device_add);
                    break;
                case 1:
                    imageView.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_main_devce_gateway : R.drawable.ug_ic_device_gateway);
                    break;
                case 2:
                    imageView.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_main_device_lock : R.drawable.ug_ic_device_lock);
                    break;
                default:
                    break;
            }
            holder.setText(R.id.txv_banner_name, item.getName());
            //vp对应条目点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
                        // The click looks the device up in mResDeviceBeans by position, so the
                        // banner and that list must hold the same order.
                        ResDeviceBean deviceBean = mResDeviceBeans.get(position);
                        // Type 0 shows the add icon but has no click action, because it falls into
                        // the default case.
                        switch (deviceBean.getType()) {
                            case -1:
                                ChoiceAddDeiceActivity.show(MainActivity2.this);
                                break;
                            case 1:
                                //跳转到网关设备界面
                                Bundle bundle = new Bundle();
                                // The gateway screen receives only the gateway id.
                                bundle.putLong("GATEWAY_ID", deviceBean.getGatewayId());
                                GateWayControlActivity.show(MainActivity2.this, bundle);
                                break;
                            case 2:
                                //跳转到门锁设备界面
                                bundle = new Bundle();
                                bundle.putLong("LOCK_ID", deviceBean.getLockId());
                                bundle.putString("BLE_MAC_ADDRESS", deviceBean.getLockBluetoothMac());
                                bundle.putString("FIRMWARE_REVISION", deviceBean.getLockDto().getFirmwareRevision());
                                bundle.putString("LOCK_PIC", deviceBean.getPicture());
                                bundle.putString("BUNDLE_KINDS", deviceBean.getKinds());
                                bundle.putLong("BUNDLE_LOCK_USER_ID", deviceBean.getLockUserId());
                                bundle.putSerializable("BUNDLE_LOCK_DTO", deviceBean.getLockDto());
                                bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", deviceBean.getHaveGateway());
                                // Camera id, camera password and the source tag are added only
                                // when the lock's kinds report a camera (onHaveCam returns 1).
                                if (Common.DeviceInfo.Kind.onHaveCam(deviceBean.getLockDto().getKinds()) == 1) {
                                    bundle.putString("CAMERA_UID", deviceBean.getLockDto().getCameraUid());
                                    bundle.putString("UID_PWD", deviceBean.getLockDto().getUidPwd());
                                    bundle.putString("FROM_INTERFACE", "FROM_MAIN");
                                }
                                LockControlActivity.show(MainActivity2.this, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 检查通知是否打开
     */
    private void checkNotifySetting() {
        // When notifications are on, only device details are logged; when they are off, the saved
        // flag is cleared and the settings dialog is offered.
        if (NotificationUtils.isNotificationEnabled(this)) {
            LogUtil.d("DEV-LOG", "通知权限已经被打开" + "\n" +
                    "手机型号:" + android.os.Build.MODEL + "\n" +
                    "SDK版本:" + android.os.Build.VERSION.SDK + "\n" +
                    "系统版本:" + android.os.Build.VERSION.RELEASE + "\n" +
                    "软件包名:" + getPackageName());
        } else {
            LogUtil.d("DEV-LOG",
                    "还没有开启通知权限，点击去开启");
            SaveUtil.saveNotiyPression(false);
            openNotifyDialog();
        }
    }

    /**
     * 打开权限设置页面对话框
     */
    private void openNotifyDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_notif_dialog, null);
        TextView tvMsg = v.findViewById(R.id.tv_message);
        tvMsg.setText(R.string.label_notiy_message);
        Button btnCancel = v.findViewById(R.id.btn_cancel);
        Button btnSubmit = v.findViewById(R.id.btn_submit);
        btnCancel.setText(R.string.label_notiy_cancel);
        btnSubmit.setText(R.string.label_notiy_submit);
        // The custom view is set on the window after show(), so it takes the place of the dialog's
        // own layout.
        final AlertDialog dialog = normalDialog.create();
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setGravity(Gravity.CENTER);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes the dialog and then opens the system notification settings through
                // NotificationUtils.
                NotificationUtils.openPush(MainActivity2.this);
            }
        });
    }

    private void refreshGetNotifications() {
        // Waits 3 s and then restarts the poll, whose first tick comes 5 s later, so the first
        // request goes out about 8 s after this call.
        LogUtil.d("DEV-LOG", "getDeviceListOnSuccess: 间隔5秒之前");
        //延迟执行
        mNtObs = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtil.d("DEV-LOG", "getDeviceListOnSuccess: 间隔5秒后");
                        startGetNotifications();
                        mNtObs = null;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // All three Rx subscriptions are disposed so no timer calls the presenter after the
        // activity is gone.
        super.onDestroy();
        closePosable();
        closeNtPosable();
        closeObsPosable();
    }

    private void closeNtPosable() {
        // Disposes without clearing the field; disposing an already disposed Disposable has no
        // effect in RxJava.
        if (mNtObs != null) {
            mNtObs.dispose();
        }
    }

    private void closeObsPosable() {
        if (mObs != null) {
            mObs.dispose();
        }
    }

    private void closePosable() {
        // Stops the notification poll; onPause, onStop, the home pop-up and each new
        // startGetNotifications call go through here.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
