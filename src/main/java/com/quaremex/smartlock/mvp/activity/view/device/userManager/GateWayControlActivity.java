/*
 * Shows one gateway's details and the locks linked to it, and lets the user rename or delete the
 * gateway and unbind, bind or open its locks. The gateway id comes from the launching bundle under
 * GATEWAY_ID. initData attaches the presenter and starts a 20-second poll that builds a request
 * with that id for the presenter, and getGatewayInfoOnSuccess then fills the header, status icon,
 * version texts and lock list. The poll stops in onStop and starts again in onRestart.
 * mNameHasFocus is shared by the name editor and the refresh, so a poll never overwrites a name
 * that is being typed.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.GwLockAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqGetGatewayInfoBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetGatewayInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.GateWayControlContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.GateWayControlPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.GatewayJumpBindLockActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.TriangleDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

/**
 * 网关控制页面
 * 1.绑定门锁
 * 2.监听锁列表
 */
@BindEventBus
public class GateWayControlActivity extends BaseMvpActivity<GateWayControlPresenter> implements GateWayControlContract.View {


    /**
     * Subscription of the running poll. startPoll replaces it and stopPoll disposes it, so the
     * page keeps at most one live poll.
     */
    private Disposable mDisposable;
    /**
     * Handed to the presenter's constructor while still true. getGatewayInfoOnSuccess sets it
     * false after the first successful fetch, and this class reads it nowhere else.
     */
    private boolean mFirstLoading = true;

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong returns 0 when the key is absent, so a launch without GATEWAY_ID requests
        // gateway 0.
        mGatewayId = bundle.getLong(GATEWAY_ID);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is built here, but attachView is called only in initData, before the first
        // request.
        mPresenter = new GateWayControlPresenter(this,mFirstLoading);
        mTvTitle.setText("网关");
        initTextGatewayName();
        // The adapter must exist before any success callback, because getGatewayInfoOnSuccess
        // passes the lock list to it.
        initLockRv();
        initLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        getGatewayInfo();

