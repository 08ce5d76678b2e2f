/*
 * Shows a lock's model, firmware, hardware and Bluetooth versions, user count and serial code, and
 * offers a sync action for group type 1. initArgs reads the lock id and group type, and initWidget
 * builds the presenter and sets the sync row's visibility. initData attaches the view and requests
 * the lock info, which onSuccess writes into the text fields. The sync button starts the spinner
 * and calls startSync, and onSyncSucc or onSyncError stop the spinner and show the result on the
 * button.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DeviceInfoContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.DeviceInfoPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;

import net.qiujuer.genius.ui.widget.Loading;

@BindEventBus
public class DeviceInfoActivity extends BaseMvpActivity<DeviceInfoPresenter> implements DeviceInfoContract.View {

    public static final String KEY_GROUP_TYPE = "KEY_GROUP_TYPE";
    /**
     * Read from "LOCK_ID". It is 0 when the key is absent.
     */
    private long mLockId;
    /**
     * It is 0 when KEY_GROUP_TYPE is absent, and then the sync row stays hidden.
     */
    private int mGroupType;
    @BindView(R.id.tv_device_model)
    TextView mTvDeviceModel;

    @BindView(R.id.tv_firmware)
    TextView mTvFirmware;
    @BindView(R.id.tv_hardware)
    TextView mTvHardware;
    @BindView(R.id.tv_bluetooth)
    TextView mTvBluetooth;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_main)
    RelativeLayout mLlMain;

    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_sn)
    TextView mTvSN;

    @BindView(R.id.loading)
    Loading mLoading;
    @BindView(R.id.btn_sync)
    Button mBtnSync;
    @BindView(R.id.rl_sync)
    RelativeLayout mRlSync;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Uses the literal "LOCK_ID", the same key BindGatewayActivity uses when it forwards a
        // lock id.
        mLockId = bundle.getLong("LOCK_ID");
        mGroupType = bundle.getInt(KEY_GROUP_TYPE);
        return true;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter must exist before initData attaches the view and requests data.
        mPresenter = new DeviceInfoPresenter(this);

        // the sync row is only shown for group type 1
        if (mGroupType != 1) {
            mRlSync.setVisibility(View.GONE);
        } else {
            mRlSync.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        getUserLockInfo();
    }

    @SuppressLint("CheckResult")
    private void getUserLockInfo() {
        // The answer comes back through onSuccess, or through onError on failure.
        mPresenter.getUserLockInfo(mLockId);
    }

    @Override
    public void onSuccess(RspGetLockInfoBean rspGetLockInfoBean) {
        // Every versions field is read from getLockDto(), so the response must include it. The int
        // user count is converted to text, so 3 shows as "3".
        mTvDeviceModel.setText(rspGetLockInfoBean.getLockDto().getKindsName());
        mTvFirmware.setText(rspGetLockInfoBean.getLockDto().getFirmwareRevision());
        mTvHardware.setText(rspGetLockInfoBean.getLockDto().getHardwareRevision());
        mTvBluetooth.setText(rspGetLockInfoBean.getLockDto().getBluetoothRevision());
        mTvUser.setText(String.valueOf(rspGetLockInfoBean.getLockUserCount()));
        mTvSN.setText(rspGetLockInfoBean.getBarCode());
    }

    @Override
    public void onSyncError(String errorMsg) {
        // The error message replaces the button label and stays there until the next tap.
        mLoading.stop();
        mBtnSync.setText(errorMsg);
    }

    @Override
    public void onSyncSucc() {
        mLoading.stop();
        // On success the button shows a fixed completion label.
        mBtnSync.setText("同步完成");
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Same loading logic as the other screens: the first call only creates the popup, and
        // later calls show it centred over mLlMain unless it is already showing.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mLlMain, Gravity.CENTER, 0, 0);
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
    public void onError(Throwable e) {
        // Shows the throwable's message as a toast.
        ToastUtil.showToast(e.getMessage());
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_sync)
    public void onBtnSync() {
        // The spinner and the syncing label are set before the request, so feedback appears at
        // once. They are cleared only in onSyncSucc or onSyncError.
        mLoading.start();
        mBtnSync.setText(R.string.label_DeviceInfoActivity_syncing);
        mPresenter.startSync(mLockId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device_info;
    }
}
