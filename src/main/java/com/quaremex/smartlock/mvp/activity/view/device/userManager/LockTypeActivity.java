/*
 * Hosts a smart-lock screen whose content lives in one container. On creation it passes the launch
 * extras to a LockControlFragment. When that fragment fires the LockControlTrigger callback, the
 * activity stacks a CameraGlViewFragment for the first camera InitPro2 reports. mCurFragment
 * records which of the two fragments was added last and drives back-key handling. InitPro2 camera
 * data is set up before any fragment is added, and the camera list is fetched only when the
 * trigger fires.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.CameraGlViewFragment;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.mvp.frags.view.device.userManager.LockControlFragment;
import com.quaremex.smartlock.mvp.frags.view.device.userManager.LockControlTrigger;
import com.ralnolor.common.utils.LogUtil;
import com.pro.InitPro2;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LockTypeActivity extends BaseActivity implements LockControlTrigger {


    /**
     * Bundle keys shared by the launcher, this activity and LockControlFragment; initWidget reuses
     * them when passing the extras on, so renaming one changes what the fragment receives.
     */
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";

    public static final String LOCK_ID = "LOCK_ID";
    public static final String BLE_MAC_ADDRESS = "BLE_MAC_ADDRESS";
    public static final String LOCK_PIC = "LOCK_PIC";
    public static final String FIRMWARE_REVISION = "FIRMWARE_REVISION";
    public static final String BUNDLE_LOCK_USER_ID = "BUNDLE_LOCK_USER_ID";
    public static final String BUNDLE_LOCK_DTO = "BUNDLE_LOCK_DTO";
    public static final String GROUP_TYPE = "GROUP_TYPE";

    private long mLockId;
    private String mBleAddress;
    private String mPicUrl;
    private String mFirmwareRevision;
    private String mKinds;
    private long mLockUserId;
    private LockDtoBean mLockDtoBean;
    private int mGroupType;
    private Disposable mDisposable;
    private Vibrator mVibrator;
    private boolean isFirst = true;


    private Fragment mCurFragment;//当前显示的fragment
    private Fragment mLockControlFragment; //门锁控制界面fg
    private Fragment mLockVideoFragment;//门锁视频fg

    private List<DeviceInfo> mDeviceInfoList;






    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_type;
    }

    /**
     * Copies every extra from the given bundle into the intent; callers must use the key constants
     * above, since initArgs reads only those.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LockTypeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing long key yields 0 and a missing string key yields null, so absent extras reach
        // the fragment as 0 or null instead of failing here; the cast fails only if another type
        // was stored under BUNDLE_LOCK_DTO.
        mLockId = bundle.getLong(LOCK_ID);
        mBleAddress = bundle.getString(BLE_MAC_ADDRESS);
        mPicUrl = bundle.getString(LOCK_PIC);
        mFirmwareRevision = bundle.getString(FIRMWARE_REVISION);
        mKinds = bundle.getString(BUNDLE_KINDS);
        mLockUserId = bundle.getLong(BUNDLE_LOCK_USER_ID);
        mLockDtoBean = (LockDtoBean) bundle.getSerializable(BUNDLE_LOCK_DTO);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Camera data is initialised here, before triggerZ1Pro can ask InitPro2 for the camera
        // list.
        InitPro2.getInstance().initCameraData(this);
        //初始化控制面板fragment
        mLockControlFragment = new LockControlFragment();
        // Passes the same seven extras on under the same keys, so the control fragment can read
        // them with these constants.
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putString(BLE_MAC_ADDRESS, mBleAddress);
        bundle.putString(FIRMWARE_REVISION, mFirmwareRevision);
        bundle.putString(LOCK_PIC, mPicUrl);
        bundle.putString(BUNDLE_KINDS, mKinds);
        bundle.putLong(BUNDLE_LOCK_USER_ID, mLockUserId);
        bundle.putSerializable(BUNDLE_LOCK_DTO, mLockDtoBean);
        mLockControlFragment.setArguments(bundle);
        mCurFragment = mLockControlFragment;
        // The fragment is added, not replaced, into lay_container, and mCurFragment now points at
        // the control fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.lay_container, mCurFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, either match finishes the activity; before triggerZ1Pro
        // runs, the video fragment is null, so only the control-fragment check can match.
        super.onBackPressed();
        if (mCurFragment == mLockControlFragment) {
            finish();
        }
        if (mCurFragment == mLockVideoFragment) {
            finish();

        }
    }

    /**
     * Reached through LockControlTrigger; only the first DeviceInfo in the list is used, and its
     * fields become the video fragment's arguments.
     */
    @Override
    public void triggerZ1Pro() {

        //此处获取视频数据
        mDeviceInfoList = InitPro2.getInstance().initCameraList(this);
        // Assumes a non-null list; an empty list opens no video.
        LogUtil.d(TAG,"视频设备"+ mDeviceInfoList.size());
        if (mDeviceInfoList.isEmpty()) {
            return;
        }
        InitPro2.getInstance().toDeviceCamera2(this);

        mLockVideoFragment = new CameraGlViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QUAREMEX_UID", mDeviceInfoList.get(0).UID);
        bundle.putString("QUAREMEX_UUID", mDeviceInfoList.get(0).UUID);
        bundle.putString("dev_nickName", mDeviceInfoList.get(0).nickName);
        bundle.putString("conn_status", mDeviceInfoList.get(0).Status);
        bundle.putString("view_acc", mDeviceInfoList.get(0).viewAccount);
        bundle.putString("QUAREMEX_PWD", mDeviceInfoList.get(0).viewPassword);
        // CameraGlViewFragment reads conn_status and the QUAREMEX_* keys; the others are not read.
        bundle.putInt("camera_channel", mDeviceInfoList.get(0).getChannelIndex());

        // When the first device has a database id of 0, the id is looked up by UID and stored on
        // that DeviceInfo object; the bundle above carries no DBID, so only the list entry
        // changes.
        if (mDeviceInfoList.get(0).DBID == 0) {
            long id = new DatabaseManager(this).getDBIDbyUID(mDeviceInfoList.get(0).UID);
            mDeviceInfoList.get(0).setDBID(id);
        }

        mLockVideoFragment.setArguments(bundle);
        // The video fragment is added on top of the control fragment in the same container, and
        // mCurFragment switches to it so onBackPressed treats it as current.
        mCurFragment = mLockVideoFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.lay_container, mCurFragment).commit();
        ((CameraGlViewFragment) mLockVideoFragment).connectCamera(mDeviceInfoList.get(0).UID, mDeviceInfoList.get(0).viewPassword);
        ((CameraGlViewFragment) mLockVideoFragment).showCameraVideo();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
