/*
 * Shows and edits a smart lock's install options and a few related settings. initArgs reads the
 * lock id, an option string and other values from the launching Bundle. setShowFun then hides rows
 * by device type, firmware revision and a cached per-kind function list, and initData parses only
 * the visible rows' two-character fields into int fields, switches and labels. Switch listeners
 * and popup choices update those fields and send changes through InstallOptionPresenter: install
 * options go out as all six fields packed into bytes, while key check and open-door mode go
 * through updateSetting. The presenter answers through the contract callbacks, which hide the
 * loading popup, show a toast and refresh labels.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.InstallOptionContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.InstallOptionPresenter;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.jetbrains.annotations.Nullable;

/**
 * Acts as the View for InstallOptionContract. The presenter is created in initWidget and attached
 * in initData, so both must have run before any click or switch handler calls into it.
 */
public class InstallOptionActivity extends BaseMvpActivity<InstallOptionPresenter> implements InstallOptionContract.View {
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.sb_anti_pry)
    SwitchButton mSbAntiPry;
    @BindView(R.id.sb_remote_open)
    SwitchButton mSbRemoteOpen;
    @BindView(R.id.tv_open_door_mode)
    TextView mTvOpenDoorMode;
    @BindView(R.id.sb_demo_mode)
    SwitchButton mSbDemoMode;
    @BindView(R.id.tv_open_direction_level)
    TextView mTvOpenDirectionLevel;
    @BindView(R.id.tv_auto_lock_level)
    TextView mTvAutoLockLevel;
    @BindView(R.id.tv_lock_intensity_level)
    TextView mTvLockIntensityLevel;
    @BindView(R.id.sb_key_check)
    SwitchButton mSbKeyCheck;
    @BindView(R.id.rl_auto_lock)
    RelativeLayout mRlAutoLock;
    @BindView(R.id.rl_lock_intensity)
    RelativeLayout mRlLockIntensity;
    @BindView(R.id.rl_open_direction)
    RelativeLayout mRlOpenDirection;
    @BindView(R.id.rl_remote_open)
    RelativeLayout mRlRemoteOpen;
    @BindView(R.id.rl_demo_mode)
    RelativeLayout mRlDemoMode;
    @BindView(R.id.rl_position_correction)
    RelativeLayout mRlPositionCorrection;
    @BindView(R.id.rl_key_check)
    RelativeLayout mRlKeyCheck;
    /**
     * Bundle keys the caller of show fills; missing keys make Bundle.getLong and getInt return 0
     * and getString return null.
     */
    public static final String BUNDLE_LOCKID = "BUNDLE_LOCKID";
    public static final String BUNDLE_PARAMETER = "BUNDLE_PARAMETER";
    public static final String BUNDLE_KEY_CHECK = "BUNDLE_KEY_CHECK";
    public static final String BUNDLE_OPEN_MODE = "BUNDLE_OPEN_MODE";
    public static final String BUNDLE_LOCK_TYPE = "BUNDLE_LOCK_TYPE";
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";
    public static final String BUNDLE_HARDWARE_REVISION = "BUNDLE_HARDWARE_REVISION";
    public static final String BUNDLE_FIRMWARE_REVISION = "BUNDLE_FIRMWARE_REVISION";
    private long mLockId;
    /**
     * Filled from BUNDLE_PARAMETER; initData reads six two-character decimal fields from it, in
     * order: anti-pry, remote open, demo mode, open direction, auto lock, lock intensity.
     */
    private String mResult; // 安装选项
    private String mKinds;
    private String mHardwareRevision;
    private String mFirmwareRevision;
    private EasyPopup mOpenDoorModePopup;
    private EditProjectDialog mPositionCorrectionDialog;
    private EasyPopup mOpenDirectionPopup;
    private EasyPopup mAutoLockPopup;
    private EasyPopup mLockIntensityPopup;
    /**
     * mKeyCheck and mCombineOpen come from their own Bundle keys, not from mResult; the fields
     * from mAntiPry onward mirror the six install-option slots.
     */
    private int mKeyCheck;
    private int mCombineOpen;
    private int mType;
    private int mAntiPry;
    private int mRemoteOpen;
    private int mDemoMode;
    private int mLockType; // 设备类型
    /**
     * Fields for rows that setShowFun hides are never parsed, so they stay 0 and are sent as 0
     * inside every install-option update.
     */
    private int mOpenDirection;
    private int mAutoLock;
    private int mLockIntensity;
    /**
     * True while state is being set from code, in initData and during the rollback in
     * updateSettingFail. The switch listeners test it so that such changes are not sent to the
     * lock; initData sets it to false at its end.
     */
    private boolean isGet = true;


    /**
     * Starts this activity with the caller's Bundle as extras; initArgs reads the BUNDLE_* values
     * straight from that Bundle.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, InstallOptionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_install_option;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Absent keys give 0 or null here; a null mKinds stops setShowFun at its string switch,
        // and a null mResult stops initData at its first substring.
        mLockId = bundle.getLong(BUNDLE_LOCKID);
        mResult = bundle.getString(BUNDLE_PARAMETER);
        mKeyCheck = bundle.getInt(BUNDLE_KEY_CHECK);
        mCombineOpen = bundle.getInt(BUNDLE_OPEN_MODE);
        mKinds = bundle.getString(BUNDLE_KINDS);
        mHardwareRevision = bundle.getString(BUNDLE_HARDWARE_REVISION);
        mFirmwareRevision = bundle.getString(BUNDLE_FIRMWARE_REVISION);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Pads the app bar down from the top of the screen through AndroidBarUtils.
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        // The presenter holds mLockId from here on, which is why updateSetting below needs no lock
        // id; attachView follows in initData.
        mPresenter = new InstallOptionPresenter(this, mLockId);

        // Each switch listener stores 0 or 1, recolours the track (sb_bg when on, line when off)
        // and sends only when isGet is false; anti-pry is install-option type 1.
        mSbAntiPry.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAntiPry = 1;
                mSbAntiPry.setBackColorRes(R.color.sb_bg);
            } else {
                mAntiPry = 0;
                mSbAntiPry.setBackColorRes(R.color.line);
            }
            if (!isGet) updateInstallOption(1, mAntiPry);
        });

        // Remote open is install-option type 2 and is sent with the other five current fields.
        mSbRemoteOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mRemoteOpen = 1;
                mSbRemoteOpen.setBackColorRes(R.color.sb_bg);
            } else {
                mRemoteOpen = 0;
                mSbRemoteOpen.setBackColorRes(R.color.line);
            }
            if (!isGet) updateInstallOption(2, mRemoteOpen);
        });

        // Key check is not one of the install-option bytes; it goes through updateSetting with
        // OPEN_KEY_CHECK, and is the only value rolled back on failure.
        mSbKeyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mKeyCheck = 1;
                mSbKeyCheck.setBackColorRes(R.color.sb_bg);
            } else {
                mKeyCheck = 0;
                mSbKeyCheck.setBackColorRes(R.color.line);
            }
            if (!isGet) updateSetting(ReqUpdateSettingBean.OPEN_KEY_CHECK, mKeyCheck);
        });

        // Demo mode is install-option type 3.
        mSbDemoMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDemoMode = 1;
                mSbDemoMode.setBackColorRes(R.color.sb_bg);
            } else {
                mDemoMode = 0;
                mSbDemoMode.setBackColorRes(R.color.line);
            }
            if (!isGet) updateInstallOption(3, mDemoMode);
        });

        // Must run before initData, since initData decides which slots of mResult to parse by
        // checking each row's visibility.
        setShowFun();
    }

    /**
     * 设置功能显示
     */
    private void setShowFun() {
        // 设置锁类型
        mLockType = Common.DeviceInfo.InstallOption.deviceType(mKinds);
        // Type 1 hides direction, auto lock, intensity and position correction; type 2 also hides
        // key check and remote open; type 3, and any other value, leaves every row visible.
        switch (mLockType) {
            case 1:
                mRlOpenDirection.setVisibility(View.GONE);
                mRlAutoLock.setVisibility(View.GONE);
                mRlLockIntensity.setVisibility(View.GONE);
                mRlPositionCorrection.setVisibility(View.GONE);
                break;
            case 2:
                mRlKeyCheck.setVisibility(View.GONE);
                mRlRemoteOpen.setVisibility(View.GONE);
                mRlOpenDirection.setVisibility(View.GONE);
                mRlAutoLock.setVisibility(View.GONE);
                mRlLockIntensity.setVisibility(View.GONE);
                mRlPositionCorrection.setVisibility(View.GONE);
                break;
            case 3:
                break;
        }

        // 固件版本过低时隐藏演示模式
        switch (mKinds){
            // The demo mode row is hidden when VersionComparedUtil.ipToLong of the firmware
            // revision is at or below that of the kind's threshold, so kind 0102 on revision
            // 1.0.28 hides it. Kinds not listed keep the row. The string switch throws
            // NullPointerException if mKinds is null.
            case "1101":
            case "0101":
                if(VersionComparedUtil.ipToLong(mFirmwareRevision) <=VersionComparedUtil.ipToLong("1.0.16")){
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
            case "1102":
            case "0102":
                if(VersionComparedUtil.ipToLong(mFirmwareRevision) <=VersionComparedUtil.ipToLong("1.0.28")){
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
            case "1104":
            case "0104":
                if(VersionComparedUtil.ipToLong(mFirmwareRevision) <=VersionComparedUtil.ipToLong("1.0.10")){
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
            case "0106":
            case "0107":
            case "0108":
                if(VersionComparedUtil.ipToLong(mFirmwareRevision) <=VersionComparedUtil.ipToLong("1.0.04")){
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
        }

        // The key check row is also hidden when the cached function list gives this kind a keyOpen
        // of 0; with no entry for the kind the row stays as set above.
        RspLockKindsFunSwitcherBean.ModelBean modelBean = getModelBean(mKinds);
        if (modelBean != null && modelBean.getKeyOpen() == 0)
            mRlKeyCheck.setVisibility(View.GONE);
    }

    /**
     * 安装选项修改
     *
     * @param type 1:防撬 2:远程开关 3:演示模式 4:开关门方向 5:自动上锁 6:锁强度
     */
    private void updateInstallOption(int type, int set) {
        // Sends the whole set, not just the changed field: anti-pry 1, remote 0, demo 1, direction
        // 0, auto lock 2, intensity 1 become bytes {1,0,1,0,2,1}, which are passed through
        // HexUtil.bytes2HexStr. type and set tell the presenter which field changed and its new
        // value.
        byte[] newInstall = {(byte) mAntiPry, (byte) mRemoteOpen, (byte) mDemoMode, (byte) mOpenDirection, (byte) mAutoLock, (byte) mLockIntensity};
        mPresenter.updateInstallOption(mLockId, HexUtil.bytes2HexStr(newInstall), type, set);
    }

    @Override
    protected void initData() {
        super.initData();
        // Attaches the view to the presenter built in initWidget.
        mPresenter.attachView(this);


        // Each visible slot is read with Integer.valueOf, so "01" gives 1. A slot that is not
        // decimal throws NumberFormatException, and a string shorter than the slot's end throws
        // StringIndexOutOfBoundsException. Example: "010001000201" gives anti-pry 1, remote 0,
        // demo 1, direction 0, auto lock 2 and intensity 1.
        if (mRlRemoteOpen.getVisibility() == View.VISIBLE) {
            mRemoteOpen = Integer.valueOf(mResult.substring(2, 4));
            openMode(mSbRemoteOpen, mRemoteOpen);
        }

        // Anti-pry is read whether or not other rows are hidden, because setShowFun never hides
        // its row.
        mAntiPry = Integer.valueOf(mResult.substring(0, 2));
        openMode(mSbAntiPry, mAntiPry);


        if (mRlDemoMode.getVisibility() == View.VISIBLE) {
            mDemoMode = Integer.valueOf(mResult.substring(4, 6));
            openMode(mSbDemoMode, mDemoMode);
        }

        // Key check and open-door mode come from their own Bundle values, so they are set even
        // when mResult has no slot for them.
        openMode(mSbKeyCheck, mKeyCheck);
        setOpenDoorMode(mCombineOpen);

        // Open direction, auto lock and intensity labels are filled only for visible rows; hidden
        // rows keep their layout text.
        if (mRlOpenDirection.getVisibility() == View.VISIBLE) {
            mOpenDirection = Integer.valueOf(mResult.substring(6, 8));
            setOpenDirection(mOpenDirection);
        }

        if (mRlAutoLock.getVisibility() == View.VISIBLE) {
            mAutoLock = Integer.valueOf(mResult.substring(8, 10));
            setAutoLock(mAutoLock);
        }

        if (mRlLockIntensity.getVisibility() == View.VISIBLE) {
            mLockIntensity = Integer.valueOf(mResult.substring(10, 12));
            setLockIntensity(mLockIntensity);
        }

        // From here on, switch changes made by the user are sent to the lock.
        isGet = false;
    }

    @Override
    public void showMsg(String msg) {
        // Closes the loading popup first, so every callback that calls showMsg also ends the
        // loading state.
        hideLoading();
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Runs on the UI thread. It shows the existing loading popup centred on mRootMain only if
        // it is not already showing; when no popup exists yet it calls initLoading instead of
        // showing one.
        runOnUiThread(() -> {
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
        // Also wrapped in runOnUiThread so presenter callbacks may call it from any thread.
        runOnUiThread(() -> {
            dismissLoading();
        });
    }

    @OnClick({R.id.fl_back, R.id.rl_open_door_mode, R.id.rl_open_direction, R.id.rl_auto_lock, R.id.rl_lock_intensity, R.id.rl_position_correction})
    public void onViewClicked(View view) {
        // Each chooser opens with the current field value, so its check mark starts on the setting
        // now shown.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_open_door_mode:
                showOpenDoorModePop(mCombineOpen);
                break;
            case R.id.rl_open_direction:
                showOpenDirectionPop(mOpenDirection);
                break;
            case R.id.rl_auto_lock:
                showAutoLockPop(mAutoLock);
                break;
            case R.id.rl_lock_intensity:
                showLockIntensityPop(mLockIntensity);
                break;
            case R.id.rl_position_correction:
                positionCorrection();
                break;
        }
    }

    /**
     * 关门位置校正
     */
    private void positionCorrection() {
        // Confirming closes the dialog and asks the presenter to correct the position; the result
        // comes back through updatePositionCorrectionSuccess or updatePositionCorrectionFail.
        mPositionCorrectionDialog = new EditProjectDialog(this, true, false, new EditProjectDialog.EditProjectListenter() {
            @SuppressLint("CheckResult")
            @Override
            public void submitSuccess() {
                mPositionCorrectionDialog.dismiss();
                mPresenter.updatePositionCorrection();
            }
        });
        mPositionCorrectionDialog.setTitle("关门位置校正");
        mPositionCorrectionDialog.setContent("请把关好门，点击确定开始校正位置！");
        mPositionCorrectionDialog.show();
    }

    /**
     * 方式操作
     */
    private void openMode(SwitchButton sb, int mode) {
        // Values other than 0 and 1 leave the switch unchanged. Callers outside initData set isGet
        // around this call so that a listener fired by setChecked does not send the value again.
        switch (mode) {
            case 0:
                sb.setChecked(false);
                sb.setBackColorRes(R.color.line);
                break;
            case 1:
                sb.setChecked(true);
                sb.setBackColorRes(R.color.sb_bg);
                break;
        }
    }

    private void updateSetting(int type, int setting) {
        // Passes straight to the presenter, which already holds the lock id from its constructor.
        mPresenter.updateSetting(type, setting);
    }

    @Override
    public void updateSettingFail(int type, int value) {
        // Only key check is rolled back here; for other types, such as open-door mode, the field
        // and label keep the value chosen before the request.
        hideLoading();
        showMsg("设置失败");
        // 按键校验设置失败时还原开关状态
        if (type == ReqUpdateSettingBean.OPEN_KEY_CHECK) {
            // isGet wraps the rollback so the key-check listener does not send the restored value;
            // value is the one the presenter reports.
            isGet = true;
            mKeyCheck = value;
            openMode(mSbKeyCheck, mKeyCheck);
            isGet = false;
        }
    }

    @Override
    public void updateOpenDirectionSuccess(int type) {
        // The field was already set when the choice was made; this re-applies the label from the
        // value the presenter confirms.
        hideLoading();
        showMsg("设置成功");
        setOpenDirection(type);
    }

    @Override
    public void updateLockIntensitySuccess(int type) {
        hideLoading();
        showMsg("设置成功");
        setLockIntensity(type);
    }

    @Override
    public void updatePositionCorrectionSuccess() {
        // Position correction sends no option value, so nothing on screen changes besides the
        // toast.
        hideLoading();
        showMsg("校正成功");
    }

    @Override
    public void updatePositionCorrectionFail() {
        hideLoading();
        showMsg("校正失败");
    }

    @Override
    public void updateAutoLockSuccess(int type) {
        // Like updateOpenDirectionSuccess: the label is re-applied from the confirmed value.
        hideLoading();
        showMsg("设置成功");
        setAutoLock(type);
    }

    /**
     * 开门模式弹出窗
     */
    private void showOpenDoorModePop(int type) {
        // A new popup is built on every call. The check mark starts on the mode passed as type,
        // and picking a row moves the mark, sets mCombineOpen and the label, closes the popup,
        // then sends OPEN_DOOR_MODE with the row's value 0 to 4.
        mOpenDoorModePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_open_door_mode)
                .setOnViewListener((view, popup) -> {
                    // Row four is hidden below only when mHardwareRevision is not null and its
                    // ipToLong value equals that of "1.1"; otherwise it is shown.
                    RelativeLayout rlNormal = view.findViewById(R.id.rl_normal);
                    RelativeLayout rlOne = view.findViewById(R.id.rl_one);
                    RelativeLayout rlTwo = view.findViewById(R.id.rl_two);
                    RelativeLayout rlThree = view.findViewById(R.id.rl_three);
                    RelativeLayout rlFour = view.findViewById(R.id.rl_four);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    ImageView ivThreeYes = view.findViewById(R.id.iv_three_yes);
                    ImageView ivFourYes = view.findViewById(R.id.iv_four_yes);
                    // 显示或者不显示四
                    if (mHardwareRevision != null && VersionComparedUtil.ipToLong("1.1") == VersionComparedUtil.ipToLong(mHardwareRevision))
                        rlFour.setVisibility(View.GONE);
                    else
                        rlFour.setVisibility(View.VISIBLE);
                    rlNormal.setOnClickListener(v -> {
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes);
                        mCombineOpen = 0;
                        setOpenDoorMode(mCombineOpen);
                        popup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 0);
                    });
                    rlOne.setOnClickListener(v -> {
                        showIvYes(ivOneYes, ivNormalYes, ivTwoYes, ivThreeYes, ivFourYes);
                        mCombineOpen = 1;
                        setOpenDoorMode(mCombineOpen);
                        popup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 1);
                    });
                    rlTwo.setOnClickListener(v -> {
                        showIvYes(ivTwoYes, ivOneYes, ivNormalYes, ivThreeYes, ivFourYes);
                        mCombineOpen = 2;
                        setOpenDoorMode(mCombineOpen);
                        popup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 2);
                    });
                    rlThree.setOnClickListener(v -> {
                        showIvYes(ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes, ivFourYes);
                        mCombineOpen = 3;
                        setOpenDoorMode(mCombineOpen);
                        popup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 3);
                    });
                    rlFour.setOnClickListener(v -> {
                        showIvYes(ivFourYes, ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes);
                        mCombineOpen = 4;
                        setOpenDoorMode(mCombineOpen);
                        popup.dismiss();
                        updateSetting(ReqUpdateSettingBean.OPEN_DOOR_MODE, 4);
                    });
                    // Marks the current mode; a type outside 0 to 4 leaves every mark as the
                    // layout set it.
                    switch (type) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes, ivThreeYes, ivFourYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivOneYes, ivNormalYes, ivThreeYes, ivFourYes);
                            break;
                        case 3:
                            showIvYes(ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes, ivFourYes);
                            break;
                        case 4:
                            showIvYes(ivFourYes, ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .apply();
        // Shown centred over mRootMain; setFocusAndOutsideEnable lets a touch outside close it
        // without choosing, and then nothing is sent.
        mOpenDoorModePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出开关门方向
     */
    private void showOpenDirectionPop(int type) {
        // Two choices, 0 and 1, sent as install-option type 4 after mOpenDirection is updated, so
        // the byte array carries the new direction.
        mOpenDirectionPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_open_direction)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout rlNormal = view.findViewById(R.id.rl_normal);
                    RelativeLayout rlOne = view.findViewById(R.id.rl_one);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    rlNormal.setOnClickListener(v -> {
                        showIvYes(ivNormalYes, ivOneYes);
                        mOpenDirection = 0;
                        setOpenDirection(0);
                        popup.dismiss();
                        updateInstallOption(4, 0);
                    });
                    rlOne.setOnClickListener(v -> {
                        showIvYes(ivOneYes, ivNormalYes);
                        mOpenDirection = 1;
                        setOpenDirection(1);
                        popup.dismiss();
                        updateInstallOption(4, 1);
                    });
                    // Marks the current direction; other values leave both marks as the layout set
                    // them.
                    switch (type) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes);
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .apply();
        mOpenDirectionPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出自动上锁时间
     */
    private void showAutoLockPop(int type) {
        // Four choices, 0 to 3, sent as install-option type 5 once mAutoLock holds the new value.
        mAutoLockPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_auto_lock)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout rlNormal = view.findViewById(R.id.rl_normal);
                    RelativeLayout rlOne = view.findViewById(R.id.rl_one);
                    RelativeLayout rlTwo = view.findViewById(R.id.rl_two);
                    RelativeLayout rlThree = view.findViewById(R.id.rl_three);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    ImageView ivThreeYes = view.findViewById(R.id.iv_three_yes);
                    rlNormal.setOnClickListener(v -> {
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes, ivThreeYes);
                        mAutoLock = 0;
                        setAutoLock(mAutoLock);
                        popup.dismiss();
                        updateInstallOption(5, 0);
                    });
                    rlOne.setOnClickListener(v -> {
                        showIvYes(ivOneYes, ivNormalYes, ivTwoYes, ivThreeYes);
                        mAutoLock = 1;
                        setAutoLock(mAutoLock);
                        popup.dismiss();
                        updateInstallOption(5, 1);
                    });
                    rlTwo.setOnClickListener(v -> {
                        showIvYes(ivTwoYes, ivNormalYes, ivOneYes, ivThreeYes);
                        mAutoLock = 2;
                        setAutoLock(mAutoLock);
                        popup.dismiss();
                        updateInstallOption(5, 2);
                    });
                    rlThree.setOnClickListener(v -> {
                        showIvYes(ivThreeYes, ivNormalYes, ivOneYes, ivTwoYes);
                        mAutoLock = 3;
                        setAutoLock(mAutoLock);
                        popup.dismiss();
                        updateInstallOption(5, 3);
                    });
                    // Marks the current auto-lock choice; values outside 0 to 3 mark nothing.
                    switch (type) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes, ivThreeYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes, ivThreeYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivNormalYes, ivOneYes, ivThreeYes);
                            break;
                        case 3:
                            showIvYes(ivThreeYes, ivNormalYes, ivOneYes, ivTwoYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .apply();
        mAutoLockPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出锁强度弹出窗
     */
    private void showLockIntensityPop(int type) {
        // Three choices, 0 to 2, sent as install-option type 6 once mLockIntensity holds the new
        // value.
        mLockIntensityPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_lock_intensity)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout rlNormal = view.findViewById(R.id.rl_normal);
                    RelativeLayout rlOne = view.findViewById(R.id.rl_one);
                    RelativeLayout rlTwo = view.findViewById(R.id.rl_two);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    rlNormal.setOnClickListener(v -> {
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                        mLockIntensity = 0;
                        setLockIntensity(mLockIntensity);
                        popup.dismiss();
                        updateInstallOption(6, 0);
                    });
                    rlOne.setOnClickListener(v -> {
                        showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                        mLockIntensity = 1;
                        setLockIntensity(mLockIntensity);
                        popup.dismiss();
                        updateInstallOption(6, 1);
                    });
                    rlTwo.setOnClickListener(v -> {
                        showIvYes(ivTwoYes, ivNormalYes, ivOneYes);
                        mLockIntensity = 2;
                        setLockIntensity(mLockIntensity);
                        popup.dismiss();
                        updateInstallOption(6, 2);
                    });
                    // Marks the current intensity; values outside 0 to 2 mark nothing.
                    switch (type) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivNormalYes, ivOneYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .apply();
        mLockIntensityPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示对号
     */
    private void showIvYes(ImageView show, ImageView... hide) {
        // Shows the first image and hides the rest, so showIvYes(ivTwoYes, ivNormalYes, ivOneYes)
        // leaves only the mark for row two; with no images to hide it just shows the first.
        show.setVisibility(View.VISIBLE);
        if (hide.length == 0)
            return;
        for (ImageView imageView : hide) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置开门模式
     */
    private void setOpenDoorMode(int type) {
        // Maps mode 0 to 4 to its label; any other value leaves the current text.
        switch (type) {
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

    /**
     * 设置开关门方向
     */
    private void setOpenDirection(int type) {
        // 0 selects the right-hand label and 1 the left-hand label; other values leave the text.
        switch (type) {
            case 0:
                mTvOpenDirectionLevel.setText(R.string.label_layout_open_direction_right);
                break;
            case 1:
                mTvOpenDirectionLevel.setText(R.string.label_layout_open_direction_left);
                break;
        }
    }

    /**
     * 设置自动上锁时间
     */
    private void setAutoLock(int type) {
        // Maps auto-lock choices 0 to 3 to labels; other values leave the text.
        switch (type) {
            case 0:
                mTvAutoLockLevel.setText(R.string.label_auto_lock_normal);
                break;
            case 1:
                mTvAutoLockLevel.setText(R.string.label_auto_lock_1);
                break;
            case 2:
                mTvAutoLockLevel.setText(R.string.label_auto_lock_2);
                break;
            case 3:
                mTvAutoLockLevel.setText(R.string.label_auto_lock_3);
                break;
        }
    }

    /**
     * 设置锁强度
     */
    private void setLockIntensity(int type) {
        // 0, 1 and 2 map to the low, middle and high labels; other values leave the text.
        switch (type) {
            case 0:
                mTvLockIntensityLevel.setText(R.string.label_lock_intensity_low);
                break;
            case 1:
                mTvLockIntensityLevel.setText(R.string.label_lock_intensity_middle);
                break;
            case 2:
                mTvLockIntensityLevel.setText(R.string.label_lock_intensity_high);
                break;
        }
    }

    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String kinds) {
        // Parses the cached per-kind function list with Gson and returns the first model whose
        // kinds equals the argument, or null when none matches; kinds must not be null because
        // equals is called on it.
        String functionSwitchList = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + functionSwitchList);
        List<RspLockKindsFunSwitcherBean.ModelBean> modelBeans = GsonUtil.getGson().fromJson(functionSwitchList, RspLockKindsFunSwitcherBean.class).getModel();
        for (RspLockKindsFunSwitcherBean.ModelBean modelBean : modelBeans) {
            if (kinds.equals(modelBean.getKinds())) {
                return modelBean;
            }
        }
        return null;
    }
}