        // 在需要开启轮询的地方调用
        startPoll();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gate_way_control;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing here stops the periodic fetches while the page is not visible.
        stopPoll();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // the poll that onStop stopped starts again when the page is shown again
        startPoll();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTextGatewayName() {

        // The name field starts read-only. Only the edit icon makes it focusable, and saving makes
        // it read-only again.
        mTxvGatewayName.setFocusable(false);
        mTxvGatewayName.setFocusableInTouchMode(false);


        mTxvGatewayName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // getGatewayInfoOnSuccess reads this flag so that it leaves the field alone while
                // the user edits it.
                mNameHasFocus = hasFocus;
                if (hasFocus) {
                    // Keeps the name as it was when editing began, so the save handler can skip
                    // the update request when the text is unchanged.
                    mGatewayName = mTxvGatewayName.getText().toString();
                    mBtnSaveGatWay.setVisibility(View.VISIBLE);
                    mIvEdit.setVisibility(View.GONE);
                    findViewById(R.id.tv_edit).setVisibility(View.GONE);
                } else {
                    mBtnSaveGatWay.setVisibility(View.GONE);
                    mIvEdit.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 初始化rv锁
     */
    private void initLockRv() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLockList.setLayoutManager(layoutManager);
        mLockAdapter = new GwLockAdapter(this);
        // Three callbacks: a row tap opens lock control, unbind asks for confirmation, and bind
        // opens the gateway bind screen.
        mLockAdapter.setListener(new GwLockAdapter.onClickListener() {

            @Override
            public void onLayoutClick(RspGetGatewayInfoBean.LocksBean locksBean) {
                //跳转到门锁控制界面
                Bundle bundle = new Bundle();
                bundle.putLong("LOCK_ID", locksBean.getLockId());
                bundle.putString("BLE_MAC_ADDRESS", locksBean.getLockBluetoothMac());
                bundle.putString("FIRMWARE_REVISION", locksBean.getFirmwareRevision());
                bundle.putString("LOCK_PIC", locksBean.getPicture());
                bundle.putString("BUNDLE_KINDS", locksBean.getKinds());
                bundle.putLong("BUNDLE_LOCK_USER_ID", locksBean.getLockUserId());
                bundle.putSerializable("BUNDLE_LOCK_DTO", locksBean.getLockDto());
                // Fixed at 1 for every lock opened from this list.
                bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", 1);

                // The camera extras are added only when onHaveCam returns 1 for the lock's kinds.
                // For any other value lock control gets no camera uid or password.
                if (Common.DeviceInfo.Kind.onHaveCam(locksBean.getLockDto().getKinds()) == 1) {
                    bundle.putString("CAMERA_UID", locksBean.getLockDto().getCameraUid());
                    bundle.putString("UID_PWD", locksBean.getLockDto().getUidPwd());
                    bundle.putString("FROM_INTERFACE", "FROM_MAIN");
                }

                LockControlActivity.show(GateWayControlActivity.this, bundle);

            }

            @Override
            public void onUntiedClick(RspGetGatewayInfoBean.LocksBean locksBean) {
                untiedDialog(locksBean);
            }

            @Override
            public void onBindClick(RspGetGatewayInfoBean.LocksBean locksBean) {
                Bundle bundle = new Bundle();
                // These keys differ from the ones in onLayoutClick. The bundle carries the gateway
                // id along with the lock id, Bluetooth MAC and kinds.
                bundle.putLong("KEY_GATEWAY_ID", mGatewayId);
                bundle.putLong("KEY_LOCK_ID", locksBean.getLockId());
                bundle.putString("KEY_BLE_ADD", locksBean.getLockBluetoothMac());
                bundle.putString("KEY_SC", locksBean.getKinds());
                GatewayJumpBindLockActivity.show(GateWayControlActivity.this, bundle);
            }
        });
        mRvLockList.setAdapter(mLockAdapter);
    }

    private EasyPopup mHintPop;

    /**
     * Builds a centered 300 by 160 dp hint popup. It reuses the two-button input layout with the
     * input and cancel hidden, so only confirm remains. Confirm dismisses the popup and opens the
     * bind screen with the same extras as onBindClick.
     */
    private void showHintPop(RspGetGatewayInfoBean.LocksBean locksBean) {
        mHintPop = EasyPopup.create()
                //设置布局文件
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
                        EditText et_admin_pwd = (EditText) view.findViewById(R.id.et_admin_pwd);
                        et_admin_pwd.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                        tvHint.setText("绑定智能锁需要距离智能锁 3 米的范围内！");
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {

                                LogUtil.d(TAG, "点击了确认-----------");
                                basePopup.dismiss();

                                Bundle bundle = new Bundle();
                                bundle.putLong("KEY_GATEWAY_ID", mGatewayId);
                                bundle.putLong("KEY_LOCK_ID", locksBean.getLockId());
                                bundle.putString("KEY_BLE_ADD", locksBean.getLockBluetoothMac());
                                bundle.putString("KEY_SC", locksBean.getKinds());
                                GatewayJumpBindLockActivity.show(GateWayControlActivity.this, bundle);


                            }
                        });

                    }
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //背景变暗
                .setBackgroundDimEnable(true)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        mHintPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    // 开启轮询
    private void startPoll() {
        // Disposing any earlier subscription first stops repeated calls, from onRestart or from a
        // reload through initData, from stacking several polls.
        stopPoll();
        // With an initial delay of 0 the first tick fires at once, then one fires every 20
        // seconds: ticks 0, 1, 2 fall at 0 s, 20 s, 40 s. Each tick calls getGatewayInfo in
        // doOnNext, so the subscriber has nothing left to do. By default interval emits on
        // RxJava's computation scheduler, so the fetch starts off the main thread.
        mDisposable = Observable.interval(0, 20, TimeUnit.SECONDS) // 设置轮询间隔为 20 秒
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getGatewayInfo();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                });
    }

    // 停止轮询
    private void stopPoll() {
        // The field is null before the first startPoll, and a subscription that is already
        // disposed is skipped.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void getGatewayInfo() {
        // A fresh request on each call, carrying only mGatewayId. The success result comes back
        // through getGatewayInfoOnSuccess.
        ReqGetGatewayInfoBean infoBeanReq = new ReqGetGatewayInfoBean();
        infoBeanReq.setGatewayId(mGatewayId);
        mPresenter.getGatewayInfo(infoBeanReq);
    }


    @Override
    public void getNetHomeListOnSuccess(List<ResHomeBean> rspListBean) {
        // Logs only. The home list is not shown on this page.
        LogUtil.d(TAG, "rspListBean:" + rspListBean.toString());
    }

    /**
     * Set only when the name field gains focus. The save and edit handlers compare against it and
     * use its length.
     */
    private String mGatewayName;

    @Override
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public void getGatewayInfoOnSuccess(RspGetGatewayInfoBean gatewayInfoBean) {
        LogUtil.d("L-WL", "网关信息接口：" + gatewayInfoBean.toString());

        mFirstLoading = false;
        // Every success, including each poll tick, calls dismissLoading.
        dismissLoading();

        // While the name field has focus the server's name is not written back, so a poll that
        // arrives mid-edit keeps the user's typing.
        if (!mNameHasFocus) {
            mTxvGatewayName.setText(gatewayInfoBean.getName());
        }

        RequestOptions options = new RequestOptions();

        options.centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The picture path from the server is appended to the domain from SaveUtil.
        // DiskCacheStrategy.ALL makes Glide cache both the original and the cropped image on disk.
        Glide.with(this)
                .load(SaveUtil.getPictureDomain() + gatewayInfoBean.getPicture())
                .apply(options)
                .into(mIvLogo);

        // Online values 0 and 1 pick the two status icons. Any other value leaves the previous
        // icon in place.
        if (gatewayInfoBean.getOnline() == 0) {
            mIvGetwayStatus.setImageResource(R.drawable.ic_lock_line_stated);
        } else if (gatewayInfoBean.getOnline() == 1) {
            mIvGetwayStatus.setImageResource(R.drawable.ic_lock_line_normal);
        }


        mTvDeviceModel.setText("设备型号:  " + gatewayInfoBean.getKindsName());
        mTvDeviceHardwareVersion.setText("硬件版本:  " + gatewayInfoBean.getHardwareRevision());
        mTvDeviceFirmwareVersion.setText("固件版本:  " + gatewayInfoBean.getFirmwareRevision());
        mTvDeviceZibgg.setText("ID:  " + gatewayInfoBean.getSerialNum());

        // Replaced on every response, so the delete check always uses the latest list.
        mLocksBeans = gatewayInfoBean.getLocks();
        // A non-empty list shows the lock container and hides the empty view. The empty branch
        // changes only the empty view.
        if (!mLocksBeans.isEmpty()) {
            //显示列表
            mRlNothing.setVisibility(View.GONE);
            mLlBindLock.setVisibility(View.VISIBLE);
            mLockAdapter.addDevices(mLocksBeans);
        } else {
            //显示空页面
            mRlNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirmation dialog for unbinding one lock. Only submit sends a request.
     */
    private void untiedDialog(RspGetGatewayInfoBean.LocksBean locksBean) {

        AlertDialog.Builder builder10 = new AlertDialog.Builder(this);

        final View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_message);
        textView.setText(R.string.label_layout_gatway);

        final Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        final Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);

        btnCancel.setText(R.string.label_DoubleButtonDialog_cancel);
        btnSubmit.setText(R.string.label_DoubleButtonDialog_submit);

        final AlertDialog dialog = builder10.create();
        // show() runs first so AlertDialog builds its window and default layout. Setting the
        // window content afterwards replaces that layout with the inflated view.
        dialog.show();
        dialog.getWindow().setContentView(view);
        //设置居中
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
                // showUnbindGatewaySuccess is the contract callback for this result, and it
                // reloads the page.
                mPresenter.unbindGateway(locksBean.getLockId());

            }
        });
    }

    /**
     * Key read in initArgs. It is also used for the bundle passed to GatWayHomeSelectActivity.
     */
    public static final String GATEWAY_ID = "GATEWAY_ID";

    /**
     * initArgs reads the id under GATEWAY_ID, so callers put it there before calling this.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GateWayControlActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 网关id
     */
    private long mGatewayId;

    /**
     * Written by the name field's focus listener and read by getGatewayInfoOnSuccess.
     */
    private boolean mNameHasFocus = false;
    /**
     * Null until the first successful fetch. The delete handler returns early while it is null.
     */
    private List<RspGetGatewayInfoBean.LocksBean> mLocksBeans;
    private GwLockAdapter mLockAdapter;


    @Override
    public void deleteGatewayOnSuccess() {
        // Closes this page, stores true through SaveUtil.saveAddStatue, then opens MainActivity2.
        this.finish();
        SaveUtil.saveAddStatue(true);
        MainActivity2.show(this);
    }

    @Override
    public void showUnbindGatewaySuccess(EmptyResponse emptyBean) {
        // Runs initData again: it re-attaches the presenter, fetches once and restarts the poll,
        // so the lock list is reloaded after the unbind.
        initData();
        ToastUtil.showToast("解绑成功");
    }

    @Override
    public void updateGatWayHomeSuccess(EmptyResponse emptyResponse) {
        ToastUtil.showToast("更新成功");
    }


    @Override
    public void updateGatewayNameOnSuccess(String gatewayName) {
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Posted to the main thread so it can be called from any thread. The popup is shown only
        // when it exists and is not already visible. When the popup does not exist yet it is built
        // instead of shown.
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
    public void onError(Throwable throwable) {
        // The base handling runs first, then the throwable's message is shown as a toast.
        super.onError(throwable);
        ToastUtil.showToast(throwable.getMessage());
    }

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.txv_gateway_name)
    EditText mTxvGatewayName;
    @BindView(R.id.btn_save_gateway)
    Button mBtnSaveGatWay;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.fl_more)
    FrameLayout mFlMore;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_getway_status)
    ImageView mIvGetwayStatus;
    @BindView(R.id.tv_device_model)
    TextView mTvDeviceModel;
    @BindView(R.id.tv_device_hardware_version)
    TextView mTvDeviceHardwareVersion;
    @BindView(R.id.tv_device_firmware_version)
    TextView mTvDeviceFirmwareVersion;
    @BindView(R.id.tv_device_zibgg)
    TextView mTvDeviceZibgg;
    @BindView(R.id.rv_lock_list)
    SwipeMenuRecyclerView mRvLockList;
    @BindView(R.id.ll_bind_lock)
    LinearLayout mLlBindLock;
    @BindView(R.id.iv_home_choice)
    ImageView mIvHomeChoice;
    @BindView(R.id.rl_nothing)
    RelativeLayout mRlNothing;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;

    private EasyPopup mMorePopup;

    /**
     * A single ButterKnife click handler that dispatches on the view id.
     */
    @OnClick({R.id.fl_back, R.id.fl_more, R.id.btn_save_gateway, R.id.iv_edit, R.id.iv_home_choice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_more:
                openMoreDialog();
                break;
            case R.id.btn_save_gateway:

                String editText = mTxvGatewayName.getText().toString();
                // An empty name is rejected before anything else, and the field keeps its focus
                // and keyboard.
                if (TextUtils.isEmpty(editText)) {
                    showMsg("名字不能为空");
                    return;
                }
                // Making the focused field unfocusable drops its focus. Through the focus listener
                // this hides the save button and clears mNameHasFocus. The keyboard is then hidden
                // using the decor view's window token.
                if (mTxvGatewayName.isFocused()) {
                    mTxvGatewayName.setFocusable(false);
                    mTxvGatewayName.setFocusableInTouchMode(false);
                    mTxvGatewayName.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    // A request is sent only when the text differs from the name captured when
                    // editing began. For example, "Hall" edited and typed back to "Hall" sends
                    // nothing. updateGatewayNameOnSuccess leaves the page unchanged.
                    if (!mGatewayName.equals(editText)) {
                        mPresenter.updateGatewayName(mGatewayId, editText);
                    }
                }

                break;
            case R.id.iv_edit:

                // Enabling focus and requesting it fires the focus listener, which stores
                // mGatewayName and swaps the edit icon for the save button. The cursor is then
                // placed after the last character of that captured name.
                mTxvGatewayName.setFocusable(true);
                mTxvGatewayName.setFocusableInTouchMode(true);
                mTxvGatewayName.requestFocus();
                mTxvGatewayName.findFocus();
                mTxvGatewayName.setSelection(mGatewayName.length());
                // 显示软键盘
                InputMethodManager mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputManager.showSoftInput(mTxvGatewayName, 0x0002);
                break;

        }
    }

    /**
     * Builds the "more" popup with a white triangle arrow and two rows. Home select opens
     * GatWayHomeSelectActivity with the gateway id, and delete checks the cached lock list first.
     */
    private void openMoreDialog() {

        mMorePopup = EasyPopup.create()
                //设置布局文件
                .setContentView(this, R.layout.layout_gatway_more_dailog)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));

                        LinearLayout ll_home_select = (LinearLayout) view.findViewById(R.id.ll_home_select);
                        LinearLayout ll_delete_gatway = (LinearLayout) view.findViewById(R.id.ll_delete_gatway);

                        ll_home_select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMorePopup.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putLong(GATEWAY_ID, mGatewayId);
                                GatWayHomeSelectActivity.show(GateWayControlActivity.this, bundle);
                            }
                        });
                        ll_delete_gatway.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMorePopup.dismiss();
                                LogUtil.d("L-WL", "点击删除");
                                // Does nothing until mLocksBeans has been set by an earlier
                                // getGatewayInfoOnSuccess.
                                if (mLocksBeans == null) {
                                    return;
                                }
                                if (!mLocksBeans.isEmpty()) {
                                    //网关有绑定，请先解绑设备
                                    int countLockBinding = 0;
                                    // Counts the locks whose getBeBindGatewy() is 1. Any such lock
                                    // blocks deletion with a toast. Otherwise, or when the list is
                                    // empty, the confirm popup opens. For example, three locks
                                    // with values 0, 1, 0 give a count of 1, which blocks
                                    // deletion.
                                    for (RspGetGatewayInfoBean.LocksBean bean : mLocksBeans) {
                                        if (bean.getBeBindGatewy() == 1) {
                                            countLockBinding += 1;
                                        }
                                    }
                                    if (countLockBinding > 0) {
                                        //有设备绑定，不能删除网关
                                        ToastUtil.showToast("有设备绑定，不能删除网关");
                                    } else {
                                        //显示删除提示
                                        showDelGateway();
                                    }

                                } else {
                                    showDelGateway();
                                }
                            }
                        });
                    }
                })
                //背景变暗
                .setBackgroundDimEnable(true)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();


        // The width is only logged.
        int width = mMorePopup.getWidth();
        LogUtil.d(TAG, "width: " + String.valueOf(width));

        float dip25dp = Ui.dipToPx(getResources(), 25);

        int xOffInDip;

        // dipToPx returns pixels, so the x offset is 25 dp in pixels minus half the icon width. At
        // density 3 with a 72 px icon that is 75 - 36 = 39. The integer division drops the half
        // pixel of an odd width.
        xOffInDip = (int) (dip25dp - (mIvMore.getWidth() / 2));

        // Half the vertical gap between the app bar and the more icon, used for the y offset.
        int yHalfGap = (mAppbar.getHeight() - mIvMore.getHeight()) / 2;

        // The half gap minus a fixed 95 gives the y offset. An app bar of 168 px with an icon of
        // 72 px gives 48 - 95 = -47.
        int yOffDip = yHalfGap - 95;

        mMorePopup.showAtAnchorView(mIvMore, 2, 4, xOffInDip, yOffDip);


    }

    /**
     * Recreated on every showDelGateway. The confirm and cancel handlers dismiss through the popup
     * passed to initViews.
     */
    EasyPopup mDelGatewayPopup;

    /**
     * Delete confirmation popup with the same size and layout as the hint popup. Cancel only
     * dismisses it. Confirm dismisses it and asks the presenter to delete mGatewayId, whose
     * success comes back through deleteGatewayOnSuccess.
     */
    private void showDelGateway() {
        mDelGatewayPopup = EasyPopup.create()
                //设置布局文件
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);


                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                basePopup.dismiss();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d(TAG, "点击了确认-----------");
                                basePopup.dismiss();
                                mPresenter.deleteGateway(mGatewayId);
                            }
                        });

                        tvHint.setText("是否删除网关?");

                    }
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //背景变暗
                .setBackgroundDimEnable(true)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        mDelGatewayPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }


}
