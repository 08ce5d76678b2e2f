/*
 * Screen for a lock's advanced settings. It reads the launch arguments, builds a presenter for the
 * lock and user ids, and asks it for the current settings, which come back in getSettingSuccess.
 * That callback copies each value into a field and a widget. It then reapplies the row visibility
 * chosen by lock function, group type 1, 2 or 3, model code and firmware revision, and attaches
 * the switch listeners. Each switch, popup row or save button updates its field and label first,
 * then hands a request bean to the presenter, whose answers arrive through the contract callbacks
 * near the end. For Wi-Fi locks, values the lock reports that differ from the stored ones mark
 * rows with a sync hint, and confirming the hint dialog reloads everything through initData.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HighSettingHomeListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockHighSettingContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.LockHighSettingPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.NotificationUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import static com.quaremex.smartlock.Common.DeviceInfo.Kind.onLockFunction;
import static com.quaremex.smartlock.Common.DeviceInfo.Kind.FUNCTION_BLE;
import static com.quaremex.smartlock.Common.DeviceInfo.Kind.FUNCTION_GATEWAY;
import static com.quaremex.smartlock.Common.DeviceInfo.Kind.FUNCTION_WIFI;

@BindEventBus
public class LockHighSettingActivity extends BaseMvpActivity<LockHighSettingPresenter> implements LockHighSettingContract.View {
    /**
     * Views below are bound from activity_lock_high_setting. Row containers are shown or hidden by
     * the three init methods, and the switches and labels are filled by getSettingSuccess.
     */
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.rl_device_info)
    RelativeLayout mRlDeviceInfo;
    @BindView(R.id.rl_pwd)
    RelativeLayout mRlPwd;
    @BindView(R.id.rl_voice)
    RelativeLayout mRlVoice;
    @BindView(R.id.rl_gateway)
    RelativeLayout mRlGateway;
    @BindView(R.id.rl_wifi)
    RelativeLayout mRlWifi;
    @BindView(R.id.rl_doorbell)
    RelativeLayout mRlDoorbell;
    @BindView(R.id.rl_id_card)
    RelativeLayout mRlIdCard;
    @BindView(R.id.rl_electronic_lock)
    RelativeLayout mRlElectronicLock;
    @BindView(R.id.rl_share_msg)
    RelativeLayout mRlShareMsg;
    @BindView(R.id.rl_del_lock)
    RelativeLayout mRlDelLock;
    @BindView(R.id.rl_open_door_mode)
    RelativeLayout mRlOpenDoorMode;
    @BindView(R.id.rl_key_check)
    RelativeLayout mRlKeyCheck;
    @BindView(R.id.rl_close_check)
    RelativeLayout mRlCloseCheck;
    @BindView(R.id.ll_module_two)
    LinearLayout mLlModuleTwo;
    @BindView(R.id.ll_module_three)
    LinearLayout mLlModuleThree;
    @BindView(R.id.sb_pwd)
    SwitchButton mSbPwd;
    @BindView(R.id.sb_key_check)
    SwitchButton mSbKeyCheck;
    @BindView(R.id.sb_close_check)
    SwitchButton mSbCloseCheck;
    @BindView(R.id.tv_voice_level)
    TextView mTvVoiceLevel;
    @BindView(R.id.tv_doorbell_level)
    TextView mTvDoorbellLevel;
    @BindView(R.id.tv_open_door_mode)
    TextView mTvOpenDoorMode;
    @BindView(R.id.sb_id_card)
    SwitchButton mSbIdCard;
    @BindView(R.id.sb_electronic_lock)
    SwitchButton mSbElectronicLock;
    @BindView(R.id.sb_share_msg)
    SwitchButton mSbShareMsg;
    @BindView(R.id.sb_video)
    SwitchButton mSbVideo;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.et_emergency_contact)
    EditText mEtEmergencyContact;
    @BindView(R.id.btn_emergency_save)
    Button mBtnEmergencySave;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.rl_emergency_contact)
    RelativeLayout mRlEmergencyContact;
    @BindView(R.id.rl_bin_version)
    RelativeLayout mRlBinVersion;
    @BindView(R.id.tv_close_check_hint)
    TextView mTvCloseCheckHint;
    @BindView(R.id.iv_close_check_hint)
    ImageView mIvCloseCheckHint;
    @BindView(R.id.rl_close_check_hint)
    RelativeLayout mRlCloseCheckHint;
    @BindView(R.id.fl_close_check)
    FrameLayout mFlCloseCheck;
    @BindView(R.id.rl_app_push)
    RelativeLayout mRlAppPush;
    @BindView(R.id.sb_app_push)
    SwitchButton mSbAppPush;
    @BindView(R.id.rl_door_bell_push)
    RelativeLayout mRlDoorBellPush;
    @BindView(R.id.sb_door_bell_push)
    SwitchButton mSbDoorBellPush;
    @BindView(R.id.rl_homes)
    RelativeLayout mRlHomes;
    @BindView(R.id.tv_home_name)
    TextView mTvHomeName;
    @BindView(R.id.rl_wx_push)
    RelativeLayout mRlWxPush;
    @BindView(R.id.fl_sync_close_check)
    FrameLayout mFlSyncCloseCheck;
    @BindView(R.id.tv_sync_close_check)
    TextView mTvSyncCloseCheck;
    @BindView(R.id.fl_sync_voice)
    FrameLayout mFlSyncVoice;
    @BindView(R.id.tv_sync_voice_level)
    TextView mTvSyncVoiceLevel;
    @BindView(R.id.fl_sync_doorbell)
    FrameLayout mFlSyncDoorbell;
    @BindView(R.id.tv_sync_doorbell_level)
    TextView mTvSyncDoorbellLevel;
    @BindView(R.id.fl_sync_open_door_mode)
    FrameLayout mFlSyncOpenDoorMode;
    @BindView(R.id.tv_sync_open_door_mode)
    TextView mTvSyncOpenDoorMode;
    @BindView(R.id.fl_sync_id_card)
    FrameLayout mFlSyncIdCard;
    @BindView(R.id.tv_sync_id_card)
    TextView mTvSyncIdCard;
    @BindView(R.id.fl_sync_electronic_lock)
    FrameLayout mFlSyncElectronicLock;
    @BindView(R.id.tv_sync_electronic_lock)
    TextView mTvSyncElectronicLock;
    @BindView(R.id.fl_sync_pwd)
    FrameLayout mFlSyncPwd;
    @BindView(R.id.tv_sync_pwd)
    TextView mTvSyncPwd;
    @BindView(R.id.fl_sync_key_check)
    FrameLayout mFlSyncKeyCheck;
    @BindView(R.id.tv_sync_key_check)
    TextView mTvSyncKeyCheck;
    @BindView(R.id.rl_sync_setting)
    RelativeLayout mRlSyncSetting;
    @BindView(R.id.rl_install_option)
    RelativeLayout mRlInstallOption;

    /**
     * Bundle key for the model code. initArgs reads it into mKinds, and each settings response
     * later overwrites that with the code the server sends.
     */
    public static final String BUNDLE_KIND = "BUNDLE_KIND";

    /**
     * Holds the volume popup, and after showHomeList also the home list popup. Each show replaces
     * the earlier reference.
     */
    private EasyPopup mVolumePopup;
    /**
     * Holds whichever of the open-door-mode or close-check popups was built last, since both show
     * methods assign it.
     */
    private EasyPopup mOpenDoorModePopup;

    /**
     * Taken from the launch bundle and put into the presenter and into every request bean sent
     * from this screen.
     */
    private long mLockId;
    /**
     * Replaced by the lock user id in each settings response, so requests after the first load use
     * the server's value.
     */
    private long mLockUserId;
    /**
     * Type constant of the last request built by updateSetting, taken from ReqUpdateSettingBean.
     */
    private int mType;
    /**
     * Home list from the last response. showHomeList and the home-name loop iterate it, so it must
     * be non-null once a response has arrived.
     */
    private List<RspGetSettingBean.HomesBean> mHomes;
    /**
     * Last known voice and bell volumes (0 to 3, see VOLUME_*) and close-check value. The popups
     * read them to tick the current row and overwrite them before sending.
     */
    private int mVoiceVolume, mBellVolume, mCloseCheck;
    /**
     * Combined open-door mode, 0 to 4. It is shown by setOpenDoorMode and passed on to the
     * install-option screen.
     */
    private int mCombineOpen;
    private long mHomeId;
    private int mIdCard;//是否允许刷卡开门
    /**
     * Model code that drives onLockFunction and the per-model switches. It must be non-null
     * whenever initPermission or showInstallOption run, because a switch on a null String throws.
     */
    private String mKinds;
    private String mPicUrl;
    EasyPopup mDelUserPopup;
    public static final String BUNDLE_PIC_URL = "BUNDLE_PIC_URL";

    /**
     * Volume levels as the server encodes them. setVolume maps each of the four to a label, and
     * any other value leaves the label unchanged.
     */
    private static final int VOLUME_CLOSE = 0;
    private static final int VOLUME_LOW = 1;
    private static final int VOLUME_MIDDLE = 2;
    private static final int VOLUME_HIGH = 3;
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    /**
     * Subscription of the 800 ms timer that starts the external app. It is set back to null when
     * the timer fires.
     */
    private Disposable mObs;
    private int mAppPush;
    private int mDoorBellPush;
    private EasyPopup mWxPopup;
    /**
     * Request code that lets onActivityResult recognize the return from the location settings
     * screen.
     */
    private int GPS_REQUEST_CODE = 1;
    private String mHardwareRevision;
    private int mKeyCheck;
    private int mShareMsg;
    private int mPwd;
    private int mElectronicLocked, mReceiveVideo;
    /**
     * Firmware threshold for gateway-function locks. Below it, the close-check row is an on/off
     * switch; at or above it, the row shows a hint label and opens a six-choice popup.
     */
    private static final String FIRMWARE = "1.0.22";
    /**
     * Holds "0" until getSettingSuccess copies the lock's revision. The showInstallOption pass run
     * from initWidget compares against this initial value.
     */
    private String mFirmwareRevision = "0";
    private LockDtoBean mLockDtoBean;
    /**
     * Set by openSyncHint when a compared value differs and syncing was requested. Nothing here
     * resets it, so once the sync banner is shown a later load does not hide it.
     */
    private boolean mNeedSyncSetting = false;
    private EditProjectDialog mSyncSettingHintDialog;
    private EditProjectDialog mInstallOptionWarningDialog;
    private EditProjectDialog mInstallOptionPwdDialog;
    /**
     * When 1, the app and doorbell push rows and the message push row are shown for gateway and
     * Wi-Fi locks. It stays 0 until the first settings response fills it.
     */
    private int mHasGateway;
    /**
     * Group type 1, 2 or 3 picks which rows each init method shows. In deleteLock it also decides
     * whether the whole lock or only this user is removed. The value 0 matches no case.
     */
    private int mGroupType;

    /**
     * Starts the screen with the caller's bundle copied into the intent extras. initArgs reads
     * LOCK_ID, GROUP_TYPE, LOCK_USER_ID, BUNDLE_KIND, BUNDLE_PIC_URL and BUNDLE_LOCK_DTO from it.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LockHighSettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {

        this.mLockId = bundle.getLong("LOCK_ID");
        // The local variable shadows the field, hence the this. prefix. A missing or zero
        // GROUP_TYPE leaves the field untouched instead of writing 0 into it.
        int mGroupType = bundle.getInt("GROUP_TYPE");
        if (mGroupType != 0) {
            this.mGroupType = mGroupType;
        }
        this.mLockUserId = bundle.getLong(LOCK_USER_ID);
        this.mKinds = bundle.getString(BUNDLE_KIND);
        this.mPicUrl = bundle.getString(BUNDLE_PIC_URL);
        // On the first visibility pass, before any response arrives, initLockGateway reads the
        // firmware revision from this DTO. For gateway locks with group type 1 or 2 it must
        // therefore be non-null.
        mLockDtoBean = (LockDtoBean) bundle.getSerializable("BUNDLE_LOCK_DTO");
        LogUtil.d("L-WL", "高级设置 mGroupType：" + this.mGroupType);
        // Returning true tells the base activity the arguments were accepted; no field is
        // validated here.
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is built from the ids read in initArgs. initData later attaches this view
        // to it and requests the settings.
        mPresenter = new LockHighSettingPresenter(this, mLockId, mLockUserId);

        // Saving the name hides the keyboard, sends the trimmed text and removes focusability.
        // This loses the focus, so the focus listener hides the button again.
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                updateName(mEtDeviceName.getText().toString().trim());
                mEtDeviceName.setFocusable(false);
            }
        });
        // Tapping the field gives back the focusability that onClickNoEdit and the save button
        // took away, then requests focus. The focus listener below then shows the save button.
        mEtDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtDeviceName.setFocusable(true);
                mEtDeviceName.setFocusableInTouchMode(true);
                mEtDeviceName.requestFocus();
                mEtDeviceName.findFocus();
            }
        });
        // The save button is visible only while the name field holds focus.
        mEtDeviceName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mBtnSave.setVisibility(View.VISIBLE);
                } else {
                    mBtnSave.setVisibility(View.GONE);
                }
            }
        });

        // Same flow as the name field, but for the emergency contact. The trimmed number goes to
        // updateEmergencyContact.
        mBtnEmergencySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                updateEmergencyContact(mEtEmergencyContact.getText().toString().trim());
                mEtEmergencyContact.setFocusable(false);
            }
        });
        mEtEmergencyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtEmergencyContact.setFocusable(true);
                mEtEmergencyContact.setFocusableInTouchMode(true);
                mEtEmergencyContact.requestFocus();
                mEtEmergencyContact.findFocus();
            }
        });
        mEtEmergencyContact.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mBtnEmergencySave.setVisibility(View.VISIBLE);
                } else {
                    mBtnEmergencySave.setVisibility(View.GONE);
                }
            }
        });


        // When the root layout gains focus, both save buttons are hidden, so moving focus off the
        // text fields always clears them.
        mRootMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBtnSave.setVisibility(View.GONE);
                    mBtnEmergencySave.setVisibility(View.GONE);
                }
            }
        });
        // This first visibility pass uses the bundle's kinds, group type and DTO.
        // getSettingSuccess repeats it with the server's values.
        initPermission();

        // Model capabilities come from the JSON saved by SaveUtil. A model with keyOpen 0 loses
        // the key-check row, and one with shutDoor 0 loses the close-check row; an unknown model
        // (null) keeps both.
        RspLockKindsFunSwitcherBean.ModelBean modelBean = getModelBean(mKinds);
        if (modelBean != null) {
            if (modelBean.getKeyOpen() == 0) {
                // 不支持钥匙开门
                mRlKeyCheck.setVisibility(View.GONE);
            }

            if (modelBean.getShutDoor() == 0) {
                // 不支持关门检测
                mRlCloseCheck.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // A lock function that matches none of the three cases leaves every row at its layout
        // default.
        switch (onLockFunction(mKinds)) {
            case FUNCTION_BLE://NB 锁 或者其他 (不是蓝牙或 wifi 锁)
                initLockNormal();
                break;
            case FUNCTION_GATEWAY://蓝牙锁
                initLockGateway();
                break;
            case FUNCTION_WIFI://wifi 锁
                initLockWifi();
                break;
        }

    }

    /**
     * 初始化 NB 锁 或者其他设备
     */
    private void initLockNormal() {
        // Groups 1 and 2 show the same rows, and only group 1 also evaluates the install option.
        // Group 3 hides both module blocks and the update row. The rows hidden after the switch
        // are hidden for every group type, including 0.
        LogUtil.d("L-WL", "硬件固件版本：" + mFirmwareRevision);
        switch (mGroupType) {
            case 1:
                mLlModuleTwo.setVisibility(View.VISIBLE);//设置入口
                mLlModuleThree.setVisibility(View.VISIBLE);//管理入口
                mRlVoice.setVisibility(View.VISIBLE);//语音播报
                mRlDoorbell.setVisibility(View.VISIBLE);//门铃设置
                mRlPwd.setVisibility(View.VISIBLE);//密码开锁
                mRlIdCard.setVisibility(View.VISIBLE);//允许刷卡
                mRlElectronicLock.setVisibility(View.VISIBLE);//允许电子锁
                showInstallOption();
                break;
            case 2:
                mLlModuleTwo.setVisibility(View.VISIBLE);//设置入口
                mLlModuleThree.setVisibility(View.VISIBLE);//管理入口
                mRlVoice.setVisibility(View.VISIBLE);//语音播报
                mRlDoorbell.setVisibility(View.VISIBLE);//门铃设置
                mRlPwd.setVisibility(View.VISIBLE);//密码开锁
                mRlIdCard.setVisibility(View.VISIBLE);//允许刷卡
                mRlElectronicLock.setVisibility(View.VISIBLE);//允许电子锁
                break;
            case 3:
                mLlModuleTwo.setVisibility(View.GONE);//设置入口
                mLlModuleThree.setVisibility(View.GONE);//管理入口
                mRlBinVersion.setVisibility(View.GONE);//查看更新信息
                break;
        }
        mRlGateway.setVisibility(View.GONE);//关联网关
        mRlCloseCheck.setVisibility(View.GONE);//关门检测
        mRlShareMsg.setVisibility(View.GONE);//异常关门自动加密
        mRlVideo.setVisibility(View.GONE);//接收客户视频
        mRlEmergencyContact.setVisibility(View.GONE);//紧急联系号码
        mRlAppPush.setVisibility(View.GONE);//APP 推送
        mRlDoorBellPush.setVisibility(View.GONE);//门铃推送
    }

    /**
     * 显示安装选项
     */

    private void showInstallOption() {
        // 未列出的型号默认显示
        int visible = 1;
        // Models not listed keep visible = 1 and always show the install option. For listed
        // models, the firmware must reach the model's threshold under
        // VersionComparedUtil.ipToLong. Example: kinds "0104" with firmware "1.0.07" falls below
        // "1.0.08", so visible becomes 0 and the row is hidden.
        switch (mKinds) {
            case "0101":
            case "1101":
                // For "0101" and "1101", the two rows are exclusive. Firmware at or above 1.0.14
                // hides the open-door-mode row and keeps the install option. Older firmware shows
                // the open-door-mode row and hides the install option.
                if (VersionComparedUtil.ipToLong(mFirmwareRevision) >= VersionComparedUtil.ipToLong("1.0.14")) {
                    mRlOpenDoorMode.setVisibility(View.GONE);
                } else {
                    mRlOpenDoorMode.setVisibility(View.VISIBLE);
                    visible = 0;
                }
                break;
            case "0102":
            case "1102":
                visible = VersionComparedUtil.ipToLong(mFirmwareRevision) >= VersionComparedUtil.ipToLong("1.0.28") ? 1 : 0;
                break;
            case "0104":
            case "1104":
                visible = VersionComparedUtil.ipToLong(mFirmwareRevision) >= VersionComparedUtil.ipToLong("1.0.08") ? 1 : 0;
                break;
            case "0106":
            case "0107":
                visible = VersionComparedUtil.ipToLong(mFirmwareRevision) >= VersionComparedUtil.ipToLong("1.0.06") ? 1 : 0;
                break;
        }
        // Any non-zero value shows the row. Only the four listed model groups can turn it to 0.
        if (visible != 0) {
            mRlInstallOption.setVisibility(View.VISIBLE);
        } else {
            mRlInstallOption.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化网关锁
     */

    private void initLockGateway() {

        // Group 1 shows the gateway and emergency rows and checks the install option. Group 2
        // shows the same setting rows but hides gateway and emergency. Group 3 hides the module
        // blocks. The Wi-Fi row is hidden in all three.
        switch (mGroupType) {
            case 1:
                mRlWifi.setVisibility(View.GONE);//配置 wifi
                mLlModuleTwo.setVisibility(View.VISIBLE);//设置入口
                mLlModuleThree.setVisibility(View.VISIBLE);//管理入口
                mRlGateway.setVisibility(View.VISIBLE);//关联网关
                mRlVoice.setVisibility(View.VISIBLE);//语音播报
                mRlDoorbell.setVisibility(View.VISIBLE);//门铃设置
                mRlCloseCheck.setVisibility(View.VISIBLE);//关门检测
                mRlPwd.setVisibility(View.VISIBLE);//密码开锁
                mRlIdCard.setVisibility(View.VISIBLE);//允许刷卡
                mRlElectronicLock.setVisibility(View.VISIBLE);//允许电子锁
                mRlShareMsg.setVisibility(View.VISIBLE);//异常关门自动加密
                mRlEmergencyContact.setVisibility(View.VISIBLE);//紧急联系号码
                // Gateway locks below FIRMWARE use the on/off switch and hide the hint label;
                // newer ones do the reverse. Example: "1.0.21" is below "1.0.22", so the switch
                // shows. This reads mLockDtoBean, so the DTO must be set.
                if (VersionComparedUtil.ipToLong(mLockDtoBean.getFirmwareRevision()) < VersionComparedUtil.ipToLong(FIRMWARE)) {//固件判断
                    mSbCloseCheck.setVisibility(View.VISIBLE);
                    mRlCloseCheckHint.setVisibility(View.GONE);
                } else {
                    mSbCloseCheck.setVisibility(View.GONE);
                    mRlCloseCheckHint.setVisibility(View.VISIBLE);
                }
                showInstallOption();
                break;
            case 2:
                mRlWifi.setVisibility(View.GONE);//配置 wifi
                mRlGateway.setVisibility(View.GONE);//配置关联网关
                mRlEmergencyContact.setVisibility(View.GONE);//紧急联系号码
                mLlModuleTwo.setVisibility(View.VISIBLE);//设置入口
                mLlModuleThree.setVisibility(View.VISIBLE);//管理入口
                mRlVoice.setVisibility(View.VISIBLE);//语音播报
                mRlDoorbell.setVisibility(View.VISIBLE);//门铃设置
                mRlCloseCheck.setVisibility(View.VISIBLE);//关门检测
                mRlPwd.setVisibility(View.VISIBLE);//密码开锁
                mRlIdCard.setVisibility(View.VISIBLE);//允许刷卡
                mRlElectronicLock.setVisibility(View.VISIBLE);//允许电子锁
                mRlShareMsg.setVisibility(View.VISIBLE);//异常关门自动加密
                if (VersionComparedUtil.ipToLong(mLockDtoBean.getFirmwareRevision()) < VersionComparedUtil.ipToLong(FIRMWARE)) {//固件判断
                    mSbCloseCheck.setVisibility(View.VISIBLE);
                    mRlCloseCheckHint.setVisibility(View.GONE);
                } else {
                    mSbCloseCheck.setVisibility(View.GONE);
                    mRlCloseCheckHint.setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                mRlWifi.setVisibility(View.GONE);//配置 wifi
                mRlGateway.setVisibility(View.GONE);//配置关联网关
                mRlEmergencyContact.setVisibility(View.GONE);//紧急联系号码
                mLlModuleTwo.setVisibility(View.GONE);//设置入口
                mLlModuleThree.setVisibility(View.GONE);//管理入口
                mRlBinVersion.setVisibility(View.GONE);//查看更新信息
                break;
        }
        // The receive-video row is hidden for every group type of this lock function.
        mRlVideo.setVisibility(View.GONE);//接收用户视频

        // This model override runs after the group switch, so it also hides the close-check row
        // that group 1 or 2 had just shown.
        if ("0106".equals(mKinds) || "0107".equals(mKinds)) {
            //该型号不支持关门检测
            mRlCloseCheck.setVisibility(View.GONE);
        }

        // The push rows follow mHasGateway alone. On the pass from initWidget they are hidden,
        // because mHasGateway is still 0.
        if (mHasGateway == 1) {
            mRlAppPush.setVisibility(View.VISIBLE);//APP 推送
            mRlDoorBellPush.setVisibility(View.VISIBLE);//门铃推送
        } else {
            mRlAppPush.setVisibility(View.GONE);//APP 推送
            mRlDoorBellPush.setVisibility(View.GONE);//门铃推送
        }
    }

    /**
     * 初始化 wifi 锁
     */

    private void initLockWifi() {
        // Like the gateway branch, except that group 1 shows the Wi-Fi configuration row and hides
        // the gateway row. Group 2 hides both, and no firmware check is made for the close-check
        // switch.
        switch (mGroupType) {
            case 1:
                mRlGateway.setVisibility(View.GONE);//配置关联网关
                mLlModuleTwo.setVisibility(View.VISIBLE);//设置入口
                mLlModuleThree.setVisibility(View.VISIBLE);//管理入口
                mRlWifi.setVisibility(View.VISIBLE);//配置 wifi
                mRlVoice.setVisibility(View.VISIBLE);//语音播报
                mRlDoorbell.setVisibility(View.VISIBLE);//门铃设置
                mRlCloseCheck.setVisibility(View.VISIBLE);//关门检测
                mRlPwd.setVisibility(View.VISIBLE);//密码开锁
                mRlIdCard.setVisibility(View.VISIBLE);//允许刷卡
                mRlElectronicLock.setVisibility(View.VISIBLE);//允许电子锁
                mRlShareMsg.setVisibility(View.VISIBLE);//异常关门自动加密
                mRlEmergencyContact.setVisibility(View.VISIBLE);//紧急联系号码
                showInstallOption();
                break;
            case 2:
                mRlWifi.setVisibility(View.GONE);//配置 wifi
                mRlGateway.setVisibility(View.GONE);//配置关联网关
                mRlEmergencyContact.setVisibility(View.GONE);//紧急联系号码
                mLlModuleTwo.setVisibility(View.VISIBLE);//设置入口
                mLlModuleThree.setVisibility(View.VISIBLE);//管理入口
                mRlVoice.setVisibility(View.VISIBLE);//语音播报
                mRlDoorbell.setVisibility(View.VISIBLE);//门铃设置
                mRlCloseCheck.setVisibility(View.VISIBLE);//关门检测
                mRlPwd.setVisibility(View.VISIBLE);//密码开锁
                mRlIdCard.setVisibility(View.VISIBLE);//允许刷卡
                mRlElectronicLock.setVisibility(View.VISIBLE);//允许电子锁
                mRlShareMsg.setVisibility(View.VISIBLE);//异常关门自动加密
                break;
            case 3:
                mRlGateway.setVisibility(View.GONE);//配置关联网关
                mRlEmergencyContact.setVisibility(View.GONE);//紧急联系号码
                mRlWifi.setVisibility(View.GONE);//配置 wifi
                mLlModuleTwo.setVisibility(View.GONE);//设置入口
                mLlModuleThree.setVisibility(View.GONE);//管理入口
                mRlBinVersion.setVisibility(View.GONE);//查看更新信息
                break;
        }
        mRlVideo.setVisibility(View.GONE);//接收用户视频

        // This model override runs after the group switch and hides the close-check row whatever
        // the group type set.
        if ("0108".equals(mKinds)) {
            //该型号不支持关门检测
            mRlCloseCheck.setVisibility(View.GONE);
        }
        if (mHasGateway == 1) {
            mRlAppPush.setVisibility(View.VISIBLE);//APP 推送
            mRlDoorBellPush.setVisibility(View.VISIBLE);//门铃推送
        } else {
            mRlAppPush.setVisibility(View.GONE);//APP 推送
            mRlDoorBellPush.setVisibility(View.GONE);//门铃推送
        }
    }

    /**
     * This method is also run again by the sync hint dialog. Each run attaches the view again and
     * asks the presenter for fresh settings.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        getSetting();
    }

    @SuppressLint("CheckResult")
    private void getSetting() {
        // The result arrives asynchronously through getSettingSuccess, or through onError on
        // failure.
        mPresenter.getSetting();
    }

    @Override
    public void getSettingSuccess(RspGetSettingBean rspGetSettingBean, boolean isClick, int syncSetting) {
        // isClick decides whether switch changes made later by the user are sent to the server.
        // syncSetting equal to 1 lets value mismatches raise the sync banner.
        LogUtil.d(TAG, getClass().getName() + " =====LLLLL===== " + rspGetSettingBean.toString());
        // The response's DTO, kinds, revisions and group type replace the launch values before
        // initPermission runs again near the end of this method.
        mLockDtoBean = rspGetSettingBean.getLockDto();
        mHardwareRevision = mLockDtoBean.getHardwareRevision();
        mFirmwareRevision = mLockDtoBean.getFirmwareRevision();
        mEtDeviceName.setText(mLockDtoBean.getName());
        mKinds = mLockDtoBean.getKinds();
        final RspGetSettingBean.LockDiffDtoBean lockDiffDtoBean = rspGetSettingBean.getLockDiffDto();
        mGroupType = rspGetSettingBean.getGroupType();

        // Every later request, such as updateReceiveVideo or deleteLock, uses this user id instead
        // of the one from the bundle.
        mLockUserId = rspGetSettingBean.getLockUserId();
        mVoiceVolume = rspGetSettingBean.getVoiceVolume();
        setVolume(mTvVoiceLevel, rspGetSettingBean.getVoiceVolume());
        mBellVolume = rspGetSettingBean.getBellVolume();
        setVolume(mTvDoorbellLevel, rspGetSettingBean.getBellVolume());
        // openMode sets each switch and returns 1 only for server value 1. Any other value is
        // stored as 0, and values other than 0 or 1 leave the switch as it was.
        mIdCard = openMode(mSbIdCard, rspGetSettingBean.getIdCard());
        mReceiveVideo = openMode(mSbVideo, rspGetSettingBean.getReceiveVideo());
        mAppPush = openMode(mSbAppPush, rspGetSettingBean.getAppPush());
        mDoorBellPush = openMode(mSbDoorBellPush, rspGetSettingBean.getBellPush());
        mPwd = openMode(mSbPwd, rspGetSettingBean.getPwdOpenDoor());
        mElectronicLocked = openMode(mSbElectronicLock, rspGetSettingBean.getElectronicLocked());
        mShareMsg = openMode(mSbShareMsg, rspGetSettingBean.getShareMsg());
        mHomes = rspGetSettingBean.getHomes();
        mHomeId = rspGetSettingBean.getHomeId();
        mHasGateway = rspGetSettingBean.getHasGateway();
        mCombineOpen = rspGetSettingBean.getCombineOpen();
        mKeyCheck = openMode(mSbKeyCheck, rspGetSettingBean.getKeyOpen());
        // Only gateway locks below FIRMWARE treat close-check as a switch. Everywhere else the raw
        // value, 0 to 5, is kept and shown through setCloseCheck.
        if (onLockFunction(mKinds) == FUNCTION_GATEWAY && VersionComparedUtil.ipToLong(mLockDtoBean.getFirmwareRevision()) < VersionComparedUtil.ipToLong(FIRMWARE)) {
            //蓝牙锁&固件版本低于1.0.22
            mCloseCheck = openMode(mSbCloseCheck, rspGetSettingBean.getShutDoorDetect());
        } else {
            mCloseCheck = rspGetSettingBean.getShutDoorDetect();
        }

        // Same mapping as setOpenDoorMode. Values outside 0 to 4 leave the label as it was.
        switch (mCombineOpen) {
            case 0:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_normal);
                break;
            case 1:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_1);
                break;
            case 2:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_2);
                break;
            case 3:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_3);
                break;
            case 4:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_4);
                break;
        }
        setCloseCheck(mCloseCheck);

        // The label takes the name of the home whose id matches. If no home matches, the label
        // keeps its old text.
        for (RspGetSettingBean.HomesBean homesBean : mHomes) {
            if (homesBean.getHomeId() == rspGetSettingBean.getHomeId()) {
                mTvHomeName.setText(homesBean.getHomeName());
            }
        }

        // The switch listeners are attached after the openMode calls above, so on the first load
        // the checked states set by code do not trigger them. On a repeated load, the previous
        // call's listeners are still attached while openMode runs, and only then are they
        // replaced.
        mSbIdCard.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                mIdCard = 1;
                mSbIdCard.setBackColorRes(R.color.sb_bg);
            } else {
                mIdCard = 0;
                mSbIdCard.setBackColorRes(R.color.line);
            }
            // When isClick is false, the switch still updates its field and colour, but nothing is
            // sent.
            if (isClick) {
                updateSetting(ReqUpdateSettingBean.ID_CARD_DOOR, mIdCard);
            }
        }));

        mSbVideo.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                mReceiveVideo = 1;
                mSbVideo.setBackColorRes(R.color.sb_bg);
            } else {
                mReceiveVideo = 0;
                mSbVideo.setBackColorRes(R.color.line);
            }
            if (isClick) {
                updateReceiveVideo(mReceiveVideo);
            }
        }));

        mSbCloseCheck.setOnCheckedChangeListener(((buttonView, isChecked) -> {

            onClickNoEdit();
            if (isChecked) {
                mCloseCheck = 1;
                mSbCloseCheck.setBackColorRes(R.color.sb_bg);
            } else {
                mCloseCheck = 0;
                mSbCloseCheck.setBackColorRes(R.color.line);
            }
            if (isClick) {
                updateSetting(ReqUpdateSettingBean.CLOSE_DOOR, mCloseCheck);
            }
        }));

        mSbPwd.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                mPwd = 1;
                mSbPwd.setBackColorRes(R.color.sb_bg);
            } else {
                mPwd = 0;
                mSbPwd.setBackColorRes(R.color.line);
            }
            if (isClick) {
                updateSetting(ReqUpdateSettingBean.PWD_DOOR, mPwd);
            }
        }));

        mSbElectronicLock.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                mElectronicLocked = 1;
                mSbElectronicLock.setBackColorRes(R.color.sb_bg);
            } else {
                mElectronicLocked = 0;
                mSbElectronicLock.setBackColorRes(R.color.line);
            }
            if (isClick) {
                updateSetting(ReqUpdateSettingBean.ELECTRONIC_LOCKED, mElectronicLocked);
            }
        }));

        mSbShareMsg.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                mShareMsg = 1;
                mSbShareMsg.setBackColorRes(R.color.sb_bg);
            } else {
                mShareMsg = 0;
                mSbShareMsg.setBackColorRes(R.color.line);
            }
            // Unlike the other switches, this one sends through the presenter without checking
            // isClick, passing the lock id, the user id and the new 0/1 value.
            mPresenter.updateShareMsg(mLockId, mLockUserId, mShareMsg);
        }));
        mSbKeyCheck.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                mKeyCheck = 1;
                mSbKeyCheck.setBackColorRes(R.color.sb_bg);
            } else {
                mKeyCheck = 0;
                mSbKeyCheck.setBackColorRes(R.color.line);
            }
            if (isClick) {
                updateSetting(ReqUpdateSettingBean.OPEN_KEY_CHECK, mKeyCheck);
            }
        }));

        mSbAppPush.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                // Without notification permission, checkNotifySetting opens the permission dialog
                // and the switch is forced back off. That call can run this listener again with
                // isChecked false, which stores 0 and may send it.
                if (!checkNotifySetting()) {
                    // 没有开启通知栏权限，不让开启
                    mSbAppPush.setChecked(false);
                    return;
                }
                mAppPush = 1;
                mSbAppPush.setBackColorRes(R.color.sb_bg);

            } else {
                mAppPush = 0;
                mSbAppPush.setBackColorRes(R.color.line);
            }
            if (isClick) {
                // Push changes go through the result bean: type 1 is the app push and type 2 the
                // doorbell push, always with result 1 and the new 0/1 as value.
                ReqUpdateSettingResultBean reqUpdateSettingResultBean = new ReqUpdateSettingResultBean();
                reqUpdateSettingResultBean.setLockId(mLockId);
                reqUpdateSettingResultBean.setResult(1);
                reqUpdateSettingResultBean.setType(1);
                reqUpdateSettingResultBean.setValue(mAppPush);
                mPresenter.updateSettingResult(reqUpdateSettingResultBean);
            }
        }));

        mSbDoorBellPush.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            onClickNoEdit();
            if (isChecked) {
                if (!checkNotifySetting()) {
                    // 没有开启通知栏权限，不让开启
                    mSbDoorBellPush.setChecked(false);
                    return;
                }
                mDoorBellPush = 1;
                mSbDoorBellPush.setBackColorRes(R.color.sb_bg);
            } else {
                mDoorBellPush = 0;
                mSbDoorBellPush.setBackColorRes(R.color.line);
            }
            if (isClick) {
                ReqUpdateSettingResultBean reqUpdateSettingResultBean = new ReqUpdateSettingResultBean();
                reqUpdateSettingResultBean.setLockId(mLockId);
                reqUpdateSettingResultBean.setResult(1);
                reqUpdateSettingResultBean.setType(2);
                reqUpdateSettingResultBean.setValue(mDoorBellPush);
                mPresenter.updateSettingResult(reqUpdateSettingResultBean);
            }
        }));

        // The emergency contact field is filled on every load, which overwrites any unsaved text
        // in it.
        mEtEmergencyContact.setText(rspGetSettingBean.getEmergencyContact());

        // The second visibility pass now sees the server's kinds, group type, firmware and
        // mHasGateway, so the push rows and install option reflect the real lock.
        initPermission();
        // For Wi-Fi locks, each value the lock reports in lockDiffDto is compared with the stored
        // one. A mismatch shows that row's sync marker and, when syncSetting is 1, the sync banner
        // as well.
        if (onLockFunction(mKinds) == FUNCTION_WIFI) {//只要WIFI 锁需要开启同步设置
            final int idCard = lockDiffDtoBean.getIdCard();//是否允许刷卡开门
            final int pwdOpenDoor = lockDiffDtoBean.getPwdOpenDoor();//密码开门
            final int shutDoorDetect = lockDiffDtoBean.getShutDoorDetect();//关门检测
            final int voiceVolume = lockDiffDtoBean.getVoiceVolume();//语音音量
            final int bellVolume = lockDiffDtoBean.getBellVolume();//门铃音量
            final int combineOpen = lockDiffDtoBean.getCombineOpen();//组合开门状态
            final int keyOpen = lockDiffDtoBean.getKeyOpen();//钥匙解锁

            openSyncHint(idCard, rspGetSettingBean.getIdCard(), mFlSyncIdCard, syncSetting);
            openSyncHint(pwdOpenDoor, rspGetSettingBean.getPwdOpenDoor(), mFlSyncPwd, syncSetting);
            openSyncHint(shutDoorDetect, rspGetSettingBean.getShutDoorDetect(), mFlSyncCloseCheck, syncSetting);
            openSyncHint(voiceVolume, rspGetSettingBean.getVoiceVolume(), mFlSyncVoice, syncSetting);
            openSyncHint(bellVolume, rspGetSettingBean.getBellVolume(), mFlSyncDoorbell, syncSetting);
            openSyncHint(combineOpen, rspGetSettingBean.getCombineOpen(), mFlSyncOpenDoorMode, syncSetting);
            openSyncHint(keyOpen, rspGetSettingBean.getKeyOpen(), mFlSyncKeyCheck, syncSetting);

            // The banner is hidden only when no mismatch has ever set mNeedSyncSetting. Since the
            // flag is sticky, a banner shown once stays visible.
            if (!mNeedSyncSetting) {
                mRlSyncSetting.setVisibility(View.GONE);
            }
        }
        // The message push row needs both a Wi-Fi or gateway lock function and mHasGateway equal
        // to 1. Every other case hides it.
        if (onLockFunction(mKinds) == FUNCTION_WIFI || onLockFunction(mKinds) == FUNCTION_GATEWAY) {//只要WIFI 锁&&蓝牙锁才显示
            if (mHasGateway == 1) {
                mRlWxPush.setVisibility(View.VISIBLE);//微信推送
            } else {
                mRlWxPush.setVisibility(View.GONE);
            }
        } else {
            mRlWxPush.setVisibility(View.GONE);
        }

    }

    /**
     * 检查通知权限
     */
    private boolean checkNotifySetting() {
        // Returns true right away when notifications are enabled. Otherwise it opens the dialog
        // that leads to the system push settings, and returns false so the caller rejects the
        // switch change.
        if (NotificationUtils.isNotificationEnabled(this)) {
            // 已开启通知权限
            return true;
        }
        openNotifyDialog();
        return false;
    }

    /**
     * 是否开启通知栏弹窗
     */
    private void openNotifyDialog() {
        // The custom layout is put into the window after show(). The buttons belong to that
        // inflated view, so their listeners are set on it and not through the builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_notif_dialog, null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(R.string.label_LockHighSettingActivity_notify);

        Button bt_cancel = view.findViewById(R.id.btn_cancel);
        Button bt_submit = view.findViewById(R.id.btn_submit);
        bt_cancel.setText(R.string.label_notiy_cancel);
        bt_submit.setText(R.string.label_notiy_submit);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // After closing the dialog, the confirm button opens the notification settings
                // through NotificationUtils. The switch stays off until the user toggles it again.
                NotificationUtils.openPush(LockHighSettingActivity.this);
            }
        });
    }

    /**
     * 设置同步提示 checkSetting:同步设置值
     */
    private void openSyncHint(int checkSetting, int usingSetting, View view, int syncSetting) {
        // Example: the lock reports checkSetting 1 while the stored usingSetting is 0, so the
        // row's marker becomes visible. With syncSetting 1 the banner is also shown and the flag
        // is set; with syncSetting 0 only the marker appears. Equal values hide the marker.
        view.setVisibility(checkSetting != usingSetting ? View.VISIBLE : View.GONE);
        if (checkSetting != usingSetting && syncSetting == 1) {//如果不同就是联锁指令异常 要显示
            mRlSyncSetting.setVisibility(View.VISIBLE);
            mNeedSyncSetting = true;
        }
    }

    @OnClick({R.id.fl_back, R.id.rl_device_info, R.id.rl_bin_version,
            R.id.rl_voice, R.id.rl_doorbell, R.id.rl_gateway, R.id.rl_wifi,
            R.id.rl_open_door_mode, R.id.rl_close_check, R.id.rl_del_lock, R.id.rl_homes,
            R.id.rl_wx_push, R.id.fl_sync_close_check, R.id.fl_sync_voice,
            R.id.fl_sync_doorbell, R.id.fl_sync_open_door_mode, R.id.fl_sync_id_card,
            R.id.fl_sync_electronic_lock, R.id.fl_sync_pwd, R.id.fl_sync_key_check,
            R.id.rl_sync_setting, R.id.rl_install_option})
    public void onViewClicked(View view) {

        // Most branches first call onClickNoEdit to drop text focus. The Wi-Fi push row, the sync
        // markers, the install option and the close-check row do not.
        switch (view.getId()) {
            case R.id.fl_back:
                onClickNoEdit();
                finish();
                break;
            case R.id.rl_sync_setting:
                onClickNoEdit();
                mPresenter.syncSetting();
                break;
            case R.id.rl_device_info:
                onClickNoEdit();
                // Navigation to the info and update screens happens only when
                // CustomClickUtil.isFastClick returns true.
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    // Each target screen reads its own key names, so this one receives
                    // KEY_GROUP_TYPE rather than the GROUP_TYPE key used by initArgs here.
                    bundle.putInt("KEY_GROUP_TYPE", mGroupType);
                    DeviceInfoActivity.show(this, bundle);
                }
                break;
            case R.id.rl_bin_version:
                onClickNoEdit();
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putString("BUNDLE_KINDS", mKinds);
                    VersionUpdateActivity.show(LockHighSettingActivity.this, bundle);
                }
                break;
            case R.id.rl_voice:
                onClickNoEdit();
                showVolumeList(mTvVoiceLevel, mVoiceVolume, 1);
                break;
            case R.id.rl_doorbell:
                onClickNoEdit();
                showVolumeList(mTvDoorbellLevel, mBellVolume, 2);
                break;
            case R.id.rl_wifi: {//WiFi
                onClickNoEdit();
                // The Wi-Fi setup screen gets the gateway flag from the DTO instead of
                // mHasGateway, together with the picture url from the launch bundle.
                Bundle bundle = new Bundle();
                bundle.putLong("BUNDLE_LOCKID", mLockId);
                bundle.putInt("BUNDLE_RETURN", 1);
                bundle.putString("BUNDLE_KINDS", mKinds);
                bundle.putInt("BUNDLE_HAS_GATEWAY", mLockDtoBean.getHasGateway());
                bundle.putString("BUNDLE_PIC_URL", mPicUrl);
                WirelessNetWorkActivity.show(LockHighSettingActivity.this, bundle);
                break;
            }
            case R.id.rl_gateway://关联网关
                onClickNoEdit();
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("KEY_NOW_LOCK_USER_ID", mLockUserId);
                    bundle.putLong("KEY_LOCKID", mLockId);
                    bundle.putString("KEY_KINDS", mKinds);
                    bundle.putInt("KEY_BIND_TYPE", 1);
                    BindGatewayActivity.show(LockHighSettingActivity.this, bundle);
                }
                break;
            case R.id.rl_close_check: {//关门检测
                //蓝牙锁&&固件版本低于1.0.22
                if (onLockFunction(mKinds) == FUNCTION_GATEWAY && VersionComparedUtil.ipToLong(mLockDtoBean.getFirmwareRevision()) < VersionComparedUtil.ipToLong(FIRMWARE)) {
                    return;
                } else {
                    showCloseCheckPop(mCloseCheck);
                }
                break;
            }
            case R.id.rl_open_door_mode:
                onClickNoEdit();
                showOpenDoorModePop(mCombineOpen);
                break;
            case R.id.rl_del_lock:
                onClickNoEdit();
                showDelLock();
                break;
            case R.id.rl_homes:
                onClickNoEdit();
                showHomeList();
                break;
            case R.id.rl_wx_push:
                showWxShare();
                break;
            // All eight sync markers open the same hint dialog; none of them sends anything by
            // itself.
            case R.id.fl_sync_close_check:
            case R.id.fl_sync_voice:
            case R.id.fl_sync_doorbell:
            case R.id.fl_sync_open_door_mode:
            case R.id.fl_sync_id_card:
            case R.id.fl_sync_electronic_lock:
            case R.id.fl_sync_pwd:
            case R.id.fl_sync_key_check:
                openSyncSettingHintDialog();
                break;
            case R.id.rl_install_option:
                openInstallOption();
                break;
        }

    }

    private void showWxShare() {
        // Builds a centered, dimmed popup of fixed width with three setup steps. Its button copies
        // an account name to the clipboard and then starts the external messaging app.
        mWxPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_push_wx)
                .setOnViewListener((view, mPopup) -> {
                    final TextView txv_one = view.findViewById(R.id.txv_wx_one);
                    final TextView txv_two = view.findViewById(R.id.txv_wx_two);
                    final TextView txv_three = view.findViewById(R.id.txv_wx_three);
                    final Button btn_set = view.findViewById(R.id.btn_wx_set);
                    final ImageView iv_close = view.findViewById(R.id.iv_wx_close);
                    RelativeLayout rl_push_bg = view.findViewById(R.id.rl_push_bg);
                    ImageView ivPushWx = view.findViewById(R.id.iv_push_wx);
                    rl_push_bg.setBackground("smartlock".equals("smartlock") ? ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ic_wx_bg) : ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ug_ic_wx_bg));
                    ivPushWx.setBackground("smartlock".equals("smartlock")?ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.iv_wx):ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ug_iv_wx));
                    btn_set.setBackground("smartlock".equals("smartlock")?ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ic_bt_wx):ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ug_ic_bt_wx));
                    txv_one.setText("smartlock".equals("smartlock") ? "1.关注’安达服务‘公众号" : " 1.关注’星辰服务‘公众号");
                    txv_two.setText("smartlock".equals("smartlock") ? "2.点击智能控制 ‘账号关联’ 绑定安达APP账号" : " 2.点击智能控制 ‘账号关联’ 绑定星辰智能APP账号");
                    txv_three.setText("3.在消息设置中打开 '门锁消息'");
                    btn_set.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The package check runs on every button press, so installing the app
                            // while the popup is open is picked up.
                            boolean weixinAvilible = isWeixinAvilible(LockHighSettingActivity.this);
                            if (weixinAvilible) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setText("smartlock".equals("smartlock") ? "安达服务" : "星辰服务");
                                ToastUtil.showToast("已复制微信公众号,马上去关注吧");
                                // Observable.timer emits on an RxJava background scheduler, so
                                // dismissing the popup is posted to the UI thread. The delay gives
                                // the toast time to show before the app starts.
                                mObs = Observable.timer(800, TimeUnit.MILLISECONDS)
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mWxPopup.dismiss();
                                                    }
                                                });
                                                Intent intent = new Intent();
                                                // The explicit component names the app's launcher
                                                // activity. The new-task flag puts that app in its
                                                // own task.
                                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                                intent.setAction(Intent.ACTION_MAIN);
                                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setComponent(cmp);
                                                startActivity(intent);

                                                // Clearing the field after firing means mObs is
                                                // non-null only while the 800 ms delay is pending.
                                                mObs = null;
                                            }
                                        });

                            } else {
                                ToastUtil.showToast("您还没有微信，请先去应用市场下载微信");
                            }
                        }
                    });

                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mWxPopup.dismiss();
                        }
                    });

                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mWxPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 检测微信
     */

    public boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact package-name match. A null list or no match
        // gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    private void showCloseCheckPop(int closeCheck) {
        // Popup with six close-check rows, values 0 to 5. Each row ticks itself, stores the value,
        // updates the hint label, closes the popup and sends CLOSE_DOOR with that value.
        mOpenDoorModePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_close_check)
                .setOnViewListener((view, mPopup) -> {
                    final RelativeLayout rlNormal = view.findViewById(R.id.rl_normal);
                    final RelativeLayout rl_one = view.findViewById(R.id.rl_one);
                    final RelativeLayout rl_two = view.findViewById(R.id.rl_two);
                    final RelativeLayout rl_three = view.findViewById(R.id.rl_three);
                    final RelativeLayout rl_four = view.findViewById(R.id.rl_four);
                    final RelativeLayout rl_five = view.findViewById(R.id.rl_five);
                    final ImageView ivNormal = view.findViewById(R.id.iv_normal_yes);
                    final ImageView ivOne = view.findViewById(R.id.iv_one_yes);
                    final ImageView ivTwo = view.findViewById(R.id.iv_two_yes);
                    final ImageView ivThree = view.findViewById(R.id.iv_three_yes);
                    final ImageView ivFour = view.findViewById(R.id.iv_four_yes);
                    final ImageView ivFive = view.findViewById(R.id.iv_five_yes);

                    // The value-0 row is wired through ThirdOptionClickListener, built with this
                    // activity, the six tick views and the popup; the other rows use lambdas.
                    rlNormal.setOnClickListener(new ThirdOptionClickListener(this, ivNormal, ivOne, ivTwo, ivThree, ivFour, ivFive, mPopup));
                    rl_one.setOnClickListener(view12 -> {
                        showIvYes(ivOne, ivNormal, ivTwo, ivThree, ivFour, ivFive);
                        mCloseCheck = 1;
                        setCloseCheck(1);
                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.CLOSE_DOOR, 1);

                    });
                    rl_two.setOnClickListener(view13 -> {
                        showIvYes(ivTwo, ivOne, ivNormal, ivThree, ivFour, ivFive);
                        mCloseCheck = 2;
                        setCloseCheck(2);
                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.CLOSE_DOOR, 2);

                    });
                    rl_three.setOnClickListener(view13 -> {
                        showIvYes(ivThree, ivOne, ivTwo, ivNormal, ivFour, ivFive);
                        mCloseCheck = 3;
                        setCloseCheck(3);

                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.CLOSE_DOOR, 3);

                    });
                    rl_four.setOnClickListener(view12 -> {
                        showIvYes(ivFour, ivThree, ivOne, ivTwo, ivNormal, ivFive);
                        mCloseCheck = 4;
                        setCloseCheck(4);

                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.CLOSE_DOOR, 4);

                    });
                    rl_five.setOnClickListener(view1 -> {
                        showIvYes(ivFive, ivThree, ivOne, ivTwo, ivFour, ivNormal);
                        mCloseCheck = 5;
                        setCloseCheck(5);

                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.CLOSE_DOOR, 5);
                    });

                    // The row ticked at open comes from the value passed in. A value outside 0 to
                    // 5 leaves every tick as the layout defines it.
                    switch (closeCheck) {
                        case 0:
                            showIvYes(ivNormal, ivOne, ivTwo, ivThree, ivFour, ivFive);
                            break;
                        case 1:
                            showIvYes(ivOne, ivNormal, ivTwo, ivThree, ivFour, ivFive);
                            break;
                        case 2:
                            showIvYes(ivTwo, ivOne, ivNormal, ivThree, ivFour, ivFive);
                            break;
                        case 3:
                            showIvYes(ivThree, ivOne, ivTwo, ivNormal, ivFour, ivFive);
                            break;
                        case 4:
                            showIvYes(ivFour, ivThree, ivOne, ivTwo, ivNormal, ivFive);
                            break;
                        case 5:
                            showIvYes(ivFive, ivOne, ivTwo, ivThree, ivFour, ivNormal);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mOpenDoorModePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * "Normal" row of the close-check popup (ThirdOptionClickListener).
     */
    void _lambda$null$10$LockHighSettingActivity(ImageView ivNormal, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, ImageView ivFive, EasyPopup mPopup, View view1) {
        // Same steps as the rows for 1 to 5, but with value 0: tick, store, relabel, dismiss, then
        // send CLOSE_DOOR 0.
        showIvYes(ivNormal, ivOne, ivTwo, ivThree, ivFour, ivFive);
        mCloseCheck = 0;
        setCloseCheck(0);
        mPopup.dismiss();
        updateSetting(ReqUpdateSettingBean.CLOSE_DOOR, 0);
    }

    private void setCloseCheck(int closeCheck) {
        // Label text for the six close-check values. Any other value keeps the current text.
        switch (closeCheck) {
            case 0:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_normal);
                break;
            case 1:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_1);
                break;
            case 2:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_2);
                break;
            case 3:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_3);
                break;
            case 4:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_4);
                break;
            case 5:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_5);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void updateReceiveVideo(int value) {
        // Receive-video changes go through their own request bean, which also carries the lock
        // user id. Success shows the "设置成功" toast.
        ReqUpdateReceiveVideoBean reqUpdateReceiveVideoBean = new ReqUpdateReceiveVideoBean();
        reqUpdateReceiveVideoBean.setLockId(mLockId);
        reqUpdateReceiveVideoBean.setLockUserId(mLockUserId);
        reqUpdateReceiveVideoBean.setValue(value);
        mPresenter.updateReceiveVideo(reqUpdateReceiveVideoBean);
    }

    @SuppressLint("CheckResult")
    private void updateSetting(int type, int value) {
        // The type is saved in mType before the bean is built and handed to the presenter together
        // with the type. All setting types in this screen go through here.
        this.mType = type;
        ReqUpdateSettingBean reqUpdateSetting = new ReqUpdateSettingBean();
        reqUpdateSetting.setLockId(mLockId);
        reqUpdateSetting.setType(mType);
        reqUpdateSetting.setValue(value);
        mPresenter.updateSetting(reqUpdateSetting, mType);

    }

    @SuppressLint("CheckResult")
    private void updateEmergencyContact(String number) {
        // The save button is hidden before sending. An empty string is sent as-is, since nothing
        // here checks the number.
        mBtnEmergencySave.setVisibility(View.GONE);
        ReqUpdateEmergencyContactBean reqUpdateEmergencyContactBean = new ReqUpdateEmergencyContactBean();
        reqUpdateEmergencyContactBean.setLockId(mLockId);
        reqUpdateEmergencyContactBean.setEmergencyContact(number);
        mPresenter.updateEmergencyContact(reqUpdateEmergencyContactBean);
    }

    @SuppressLint("CheckResult")
    private void updateName(String name) {
        // An empty trimmed name is sent unchanged; the request carries only the lock id and the
        // name.
        mBtnSave.setVisibility(View.GONE);
        ReqUpdateNameBean reqUpdateNameBean = new ReqUpdateNameBean();
        reqUpdateNameBean.setLockId(mLockId);
        reqUpdateNameBean.setName(name);
        mPresenter.updateName(reqUpdateNameBean);
    }

    private void setOpenDoorMode(int combineOpen) {
        // Used by the open-door-mode popup rows. Values outside 0 to 4 keep the current label.
        switch (combineOpen) {
            case 0:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_normal);
                break;
            case 1:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_1);
                break;
            case 2:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_2);
                break;
            case 3:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_3);
                break;
            case 4:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_4);
                break;
        }
    }

    private void setVolume(TextView volumeView, int volume) {
        // Example: volume 2 matches VOLUME_MIDDLE and shows the MIDDLE string. Both volume labels
        // share this mapping.
        switch (volume) {
            case VOLUME_CLOSE:
                volumeView.setText(R.string.label_LockHighSettingActivity_micro);
                break;
            case VOLUME_LOW:
                volumeView.setText(R.string.label_LockHighSettingActivity_low);
                break;
            case VOLUME_MIDDLE:
                volumeView.setText(R.string.label_LockHighSettingActivity_MIDDLE);
                break;
            case VOLUME_HIGH:
                volumeView.setText(R.string.label_LockHighSettingActivity_high);
                break;
        }
    }

    private int openMode(SwitchButton switchButton, int mode) {
        // Example: mode 1 checks the switch, paints it with sb_bg and returns 1. Mode 0 unchecks
        // it, paints it with line and returns 0. Mode 2 touches nothing and returns 0.
        int isOpen = 0;
        switch (mode) {
            case 0:
                switchButton.setChecked(false);
                switchButton.setBackColorRes(R.color.line);
                break;
            case 1:
                switchButton.setChecked(true);
                switchButton.setBackColorRes(R.color.sb_bg);
                isOpen = 1;
                break;
        }
        return isOpen;
    }

    private void showOpenDoorModePop(int combineOpen) {
        // Popup with five open-door modes, 0 to 4. Each row ticks itself, stores mCombineOpen,
        // updates the label, closes the popup and sends OPEN_DOOR_MODE with its value.
        mOpenDoorModePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_open_door_mode)
                .setOnViewListener((view, mPopup) -> {
                    final RelativeLayout rlNormal = view.findViewById(R.id.rl_normal);
                    final RelativeLayout rl_one = view.findViewById(R.id.rl_one);
                    final RelativeLayout rl_two = view.findViewById(R.id.rl_two);
                    final RelativeLayout rl_three = view.findViewById(R.id.rl_three);
                    final RelativeLayout rl_four = view.findViewById(R.id.rl_four);
                    final ImageView ivNormal = view.findViewById(R.id.iv_normal_yes);
                    final ImageView ivOne = view.findViewById(R.id.iv_one_yes);
                    final ImageView ivTwo = view.findViewById(R.id.iv_two_yes);
                    final ImageView ivThree = view.findViewById(R.id.iv_three_yes);
                    final ImageView ivFour = view.findViewById(R.id.iv_four_yes);

                    //硬件版本为 1.1 时隐藏第四种开门模式
                    if (mHardwareRevision != null && VersionComparedUtil.ipToLong("1.1") == VersionComparedUtil.ipToLong(mHardwareRevision)) {
                        // A hardware revision equal to "1.1" under ipToLong hides the fourth mode.
                        // A null revision, meaning no response has arrived yet, keeps it visible.
                        rl_four.setVisibility(View.GONE);
                    } else {
                        rl_four.setVisibility(View.VISIBLE);
                    }
                    // The mode-0 row is wired through SecondOptionClickListener with the five tick
                    // views and the popup.
                    rlNormal.setOnClickListener(new SecondOptionClickListener(this, ivNormal, ivOne, ivTwo, ivThree, ivFour, mPopup));
                    rl_one.setOnClickListener(view12 -> {
                        showIvYes(ivOne, ivNormal, ivTwo, ivThree, ivFour);
                        mCombineOpen = 1;
                        setOpenDoorMode(1);
                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 1);

                    });
                    rl_two.setOnClickListener(view13 -> {
                        showIvYes(ivTwo, ivOne, ivNormal, ivThree, ivFour);
                        mCombineOpen = 2;
                        setOpenDoorMode(2);
                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 2);

                    });
                    rl_three.setOnClickListener(view13 -> {
                        showIvYes(ivThree, ivOne, ivTwo, ivNormal, ivFour);
                        mCombineOpen = 3;
                        setOpenDoorMode(3);

                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 3);

                    });
                    rl_four.setOnClickListener(view12 -> {
                        showIvYes(ivFour, ivThree, ivOne, ivTwo, ivNormal);
                        mCombineOpen = 4;
                        setOpenDoorMode(4);

                        mPopup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 4);

                    });

                    // The tick shown at open comes from the passed mode. A hidden fourth row can
                    // still carry the tick if the stored mode is 4.
                    switch (combineOpen) {
                        case 0:
                            showIvYes(ivNormal, ivOne, ivTwo, ivThree, ivFour);
                            break;
                        case 1:
                            showIvYes(ivOne, ivNormal, ivTwo, ivThree, ivFour);
                            break;
                        case 2:
                            showIvYes(ivTwo, ivOne, ivNormal, ivThree, ivFour);
                            break;
                        case 3:
                            showIvYes(ivThree, ivOne, ivTwo, ivNormal, ivFour);
                            break;
                        case 4:
                            showIvYes(ivFour, ivThree, ivOne, ivTwo, ivNormal);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mOpenDoorModePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * "Normal" row of the open-door-mode popup (SecondOptionClickListener).
     */
    void _lambda$null$17$LockHighSettingActivity(ImageView ivNormal, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, EasyPopup mPopup, View view1) {
        // Handles mode 0 the same way as the other rows: tick, store, relabel, dismiss, then send
        // OPEN_DOOR_MODE 0.
        showIvYes(ivNormal, ivOne, ivTwo, ivThree, ivFour);
        mCombineOpen = 0;
        setOpenDoorMode(0);
        mPopup.dismiss();
        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 0);
    }

    private void showVolumeList(TextView view, int volume, int flag) {
        // One popup serves both volumes. A flag of 1 writes mVoiceVolume and a flag of 2 writes
        // mBellVolume; the passed TextView is the label refreshed after a pick.
        mVolumePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_volume)
                .setOnViewListener((view1, mPopup) -> {
                    final ImageView ivHeightYes = view1.findViewById(R.id.iv_high_yes);
                    final ImageView ivMiddleYes = view1.findViewById(R.id.iv_middle_yes);
                    final ImageView ivLowYes = view1.findViewById(R.id.iv_low_yes);
                    final ImageView ivCloseYes = view1.findViewById(R.id.iv_close_yes);
                    RelativeLayout rlClose = view1.findViewById(R.id.rl_close);
                    RelativeLayout rlHigh = view1.findViewById(R.id.rl_high);
                    RelativeLayout rlMiddle = view1.findViewById(R.id.rl_middle);
                    RelativeLayout rlLow = view1.findViewById(R.id.rl_low);
                    // The close row, level 0, is wired through FirstOptionClickListener, which
                    // gets the flag and the label so it can update the right volume.
                    rlClose.setOnClickListener(new FirstOptionClickListener(this, ivCloseYes, ivLowYes, ivMiddleYes, ivHeightYes, flag, view, mPopup));

                    rlLow.setOnClickListener(view3 -> {
                        showIvYes(ivLowYes, ivCloseYes, ivMiddleYes, ivHeightYes);
                        // With a flag other than 1 or 2, no field changes and updateVolume sends
                        // nothing, but the label and ticks still change.
                        switch (flag) {
                            case 1:
                                mVoiceVolume = 1;
                                break;
                            case 2:
                                mBellVolume = 1;
                                break;
                        }
                        setVolume(view, VOLUME_LOW);
                        mPopup.dismiss();
                        updateVolume(flag);

                    });
                    rlMiddle.setOnClickListener(view4 -> {
                        showIvYes(ivMiddleYes, ivCloseYes, ivLowYes, ivHeightYes);
                        switch (flag) {
                            case 1:
                                mVoiceVolume = 2;
                                break;
                            case 2:
                                mBellVolume = 2;
                                break;
                        }
                        setVolume(view, VOLUME_MIDDLE);
                        mPopup.dismiss();
                        updateVolume(flag);
                    });
                    rlHigh.setOnClickListener(view5 -> {
                        showIvYes(ivHeightYes, ivCloseYes, ivLowYes, ivMiddleYes);
                        switch (flag) {
                            case 1:
                                mVoiceVolume = 3;
                                break;
                            case 2:
                                mBellVolume = 3;
                                break;
                        }
                        setVolume(view, VOLUME_HIGH);
                        mPopup.dismiss();
                        updateVolume(flag);
                    });

                    // The row ticked at open is the volume passed in, not the one from the flag's
                    // field, so callers pass the matching field.
                    switch (volume) {
                        case VOLUME_CLOSE:
                            showIvYes(ivCloseYes, ivLowYes, ivMiddleYes, ivHeightYes);
                            break;
                        case VOLUME_LOW:
                            showIvYes(ivLowYes, ivCloseYes, ivMiddleYes, ivHeightYes);
                            break;
                        case VOLUME_MIDDLE:
                            showIvYes(ivMiddleYes, ivCloseYes, ivLowYes, ivHeightYes);
                            break;
                        case VOLUME_HIGH:
                            showIvYes(ivHeightYes, ivCloseYes, ivLowYes, ivMiddleYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mVolumePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * "Close" row of the volume popup (FirstOptionClickListener).
     */
    void _lambda$null$23$LockHighSettingActivity(ImageView ivCloseYes, ImageView ivLowYes, ImageView ivMiddleYes, ImageView ivHeightYes, int flag, TextView view, EasyPopup mPopup, View view2) {
        // Level 0 follows the same path as the other rows: tick, store by flag, set the close
        // label, dismiss, then send through updateVolume.
        showIvYes(ivCloseYes, ivLowYes, ivMiddleYes, ivHeightYes);
        switch (flag) {
            case 1:
                mVoiceVolume = 0;
                break;
            case 2:
                mBellVolume = 0;
                break;
        }
        setVolume(view, VOLUME_CLOSE);
        mPopup.dismiss();
        updateVolume(flag);
    }

    private void updateVolume(int flag) {
        // Sends the value already stored in the field chosen by the flag. Example: flag 2 after
        // picking High sends DOORBELL_VOLUME with mBellVolume = 3.
        switch (flag) {
            case 1:
                updateSetting(ReqUpdateSettingBean.VOICE_VOLUME, mVoiceVolume);
                break;
            case 2:
                updateSetting(ReqUpdateSettingBean.DOORBELL_VOLUME, mBellVolume);
                break;
        }
    }

    private void showIvYes(ImageView ivYes, ImageView... ivYess) {
        // Shows the first view and hides all the others, so exactly one tick is visible when every
        // row's view is passed in.
        ivYes.setVisibility(View.VISIBLE);
        if (ivYess.length != 0) {
            for (ImageView imageView : ivYess) {
                imageView.setVisibility(View.GONE);
            }
        }
    }


    private void showHomeList() {
        // Lists mHomes with the current mHomeId marked. Picking a home stores its id, relabels the
        // home row, sends updateHome after 50 ms on the main thread and closes the popup.
        mVolumePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_high_setting_home_list)
                .setOnViewListener((view1, mPopup) -> {
                    RecyclerView rvHomeList = view1.findViewById(R.id.rv_home_list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rvHomeList.setLayoutManager(linearLayoutManager);
                    HighSettingHomeListAdapter highSettingHomeListAdapter = new HighSettingHomeListAdapter(new HighSettingHomeListAdapter.OnClickListener() {
                        @Override
                        public void onClick(long homeId) {
                            // mHomeId changes before the match loop, so an id with no matching
                            // home still replaces the stored one, although no request is sent.
                            mHomeId = homeId;
                            for (RspGetSettingBean.HomesBean homesBean : mHomes
                            ) {
                                if (homesBean.getHomeId() == mHomeId) {
                                    mTvHomeName.setText(homesBean.getHomeName());
                                    // The short delay sends the update on the main thread after
                                    // the click has been handled.
                                    Observable.timer(50, TimeUnit.MILLISECONDS)//延迟时间，跟随时间单位参数
                                            .observeOn(AndroidSchedulers.mainThread())//观察者执行对象
                                            .subscribe(aLong -> {
                                                updateHome(mHomeId);
                                            });

                                }
                            }
                            mPopup.dismiss();
                        }
                    });
                    highSettingHomeListAdapter.addHomes(mHomes, mHomeId);
                    rvHomeList.setAdapter(highSettingHomeListAdapter);
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mVolumePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);


    }

    @SuppressLint("CheckResult")
    private void loadingPopDismiss(final String hint) {
        // Despite the name, this only shows the hint as a toast, 10 ms later and on the UI thread.
        // An empty or null hint shows nothing, and the loading view is left to hideLoading.
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(hint)) {
                                ToastUtils.show(hint);
                            }
                        }
                    });
                });
    }

    @SuppressLint("CheckResult")
    private void deleteLock() {
        // Group type 1 deletes the lock itself with only its id. Any other group type sends a user
        // result with the lock id, the user id and result 1, which removes only this user's link.
        if (mGroupType == 1) {
            ReqDeleteLockBean reqDeleteUserBean = new ReqDeleteLockBean();
            reqDeleteUserBean.setLockId(mLockId);
            mPresenter.deleteLock(reqDeleteUserBean);
        } else {
            ReqDeleteLockUserResultBean reqDeleteLockUserResultBean = new ReqDeleteLockUserResultBean();
            reqDeleteLockUserResultBean.setLockId(mLockId);
            reqDeleteLockUserResultBean.setLockUserId(mLockUserId);
            reqDeleteLockUserResultBean.setResult(1);
            mPresenter.deleteLockUserResult(reqDeleteLockUserResultBean);
        }

    }

    @SuppressLint("CheckResult")
    private void showDelLock() {
        // Confirmation popup that hides its input field and uses only the two buttons. Confirm
        // schedules deleteLock 50 ms later on the main thread and closes the popup at once.
        mDelUserPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view1, mPopup) -> {
                    TextView tvHint = view1.findViewById(R.id.tv_hint);
                    Button btnCancel = view1.findViewById(R.id.btn_cancel);
                    Button btnConfirm = view1.findViewById(R.id.btn_confirm);
                    final EditText etAdminPwd = view1.findViewById(R.id.et_admin_pwd);
                    tvHint.setText("是否删除门锁?");
                    etAdminPwd.setVisibility(View.GONE);
                    btnCancel.setOnClickListener(view11 -> {
                        mPopup.dismiss();
                    });
                    btnConfirm.setOnClickListener(view12 -> {
                        LogUtil.d(TAG, "点击了确认-----------");
                        Observable.timer(50, TimeUnit.MILLISECONDS)//延迟时间，跟随时间单位参数
                                .observeOn(AndroidSchedulers.mainThread())//观察者执行对象
                                .subscribe(aLong -> {
                                    deleteLock();
                                });
                        mPopup.dismiss();
                    });
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mDelUserPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    @SuppressLint("CheckResult")
    private void updateHome(long homeId) {

        // The request carries the lock, the lock user and the chosen home. Success sets only a
        // local refresh flag and shows a toast.
        ReqUpdateHomeBean reqUpdateHomeBean = new ReqUpdateHomeBean();
        reqUpdateHomeBean.setLockId(mLockId);
        reqUpdateHomeBean.setLockUserId(mLockUserId);
        reqUpdateHomeBean.setHomeId(homeId);
        mPresenter.updateHome(reqUpdateHomeBean);
    }

    @Override
    public void updateReceiveVideoSuccess(EmptyResponse emptyResponse) {
        loadingPopDismiss("设置成功");
    }

    @Override
    public void updateSettingSuccess(RspUpdateSettingBean rspUpdateSettingBean) {

        LogUtil.d("L-WL", "高级设置：返回:" + rspUpdateSettingBean.toString());
        // A toast is shown only when the response's bluetooth channel is 0. Any other channel
        // value completes silently here.
        switch (rspUpdateSettingBean.getBluetoothChannel()) {
            case 0: {
                loadingPopDismiss("设置成功");
                break;
            }
        }

    }

    @Override
    public void updateEmergencyContactSuccess(EmptyResponse emptyResponse) {
        loadingPopDismiss("设置成功！");
    }

    @Override
    public void updateNameSuccess(EmptyResponse emptyResponse) {
        loadingPopDismiss("修改成功！");

    }

    @Override
    public void deleteLockSuccess(EmptyResponse emptyResponse) {
        // Clearing the saved lock id and setting the refresh flags makes the main screen reload
        // before this screen closes.
        Log.d("L-WL", "删除锁成功===success: 1");
        SaveUtil.saveUserLockID(null);
        SaveUtil.saveDeviceStatus(true);
        SaveUtil.saveAddStatue(true);
        MainActivity2.show(this);
        finish();
    }

    @Override
    public void updateHomeSuccess(EmptyResponse emptyResponse) {
        // Only the local refresh flag for the home page is set, as the existing comment notes; the
        // selected home label was already updated by showHomeList.
        SaveUtil.saveAddStatue(true);//只在本地设置首页自动刷新，当前的家庭不改变
        ToastUtils.show("设置成功!");
    }

    @Override
    public void updateSettingResultSuccess() {
        loadingPopDismiss("设置成功！");

    }

    @Override
    public void deleteLockUserResultSuccess() {
        // Same return path as deleteLockSuccess, except that the device status flag is not saved.
        SaveUtil.saveUserLockID(null);
        SaveUtil.saveAddStatue(true);
        MainActivity2.show(this);
        finish();

    }

    @Override
    public void updateShareMsgOnSuccess() {
        showMsg("设置成功!");
    }

    @Override
    public void showMsg(String string) {
        // Presenter callbacks may arrive off the main thread, so the toast is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(string);
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            // An existing loading popup is shown only when not already showing. Without one,
            // initLoading from the base class is called instead.
            if (mLoadingPop != null) {
                if (!loadingIsShow()) {
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                }
            } else {
                initLoading();
            }
        });

    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            dismissLoading();
        });

    }

    @Override
    public void onError(final Throwable e) {
        runOnUiThread(() -> {
            // Shows the throwable's message as a toast; a null message is passed straight to
            // ToastUtil.
            ToastUtil.showToast(e.getMessage());
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_high_setting;
    }

    private void onClickNoEdit() {
        // Runs before most row actions. It hides the keyboard and both save buttons and removes
        // focusability from the two fields, so editing resumes only through their click listeners.
        hideInput();
        mBtnSave.setVisibility(View.GONE);
        mBtnEmergencySave.setVisibility(View.GONE);
        mEtDeviceName.setFocusable(false);
        mEtEmergencyContact.setFocusable(false);

    }

    /**
     * 判断 GPS 是否开启
     *
     * @return true 表示开启
     */

    private boolean checkGpsIsOpen() {
        // True only when the GPS provider is enabled. Network location alone does not count.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 跳转 GPS 设置界面
     */
    private void openGPSSEtting() {
        //判断GPS是否正常启动
        if (checkGpsIsOpen()) {
            // When GPS is already on, a toast confirms it. Otherwise a non-cancelable dialog
            // offers to open the location settings with GPS_REQUEST_CODE.
            Toast.makeText(this, "定位服务已打开", Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("定位服务")
                    .setMessage("无线网络需要打开定位服务！")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(LockHighSettingActivity.this, "close", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("跳转打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 跳转GPS设置界面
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
        // After returning from the location settings the check runs again, so the dialog reappears
        // until GPS is on or the user presses the negative button.
        if (requestCode == GPS_REQUEST_CODE) {
            openGPSSEtting();
        }
    }

    /**
     * 打开同步设置提示弹窗
     */
    private void openSyncSettingHintDialog() {
        // Confirming the hint closes the dialog and runs initData again, which refetches the
        // settings and recomputes every sync marker.
        mSyncSettingHintDialog = new EditProjectDialog(this, true, false, new EditProjectDialog.EditProjectListenter() {
            @SuppressLint("CheckResult")
            @Override
            public void submitSuccess() {
                mSyncSettingHintDialog.dismiss();
                initData();
            }

            @Override
            public void onCancel() {
                mSyncSettingHintDialog.dismiss();
            }
        });
        mSyncSettingHintDialog.setTitle("同步提示");
        mSyncSettingHintDialog.setContent("请在室外门锁进行解锁操作，以进行数据同步");
        mSyncSettingHintDialog.show();
    }

    /**
     * 安装选项
     */
    private void openInstallOption() {
        // Install options need two steps: this warning, then a password dialog on confirm. Cancel
        // at either step ends the flow without a request.
        mInstallOptionWarningDialog = new EditProjectDialog(this, false, false, new EditProjectDialog.EditProjectListenter() {
            @SuppressLint("CheckResult")
            @Override
            public void submitSuccess() {
                mInstallOptionWarningDialog.dismiss();
                openInstallOptionPwd();
            }

            @Override
            public void onCancel() {
                mInstallOptionWarningDialog.dismiss();
            }
        });
        mInstallOptionWarningDialog.setTitle("警告");
        mInstallOptionWarningDialog.setContent("安装配置仅在安装门锁时进行设置，请勿随意修改，修改配置可能会导致门锁无法正常工作，请站在门锁 3 米范围内进行操作！");
        mInstallOptionWarningDialog.show();
    }

    /**
     * 安装选项密码弹窗
     */
    @SuppressLint("CheckResult")
    private void openInstallOptionPwd() {
        // The entered text goes to the presenter's installOptionCheck with the lock id. The dialog
        // is closed before the answer arrives.
        mInstallOptionPwdDialog = new EditProjectDialog(this, false, true, new EditProjectDialog.EditProjectListenter() {
            @Override
            public void submitTXTSuccess(String txt) {
                mInstallOptionPwdDialog.dismiss();
                mPresenter.installOptionCheck(mLockId, txt);
            }

            @Override
            public void onCancel() {
                mInstallOptionPwdDialog.dismiss();
            }
        });
        mInstallOptionPwdDialog.setTitle("验证高级管理员密码");
        mInstallOptionPwdDialog.show();
    }

    @Override
    public void jumpInstallOption(String parameter) {
        // Called through the view contract with a parameter string. It forwards that string with
        // the key-check value, the open mode, the kinds and both revisions to the install-option
        // screen.
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_LOCKID", mLockId);
        bundle.putString("BUNDLE_PARAMETER", parameter);
        bundle.putInt("BUNDLE_KEY_CHECK", mKeyCheck);//钥匙开门
        bundle.putInt("BUNDLE_OPEN_MODE", mCombineOpen);//组合开门模式
        bundle.putString("BUNDLE_KINDS", mKinds);
        bundle.putString("BUNDLE_HARDWARE_REVISION", mHardwareRevision);
        bundle.putString("BUNDLE_FIRMWARE_REVISION", mFirmwareRevision);
        InstallOptionActivity.show(this, bundle);
    }

    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String kinds) {

        // Parses the saved model list JSON each time it is called. The saved string must parse
        // into a bean with a non-null model list, and kinds must be non-null.
        String kindsFunSwitchShow = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + kindsFunSwitchShow);
        RspLockKindsFunSwitcherBean bean = GsonUtil.getGson().fromJson(kindsFunSwitchShow, RspLockKindsFunSwitcherBean.class);


        List<RspLockKindsFunSwitcherBean.ModelBean> model = bean.getModel();
        for (RspLockKindsFunSwitcherBean.ModelBean m : model
        ) {
            // Returns the first model whose code equals kinds, or null when none matches, in which
            // case initWidget keeps its rows.
            if (kinds.equals(m.getKinds())) {
                return m;
            }
        }
        return null;
    }
}
