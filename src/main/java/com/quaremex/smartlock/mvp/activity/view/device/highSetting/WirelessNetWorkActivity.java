/*
 * Lets the user put a lock onto a wireless network, and shows or removes that link once the lock
 * has one. initArgs reads the bundle extras, initWidget builds the presenter and the views, and
 * initData checks GPS and wifi before asking the presenter for wifi data. The presenter answers
 * through the View callbacks, which switch among four panels: the edit form, a loading panel, a
 * success panel and a failure panel. mHasGateway and mReturnMain are shared state that decide
 * which controls show and where back navigation leads. initData runs again after a wifi-enabled
 * event, a successful delete, or a success in RETURN_BACK mode.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.eventBean.WifiStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.WirelessNetWorkContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.WirelessNetWorkPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.receiver.WifiStateReceiver;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.WifiListDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.WifiUtil;
import com.pro.InitPro2;
import com.ubia.IOTC.IRegisterUBIAListener;
import com.ubia.IOTC.WiFiDirectConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onEventMsg is an EventBus subscriber, so it only receives WifiStateBean events while this
 * activity is registered on the bus.
 */
@BindEventBus
public class WirelessNetWorkActivity extends BaseMvpActivity<WirelessNetWorkPresenter>
        implements WirelessNetWorkContract.View {
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.et_wifi_name)
    EditText mEtWifiName;
    @BindView(R.id.et_wifi_pwd)
    EditText mEtWifiPwd;
    @BindView(R.id.btn_wifi_connect)
    Button mBtnWifiConnect;
    @BindView(R.id.btn_wifi_disconnect)
    TextView mBtnWifiDisconnect;
    @BindView(R.id.rl_wifi_connected)
    RelativeLayout mRlWifiConnected;
    @BindView(R.id.im_connect_loading)
    ImageView mImConnectLoading;
    @BindView(R.id.im_connected_lock)
    ImageView mImConnectedLock;
    @BindView(R.id.rl_wifi_fail)
    RelativeLayout mRlWifiFail;
    @BindView(R.id.im_wifi_fail_lock)
    ImageView mImWifiFailLock;
    @BindView(R.id.rl_connect_loading)
    RelativeLayout mRlConnectLoading;
    @BindView(R.id.im_connect_lock)
    ImageView mImConnectLock;
    @BindView(R.id.tv_connection_status)
    TextView mTvConnectionStatus;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.ll_wifi_select)
    LinearLayout mLlWifiSelect;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.tv_wifi_status)
    TextView mTvWifiStatus;
    @BindView(R.id.iv_wifi_status_loading)
    ImageView mIvWifiStatusLoading;
    @BindView(R.id.ll_contact_status)
    LinearLayout mLlContactStatus;
    @BindView(R.id.tv_service_status)
    TextView mTvServiceStatus;
    @BindView(R.id.iv_service_loading)
    ImageView mIvServiceLoading;
    @BindView(R.id.iv_wifi_name_loading)
    ImageView mIvWifiNameLoading;
    @BindView(R.id.tv_wifi_fail)
    TextView mTvWifiFail;
    @BindView(R.id.tv_wifi_name)
    TextView mTvWifiName;


    /**
     * Scan results from the presenter with 5 GHz entries removed by loadWifiList; null until the
     * first list arrives, and the dropdown dialog gets this reference as it is.
     */
    private List<ScanResult> mWifiList;

    /**
     * Keys that initArgs reads; callers pass them in the bundle given to show().
     */
    public static final String BUNDLE_LOCKID = "BUNDLE_LOCKID";
    public static final String BUNDLE_RETURN = "BUNDLE_RETURN";
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";
    public static final String BUNDLE_HAS_GATEWAY = "BUNDLE_HAS_GATEWAY";
    public static final String BUNDLE_PIC_URL = "BUNDLE_PIC_URL"; //锁类型图片
    private long mLockId;
    private int mReturnMain;
    /**
     * Request code for the location settings screen opened from openGPSSEtting; onActivityResult
     * matches it.
     */
    private int GPS_REQUEST_CODE = 1;
    private WifiStateReceiver mWifiStateReceiver;
    /**
     * Values for mHasGateway and for the presenter's initWifi argument.
     */
    public static final int NO_GATEWAY = 0;
    public static final int HAS_GATEWAY = 1;
    /**
     * Starts as 0, which is NO_GATEWAY; set to HAS_GATEWAY on connect success and back to
     * NO_GATEWAY on failure or after a delete.
     */
    private int mHasGateway = 0;
    /**
     * RETURN_MAIN sends back navigation to MainActivity2 after saving the add status; RETURN_BACK
     * steps from a result panel to the edit form and only then finishes.
     */
    public static final int RETURN_MAIN = 0;
    public static final int RETURN_BACK = 1;
    /**
     * Filled by getIpAndPort just before each connect and null until then; only the kinds "0103"
     * and "010D" pass them to the presenter.
     */
    private Short mPort;
    private Integer mIp;
    /**
     * Success timer; onDestroy disposes it so the delayed navigation cannot run after the activity
     * is gone.
     */
    private Disposable mSuccDisp;

    private String mKinds;
    private String mPicUrl;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WirelessNetWorkActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing keys give defaults: 0 for the ints, so an absent BUNDLE_RETURN means RETURN_MAIN
        // and an absent BUNDLE_HAS_GATEWAY means NO_GATEWAY, and null for the strings.
        mLockId = bundle.getLong(BUNDLE_LOCKID);
        mReturnMain = bundle.getInt(BUNDLE_RETURN);
        mKinds = bundle.getString(BUNDLE_KINDS);
        mHasGateway = bundle.getInt(BUNDLE_HAS_GATEWAY);
        mPicUrl = bundle.getString(BUNDLE_PIC_URL);
        LogUtil.d("L-WL", "WirelessNetWorkActivity mHasGateway:" + mHasGateway);
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // Uses mLockId and mKinds, so initArgs must already have filled them.
        mPresenter = new WirelessNetWorkPresenter(this, mLockId, mKinds);
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        initWifiState();
        initZ1pro();
        mEtWifiPwd.setEnabled(true);
        mEtWifiPwd.setFocusable(true);
        mEtWifiPwd.setFocusableInTouchMode(true);
        mEtWifiPwd.requestFocus();

        // Both lock images share one 70 dp centre-cropped request, built from the picture domain
        // joined with mPicUrl.
        RequestOptions options = new RequestOptions();
        options.override((int) Ui.dipToPx(getResources(), 70), (int) Ui.dipToPx(getResources(), 70))
                .centerCrop();
        Glide.with(this).load(SaveUtil.getPictureDomain() + mPicUrl).apply(options)
                .into(mImConnectedLock);

        Glide.with(this).load(SaveUtil.getPictureDomain() + mPicUrl).apply(options)
                .into(mImWifiFailLock);

        // In RETURN_MAIN mode the disconnect button and the status block are hidden, and the wifi
        // selector gets a 45 dp height, a 60 dp top margin and 50 dp side margins; in RETURN_BACK
        // mode initWifiStatus picks controls from mHasGateway.
        if (mReturnMain == RETURN_MAIN) {
            mBtnWifiDisconnect.setVisibility(View.GONE);
            mLlContactStatus.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Ui.dipToPx(getResources(), 45), 0);
            layoutParams.setMargins((int) Ui.dipToPx(getResources(), 50), (int) Ui.dipToPx(getResources(), 60), (int) Ui.dipToPx(getResources(), 50), 0);
            mLlWifiSelect.setLayoutParams(layoutParams);
        } else {
            initWifiStatus();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // initData runs again from onInitData, onEventMsg, onDelPWDSuccess and the success timer,
        // so attachView is called each time before ininWifi sends presenter requests.
        mPresenter.attachView(this);
        //查询是否有网关
        ininWifi(mHasGateway);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wireless_network;
    }

    @Override
    public void onInitData(int state) {
        initData();
    }

    /**
     * Loads camera data through InitPro2 and registers a config listener; both of its callbacks
     * are empty, so no config status is acted on here.
     */
    private void initZ1pro() {
        InitPro2.getInstance().initCameraData(this);
        //监听接口
        WiFiDirectConfig.registerUBICListener(new IRegisterUBIAListener() {
            @Override
            public void CallbackNetconfigStatus(int typeid, String errmsg, int engine_id) {

            }

            @Override
            public void CallWifiConfigToAddDevice(int ret, Bundle bundle) {

            }
        });
    }

    /**
     * Starts network config with the typed SSID and password, a 120000 timeout argument and 1,
     * then reads the socket source port and IP. onClick calls this before wifiConnect so that mIp
     * and mPort are set when the presenter is called.
     */
    private void getIpAndPort(){
        WiFiDirectConfig.StartnetConfig("", mEtWifiName.getText().toString(), mEtWifiPwd.getText().toString(), 120000,
                1);
        mPort = WiFiDirectConfig.GetSocketSrcPort();
        mIp = WiFiDirectConfig.GetSocketSrcIPAddr();
    }

    private void initWifiState() {
        mWifiStateReceiver = new WifiStateReceiver();
        // Listens for the system WIFI_STATE_CHANGED broadcast.
        registerReceiver(mWifiStateReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
    }

    /**
     * Shows loading first. Without a gateway, GPS and then wifi must both be on before the
     * presenter is asked; with a gateway the presenter is asked at once. For example, with GPS off
     * only the settings dialog appears and no request is made.
     */
    private void ininWifi(int hasGateway) {
        showLoading();
        if (hasGateway == NO_GATEWAY) {
            if (checkGpsIsOpen()) {
                if (WifiUtil.isOpen(this)) {
                    //发命令去查是否有网关
                    mPresenter.initWifi(NO_GATEWAY);
                } else {
                    // No request is sent here; onEventMsg reruns initData once a WifiStateBean
                    // reports WIFI_STATE_ENABLED.
                    WifiUtil.openWifi(this);
                }
            } else {
                openGPSSEtting();
            }
        } else {
            mPresenter.initWifi(HAS_GATEWAY);
        }
    }

    @SuppressLint("CheckResult")
    private void initWifiStatus() {
        // Without a gateway this shows the name and password inputs and the connect button; with
        // one it shows the status block and the disconnect button. The refresh animation then
        // loads into three spinners, which onShowWifiName and onRefreshInternetAndServiceStatus
        // hide.
        if (mHasGateway == NO_GATEWAY) {
            mLlContactStatus.setVisibility(View.GONE);
            mLlWifiSelect.setVisibility(View.VISIBLE);
            mLlPassword.setVisibility(View.VISIBLE);
            mBtnWifiConnect.setVisibility(View.VISIBLE);
            mBtnWifiDisconnect.setVisibility(View.GONE);
        } else {
            mLlContactStatus.setVisibility(View.VISIBLE);
            mLlWifiSelect.setVisibility(View.GONE);
            mLlPassword.setVisibility(View.GONE);
            mBtnWifiConnect.setVisibility(View.GONE);
            mBtnWifiDisconnect.setVisibility(View.VISIBLE);
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this).load(R.drawable.gif_wifi_connect_status_refresh).apply(requestOptions).into(mIvWifiStatusLoading);
        Glide.with(this).load(R.drawable.gif_wifi_connect_status_refresh).apply(requestOptions).into(mIvServiceLoading);
        Glide.with(this).load(R.drawable.gif_wifi_connect_status_refresh).apply(requestOptions).into(mIvWifiNameLoading);
    }

    @OnClick({R.id.btn_wifi_fail, R.id.fl_back, R.id.btn_wifi_connect, R.id.btn_wifi_disconnect, R.id.iv_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_fail:
                // The failure panel's button goes back to the edit form for a retry in RETURN_BACK
                // mode, and otherwise leaves for the main screen.
                if (mReturnMain == RETURN_BACK) {
                    onShowWifiEdit();
                } else {
                    SaveUtil.saveAddStatue(true);
                    MainActivity2.show(this);
                }
                break;
            case R.id.fl_back:
                hideInput();
                if (mReturnMain == RETURN_BACK) {
                    // From the edit form, back finishes; from any result panel it first returns to
                    // the edit form.
                    if (mLlEdit.getVisibility() == View.VISIBLE) {
                        finish();
                    } else {
                        onShowWifiEdit();
                    }
                } else {
                    SaveUtil.saveAddStatue(true);
                    MainActivity2.show(this);
                }
                break;
            case R.id.btn_wifi_connect:
                hideInput();
                // Config starts even when the SSID is empty, because the empty check is in
                // wifiConnect.
                getIpAndPort();
                wifiConnect();
                break;
            case R.id.btn_wifi_disconnect:
                hideInput();
                mPresenter.disconnect();
                break;

            case R.id.iv_down:
                hideInput();
                // Picking an entry only fills the SSID field; mWifiList is null if no list has
                // arrived yet.
                WifiListDialog wifiListDialog = new WifiListDialog(this, mWifiList, scanResult -> {
                    mEtWifiName.setText(scanResult.SSID);
                });
                wifiListDialog.show();
                break;
        }
    }

    /**
     * An empty SSID shows a toast and stops before the loading panel appears; an empty password is
     * still sent. Kinds "0103" and "010D" also send mIp and mPort.
     */
    private void wifiConnect() {
        String pwd = mEtWifiPwd.getText().toString();
        String ssid = mEtWifiName.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showToast("请选择一个无线网络或输入一个无线网络！");
            return;
        }
        onShowConnectLoading();
        if("0103".equals(mKinds) || "010D".equals(mKinds)){
            mPresenter.sendWifiPwd(mLockId, ssid, pwd,mIp,mPort);
        } else {
            mPresenter.sendWifiPwd(mLockId, ssid, pwd);
        }
    }

    /**
     * Matches the fl_back branch without hideInput. super is never called, so in RETURN_MAIN mode
     * the system back press does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        if (mReturnMain == RETURN_BACK) {
            if (mLlEdit.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                onShowWifiEdit();
            }
        } else {
            SaveUtil.saveAddStatue(true);
            MainActivity2.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the wifi counter in BleManager, stops any pending success timer and unregisters
        // the receiver from initWidget.
        BleManager.getManager().resetWifiBaCount();
        if (mSuccDisp != null) {
            mSuccDisp.dispose();
        }
        unregisterReceiver(mWifiStateReceiver);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Shows an existing hidden popup centred on mRootMain; when no popup exists yet, it only
        // calls initLoading.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void loadWifiList(List<ScanResult> wifiList) {
        // Runs on the UI thread because the list is stored in a field and drives views. Entries
        // are removed in place from the list object passed in. Example: [A 2.4, B 5, C 5, D 2.4];
        // at i=1 B is removed and i goes back to 0, then C is now at index 1 and is removed, then
        // D is kept, leaving [A, D].
        runOnUiThread(() -> {
            mWifiList = wifiList;
            for (int i = 0; i < mWifiList.size(); i++) {
                ScanResult scanResult = mWifiList.get(i);
                LogUtil.d("L-WL", "APP wifi2 ssid：" + scanResult.SSID + " frequency：" + scanResult.frequency);
                if (WifiUtil.is5GHzWifi(scanResult.frequency)) {
                    mWifiList.remove(i);
                    // 删除后下一项移到当前下标
                    i--;
                }
            }
            // An empty list leaves the name field as it was; otherwise the first kept SSID is
            // filled in.
            if (mWifiList.size() != 0) {
                mEtWifiName.setText(mWifiList.get(0).SSID);
            }
            hideLoading();
        });
    }

    @Override
    public void onShowWifiName(String name) {
        mIvWifiNameLoading.setVisibility(View.GONE);
        mTvWifiName.setText(name);
        hideLoading();
    }

    @Override
    public void onWifiPwdSetFail(String error) {
        ToastUtil.showToast(error);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onShowWifiConnectedSuccess() {
        // Ignored unless the loading panel is showing, so a success that arrives after the failure
        // or edit panel is shown does not switch panels.
        if (mRlConnectLoading.getVisibility() != View.VISIBLE) {
            return;
        }
        mHasGateway = HAS_GATEWAY;
        mRlConnectLoading.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.GONE);
        mRlWifiConnected.setVisibility(View.VISIBLE);

        // Observable.timer emits on RxJava's computation scheduler, so the RETURN_BACK branch
        // moves its view work to the UI thread. After 3 seconds, RETURN_MAIN opens the main screen
        // and finishes this one.
        mSuccDisp = Observable.timer(3, TimeUnit.SECONDS).subscribe(aLong -> {
            if (mReturnMain == RETURN_MAIN) {
                SaveUtil.saveAddStatue(true);
                MainActivity2.show(this);
                finish();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mHasGateway is set before onShowWifiEdit, so the initWifiStatus call
                        // inside it already shows gateway controls. The presenter then gets
                        // initWifi(NO_GATEWAY) from onShowWifiEdit and initWifi(HAS_GATEWAY) from
                        // initData.
                        mHasGateway = HAS_GATEWAY;
                        onShowWifiEdit();
                        initWifiStatus();
                        initData();
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onShowConnectLoading() {
        mRlWifiConnected.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.GONE);
        // The visibility of this panel is the flag that the success and failure callbacks check.
        mRlConnectLoading.setVisibility(View.VISIBLE);
        mTvConnectionStatus.setText("正在连接无线网络");

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override((int) Ui.dipToPx(getResources(), 260), (int) Ui.dipToPx(getResources(), 260))
                .centerCrop();
        Glide.with(this).asGif().load(R.drawable.gif_wifi_loading).apply(requestOptions).into(mImConnectLoading);

        RequestOptions options = new RequestOptions();
        options.override((int) Ui.dipToPx(getResources(), 70), (int) Ui.dipToPx(getResources(), 70))
                .centerCrop();
        Glide.with(this).load(SaveUtil.getPictureDomain() + mPicUrl).apply(options)
                .into(mImConnectLock);
        LogUtil.d("L-WL", "wifi连接锁图片：" + SaveUtil.getPictureDomain() + mPicUrl);

    }

    @Override
    public void onShowConnectFail(String error) {
        // Same guard as the success callback; a failure also puts the screen back into no-gateway
        // mode.
        if (mRlConnectLoading.getVisibility() != View.VISIBLE) {
            return;
        }
        mRlConnectLoading.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.GONE);
        mRlWifiConnected.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.VISIBLE);
        mTvWifiFail.setText(error);
        mHasGateway = 0;
    }

    @Override
    public void onShowWifiEdit() {
        mRlWifiConnected.setVisibility(View.GONE);
        mRlConnectLoading.setVisibility(View.GONE);
        mRlWifiFail.setVisibility(View.GONE);
        mLlEdit.setVisibility(View.VISIBLE);
        // Clears the password, restores the controls for the current mHasGateway, requests a
        // no-gateway wifi scan and resets the BleManager wifi counter.
        mEtWifiPwd.setText("");
        initWifiStatus();
        mPresenter.initWifi(NO_GATEWAY);

        BleManager.getManager().resetWifiBaCount();
    }

    @Override
    public void onChangeConnectionStatus() {
        // Second stage text, shown after the wifi step of the connect.
        mTvConnectionStatus.setText("正在连接服务器");
    }

    @Override
    public void onRefreshInternetAndServiceStatus(int internetStatus, int serviceStatus) {
        mTvWifiStatus.setVisibility(View.VISIBLE);
        mTvServiceStatus.setVisibility(View.VISIBLE);
        // A value of 1 shows the connected text in black; any other value shows the not-connected
        // text in red.
        mTvWifiStatus.setText(internetStatus == 1 ? "已连接" : "未连接");
        mTvServiceStatus.setText(serviceStatus == 1 ? "已连接" : "未连接");
        mTvWifiStatus.setTextColor(internetStatus == 1 ? getColor(R.color.black) : getColor(R.color.red_400));
        mTvServiceStatus.setTextColor(serviceStatus == 1 ? getColor(R.color.black) : getColor(R.color.red_400));
        mIvWifiStatusLoading.setVisibility(View.GONE);
        mIvServiceLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDelPWDSuccess() {
        // After a delete the screen goes back to no-gateway mode; initData runs the GPS and wifi
        // checks and the scan again.
        mHasGateway = NO_GATEWAY;
        initWifiStatus();
        mEtWifiPwd.setText("");
        initData();
    }

    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-only location counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void openGPSSEtting() {
        if (checkGpsIsOpen()) {
            Toast.makeText(this, "定位服务已打开", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be cancelled by tapping outside it; the positive button opens the
            // system location settings, and the result is not checked again here.
            new AlertDialog.Builder(this)
                    .setTitle("定位服务")
                    .setMessage("无线网络需要打开定位服务！")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(WirelessNetWorkActivity.this, "close", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton("跳转打开",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, GPS_REQUEST_CODE);
                                }
                            })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST_CODE) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object event) {
        // Events of other types and wifi states other than ENABLED are ignored.
        if (event instanceof WifiStateBean) {
            WifiStateBean wifiStateBean = (WifiStateBean) event;
            if (wifiStateBean.getState() == WifiManager.WIFI_STATE_ENABLED) {
                initData();
            }
        }
    }
}
