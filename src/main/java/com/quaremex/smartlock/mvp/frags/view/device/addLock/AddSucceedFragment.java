/*
 * Shows the final screen of adding a lock and offers follow-up setup that depends on the lock's
 * function kind. initArgs reads the lock id, lock-user id, gateway flags, kind string and picture
 * URL from the arguments bundle. initWidget then uses the kind, and for gateway locks the
 * gateway-return flag, to choose which of the networking and Wi-Fi buttons are visible.
 * onViewClicked sends the networking button to gateway scanning or gateway binding, sends the
 * Wi-Fi button to Wi-Fi setup once both Wi-Fi and GPS are on, and lets the finish button close the
 * flow. Location prompting cycles between openGPSSEtting and onActivityResult until GPS is on or
 * the user cancels the dialog.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.BindGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.WirelessNetWorkActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.WifiUtil;

public class AddSucceedFragment extends BaseFragment {

    /**
     * Argument keys that the creator of this fragment must use; KEY_LOCK_USER_ID and
     * BUNDLE_PIC_URL below serve the same role.
     */
    public static final String KEY_LOCK_ID = "KEY_LOCK_ID";
    public static final String KEY_LOCK_KINDS = "KEY_LOCK_KINDS";

    private long mLockId;
    private long mLockUserId;
    private String mKinds;
    private int mGatewayExist;//网关与用户的关系 0：不存在 1：存在
    /**
     * Compared only with 1 in initWidget: for gateway-kind locks, 1 shows the networking button
     * and any other value hides it.
     */
    private int mIsGatewayReturn;
    /**
     * Request code for the location-settings screen, matched in onActivityResult to re-run the GPS
     * check.
     */
    private int GPS_REQUEST_CODE = 1;
    private String mPicUrl;
    public static final String BUNDLE_PIC_URL = "BUNDLE_PIC_URL";

    @BindView(R.id.btn_networking)
    Button mBtnNetworking;
    @BindView(R.id.btn_wifi)
    Button mBtnWifi;

    public static final String KEY_LOCK_USER_ID = "KEY_LOCK_USER_ID";

    @Override
    protected void initArgs(Bundle bundle) {
        mLockId = bundle.getLong(KEY_LOCK_ID);
        mLockUserId = bundle.getLong(KEY_LOCK_USER_ID);
        // These two keys are plain literals rather than constants. A missing key yields 0 from
        // getInt, which hides the networking button and routes it to gateway scanning.
        mGatewayExist = bundle.getInt("GATEWAY_EXIST");
        mKinds = bundle.getString(KEY_LOCK_KINDS);
        mIsGatewayReturn = bundle.getInt("GATEWAY_RETURN");
        mPicUrl = bundle.getString(BUNDLE_PIC_URL);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_succeed;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // onLockFunction maps the kind string to a function constant. A value matching none of the
        // three cases leaves both buttons as the layout defines them.
        switch (Common.DeviceInfo.Kind.onLockFunction(mKinds)) {
            case Common.DeviceInfo.Kind.FUNCTION_BLE:
                mBtnNetworking.setVisibility(View.GONE);
                mBtnWifi.setVisibility(View.GONE);
                break;
            case Common.DeviceInfo.Kind.FUNCTION_GATEWAY:
                mBtnWifi.setVisibility(View.GONE);
                if (mIsGatewayReturn == 1) {
                    mBtnNetworking.setVisibility(View.VISIBLE);
                } else {
                    mBtnNetworking.setVisibility(View.GONE);
                }
                break;
            case Common.DeviceInfo.Kind.FUNCTION_WIFI:
                mBtnNetworking.setVisibility(View.GONE);
                mBtnWifi.setVisibility(View.VISIBLE);
                break;

        }
        // Runs after the switch, so when the saved account equals this fixed string, the
        // networking button is shown whatever the kind decided above.
        if (SaveUtil.loadAccount().equals("10000000000"))
            mBtnNetworking.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.btn_networking, R.id.btn_wifi, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_networking:
                // Both branches pass the lock-user id and lock id, but under keys that differ from
                // this fragment's own argument keys. Scanning adds KEY_STATE 2 and binding adds
                // KEY_BIND_TYPE 0.
                if (mGatewayExist == 0) {
                    //未绑定网关，去添加网关
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_STATE", 2);
                    bundle.putLong("KEY_NOW_LOCK_USER_ID", mLockUserId);
                    bundle.putLong("KEY_LOCKID",mLockId);
                    ScanCodeActivity.show(getActivity(), bundle);

                } else {
                    //已绑定网关，去绑定锁
                    Bundle bundle = new Bundle();
                    bundle.putLong("KEY_NOW_LOCK_USER_ID", mLockUserId);
                    bundle.putLong("KEY_LOCKID",mLockId);
                    bundle.putInt("KEY_BIND_TYPE", 0);
                    BindGatewayActivity.show(getActivity(), bundle);
                }

                break;
            case R.id.btn_wifi:
                // When Wi-Fi is off, this only turns it on; the user must tap the button again to
                // continue.
                if (WifiUtil.isOpen(getActivity())) {//本地是否开wifi

                    // The Wi-Fi setup screen opens only when GPS is also on; otherwise the
                    // location prompt is shown and the screen is not opened afterwards.
                    if (checkGpsIsOpen()){
                        Bundle bundle = new Bundle();
                        bundle.putLong("BUNDLE_LOCKID", mLockId);
                        bundle.putInt("BUNDLE_RETURN", 0);
                        bundle.putString("BUNDLE_KINDS", mKinds);
                        bundle.putString(BUNDLE_PIC_URL,mPicUrl);
                        WirelessNetWorkActivity.show(getActivity(), bundle);
                    }else {
                        openGPSSEtting();
                    }

                } else {
                    WifiUtil.openWifi(getContext());
                }
                break;
            case R.id.btn_finish:
                // finish() only schedules the activity to close, so getActivity() is still usable
                // for starting the main screen on the following lines.
                getActivity().finish();
                SaveUtil.saveAddStatue(true);
                MainActivity2.show(getActivity());
                // BLE is disconnected only on this finish path; the networking and Wi-Fi paths
                // leave the connection open.
                BleManager.getManager().disconnect();//结束添加操作，断开蓝牙
                BleManager.getManager().onCloseConnectActivity();
                break;
        }
    }

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    private boolean checkGpsIsOpen() {
        // Only the GPS provider is checked, so a device with only network-based location enabled
        // counts as off here.
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * 跳转GPS设置
     */
    private void openGPSSEtting() {
        // Checks again because this also runs on return from settings. If GPS is on, the user only
        // gets a toast; if it is off, a dialog that cannot be dismissed by tapping outside forces
        // a choice between cancelling and opening settings.
        if (checkGpsIsOpen()) {
            Toast.makeText(getContext(), "定位服务已打开", Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("定位服务")
                    .setMessage("无线网络需要打开定位服务！")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    Toast.makeText(getContext(), "close", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                }
                            })

                    .setPositiveButton("跳转打开",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {

                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Started from the fragment, so the result returns to this
                                    // fragment's onActivityResult with GPS_REQUEST_CODE.
                                    startActivityForResult(intent, GPS_REQUEST_CODE);

                                }
                            })
                    .setCancelable(false)
                    .show();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so any return from settings re-runs the check and may
        // show the dialog again.
        if (requestCode == GPS_REQUEST_CODE) {    //从设置页返回后重新检查定位服务
            openGPSSEtting();
        }
    }

}
