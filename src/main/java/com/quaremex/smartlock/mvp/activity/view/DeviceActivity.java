package com.quaremex.smartlock.mvp.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.DevicesAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreDeviceFragBean;
import com.quaremex.smartlock.bean.eventBean.MessageDevicePostBean;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.DevicePresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备: every gateway and lock of the saved home, each opening its control screen. The right
 * drawer holds MoreDeviceFragment (in activity_device_list), which posts CloseMoreDeviceFragBean
 * to be closed.
 */
@BindEventBus
public class DeviceActivity extends BaseMvpActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.root_main)
    DrawerLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_device)
    RecyclerView mRvDevice;
    private DevicesAdapter mDevicesAdapter;
    private List<ResDeviceBean> mResDeviceBeans = new ArrayList<>();

    public static void show(Context context) {
        context.startActivity(new Intent(context, DeviceActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new DevicePresenter(this);
        // As in MessageActivity, the right drawer opens only from the more button and is locked
        // again once it has closed.
        mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        mRootMain.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }
        });
        mTxtTitle.setText(SaveUtil.loadHomeName());
        mRvDevice.setLayoutManager(new LinearLayoutManager(this));
        mDevicesAdapter = new DevicesAdapter(this, new DevicesAdapter.onitemClickListener() {
            @Override
            public void onClick(int position, int type) {
                if (CustomClickUtil.isFastClick()) {
                    openDevice(mResDeviceBeans.get(position));
                }
            }
        });
        mRvDevice.setAdapter(mDevicesAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        getDeviceList();
    }

    private void getDeviceList() {
        ReqDeviceListBean bean = new ReqDeviceListBean();
        bean.setHomeId(SaveUtil.loadHomeId());
        mPresenter.getDeviceList(bean);
    }

    /**
     * Opens a gateway (type 1) or a lock (type 2) with the extras the home screen's banner passes.
     */
    private void openDevice(ResDeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        switch (deviceBean.getType()) {
            case 1:
                bundle.putLong("GATEWAY_ID", deviceBean.getGatewayId());
                GateWayControlActivity.show(this, bundle);
                break;
            case 2:
                bundle.putLong("LOCK_ID", deviceBean.getLockId());
                bundle.putString("BLE_MAC_ADDRESS", deviceBean.getLockBluetoothMac());
                bundle.putString("FIRMWARE_REVISION", deviceBean.getLockDto().getFirmwareRevision());
                bundle.putString("LOCK_PIC", deviceBean.getPicture());
                bundle.putString("BUNDLE_KINDS", deviceBean.getKinds());
                bundle.putLong("BUNDLE_LOCK_USER_ID", deviceBean.getLockUserId());
                bundle.putSerializable("BUNDLE_LOCK_DTO", deviceBean.getLockDto());
                bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", deviceBean.getHaveGateway());
                if (Common.DeviceInfo.Kind.onHaveCam(deviceBean.getLockDto().getKinds()) == 1) {
                    bundle.putString("CAMERA_UID", deviceBean.getLockDto().getCameraUid());
                    bundle.putString("UID_PWD", deviceBean.getLockDto().getUidPwd());
                    bundle.putString("FROM_INTERFACE", "FROM_MAIN");
                }
                LockControlActivity.show(this, bundle);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.fl_back, R.id.fl_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_more:
                mRootMain.openDrawer(Gravity.RIGHT);
                mRootMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDeviceDrawerLayout(CloseMoreDeviceFragBean event) {
        mRootMain.closeDrawer(Gravity.RIGHT);
    }

    /**
     * The home was switched on the home screen: the title and list follow the newly saved home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangHome(MessageDevicePostBean postBean) {
        mTxtTitle.setText(SaveUtil.loadHomeName());
        getDeviceList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRootMain.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> deviceBeanList) {
        mResDeviceBeans = deviceBeanList;
        mDevicesAdapter.addDevices(deviceBeanList);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }
}
