/*
 * Shows an incoming-call screen for one lock. initWidget reads the lock id and the caller-screen
 * tag from the intent. It then finds the matching device in the saved device-list JSON, copies
 * that device's details into fields, shows its name and starts the looping default ringtone. Both
 * buttons are routed to onClick: one dismisses the screen, the other opens LockControlActivity
 * with a bundle built from those fields. Each path stops the ringtone before finishing, and
 * onDestroy releases it again as a fallback.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common.DeviceInfo.Kind;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class DeviceCallActivity extends BaseActivity {

    /**
     * These are intent extra keys; LOCK_INTERFACE is also the value that onClick compares against
     * the LOCK_INTERFACE_CALL extra.
     */
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_INTERFACE = "LOCK_INTERFACE";
    public static final String LOCK_INTERFACE_CALL = "LOCK_INTERFACE_CALL";
    public static final String LOCK_INTERFACE_ELSE = "LOCK_INTERFACE_ELSE";

    private MediaPlayer mMediaPlayer;
    private String lockId;
    private String mFirmwareRevision;
    private String mUid;
    private String mProPwd;
    private String mBleaddress;
    private String mPicture;
    private String mKinds;
    private long mLockUserId;
    private LockDtoBean mLockDto;
    /**
     * Holds the tag read from the LOCK_INTERFACE_CALL extra; in onClick it decides between saving
     * a notification setting and adding FROM_INTERFACE to the bundle.
     */
    private String mLockInterFaceCall;

    @BindView(R.id.cameraicon)
    ImageView mCameraIcon;
    @BindView(R.id.camera_name_tv)
    TextView mCameraNameTv;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device_call;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        lockId = getIntent().getStringExtra(LOCK_ID);
        mLockInterFaceCall = getIntent().getStringExtra(LOCK_INTERFACE_CALL);

        // The device list is stored as a JSON array of ResDeviceBean; when nothing is saved, no
        // fields are filled and the name text keeps whatever the layout gives it.
        String devicelist = SaveUtil.getDeviceList();
        if (devicelist != null) {
            List<ResDeviceBean> mList = new Gson().fromJson(devicelist, new TypeToken<List<ResDeviceBean>>() {
            }.getType());
            List<ResDeviceBean> list = new ArrayList<>();
            list.addAll(mList);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ResDeviceBean bean = list.get(i);
                    String s = String.valueOf(bean.getLockId());
                    // Ids are compared as strings, so a numeric lock id 42 becomes "42" and
                    // matches the extra "42"; every match is copied, so with duplicate ids the
                    // last one wins.
                    if (s.equals(lockId)) {
                        mUid = bean.getLockDto().getCameraUid();
                        mProPwd = bean.getLockDto().getUidPwd();
                        mBleaddress = bean.getLockBluetoothMac();
                        mFirmwareRevision = bean.getFirmwareRevision();
                        mPicture = bean.getPicture();
                        mKinds = bean.getKinds();
                        mLockUserId = bean.getLockUserId();
                        mLockDto = bean.getLockDto();
                        mCameraNameTv.setText(bean.getName() + " 正在呼叫...");
                    }
                }
            }
        }
        mCameraIcon.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_nty_app : R.drawable.ug_ic_nty_app);
        //播放系统来电铃声
        openMediaPlayerVoice();
    }

    @OnClick({R.id.caneJB, R.id.seeLV})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.caneJB:
                closeMediaPlayerVoice();
                finish();
                break;
            case R.id.seeLV:
                Bundle bundle = new Bundle();
                // lockId must be a decimal string here, because Long.valueOf throws on null or
                // non-numeric text.
                bundle.putLong("LOCK_ID", Long.valueOf(lockId));
                bundle.putString("BLE_MAC_ADDRESS", mBleaddress);
                bundle.putString("FIRMWARE_REVISION", mFirmwareRevision);
                bundle.putString("LOCK_PIC", mPicture);
                bundle.putString("BUNDLE_KINDS", mKinds);
                bundle.putLong("BUNDLE_LOCK_USER_ID", mLockUserId);
                bundle.putSerializable("BUNDLE_LOCK_DTO", mLockDto);
                // Camera credentials are added only when Kind.onHaveCam returns 1 for the stored
                // kinds.
                if (Kind.onHaveCam(mKinds) == 1) {
                    bundle.putString("CAMERA_UID", mUid);
                    bundle.putString("UID_PWD", mProPwd);
                    if (mLockInterFaceCall.equals(LOCK_INTERFACE)) {
                        LogUtil.d("L-WL", "kinds开启跳转 当前界面" + mLockInterFaceCall);
                        SaveUtil.saveNtSet(true);
                    } else {
                        LogUtil.d("L-WL", "kinds开启跳转 其它界面" + mLockInterFaceCall);
                        bundle.putString("FROM_INTERFACE", "FROM_CALL");
                    }
                }
                LockControlActivity.show(DeviceCallActivity.this, bundle);
                // The ringtone is stopped after the next screen is started; the later call from
                // onDestroy does nothing because the player is already null.
                closeMediaPlayerVoice();
                finish();
                break;
        }
    }


    private void openMediaPlayerVoice() {
        // MediaPlayer.create returns null when the ringtone cannot be prepared, in which case the
        // screen stays silent; looping keeps it ringing until a button or onDestroy stops it.
        mMediaPlayer = MediaPlayer.create(DeviceCallActivity.this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    /**
     * Nulling the player after release makes repeated calls harmless, which matters because both
     * onClick and onDestroy call this.
     */
    private void closeMediaPlayerVoice() {
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();//释放资源
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeMediaPlayerVoice();

    }
}
