/*
 * Shows one lock user's profile and management screen and routes its edits through the presenter.
 * The launching bundle supplies the lock and user ids plus two group types: the target user's role
 * and the viewer's role. initWidget uses the bundle values to decide which rows are visible.
 * initData then asks the presenter to load the user and send an encryption request for the lock.
 * The presenter answers through the callbacks near the end of the class, which fill in the views
 * and react to deletes, role changes, nickname saves and enable/disable toggles.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.ChangeSuperAdminAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserSettingContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.UserSettingPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

@BindEventBus
public class UserSettingActivity extends BaseMvpActivity<UserSettingPresenter> implements UserSettingContract.View {

    /**
     * Bundle keys read by initArgs. LOCK_ID, LOCK_USER_ID and GROUPTYPE are also reused when
     * opening the period, password, finger and card screens, so those screens read the same key
     * names.
     */
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    //组类型
    public static final String GROUPTYPE = "GROUPTYPE";
    public static final String NOW_GROUPTYPE = "NOW_GROUPTYPE";
    public static final String KEY_ID_CARD = "KEY_ID_CARD";
    public static final String KEY_HAS_GATEWAY = "KEY_HAS_GATEWAY";
    @BindView(R.id.iv_user_portraits)
    RoundedImageView mIvUserPortraits;//用户头像
    @BindView(R.id.iv_sl_user)
    ImageView mIvSlUser;//用户图标
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;//昵称
    @BindView(R.id.iv_gender)
    ImageView mIvGender;//性别
    @BindView(R.id.tv_username)
    TextView mTvUserName;//用户名
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;//编辑按钮
    @BindView(R.id.v_nick_name)
    View mVNickName;//获取焦点
    @BindView(R.id.btn_save_nick_name)
    Button mBtnSaveNickName;//保存昵称
    //密码管理
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    //指纹
    @BindView(R.id.tv_finger)
    TextView mTvFinger;
    @BindView(R.id.tv_card_title)
    TextView mTvCardTitle;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.iv_card_in)
    ImageView mIvCardIn;
    @BindView(R.id.tv_group_type)
    TextView mTvGroupType;//身份
    @BindView(R.id.tv_jurisdiction)
    TextView mTvJurisdiction;//权限
    @BindView(R.id.rl_jurisdiction)
    RelativeLayout mRlJurisdiction;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;//手机号
    @BindView(R.id.tv_period)
    TextView mTvPeriod;//使用周期
    @BindView(R.id.rl_period)
    RelativeLayout mRlPeriod;
    @BindView(R.id.tv_user_date)
    TextView mTvUserDate;//用户日期

    @BindView(R.id.tv_user_license)
    TextView mTvUserLicense;//是否 允许开门
    @BindView(R.id.rl_user_license)
    RelativeLayout mRlUserLicense;
    @BindView(R.id.rl_change_super_admin)//选择权限转让
            RelativeLayout mRlChangeSuperAdmin;
    @BindView(R.id.rl_remote)
    RelativeLayout mRlRemote;
    @BindView(R.id.root_main)
    NestedScrollView mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.rl_del_user)
    RelativeLayout mRlDelUser;
    /**
     * Both ids come from Bundle.getLong, so a missing key gives 0, not null. Every request built
     * below sends these values unchanged.
     */
    private Long mLockId;
    private Long mLockUserId;
    EasyPopup mDelUserPopup;
    private EasyPopup mJurisdictionPop;
    private EasyPopup mBleConnectPop;
    private RspGetLockUserBean mRspBean;
    /**
     * mGroupType starts as the bundle value and is later overwritten by the server's group type in
     * getLockUserOnSuccess. mNowGroupType is the viewer's role and never changes after initArgs.
     */
    private int mGroupType;
    private int mResult = -1;
    private String mKinds;
    private int mNowGroupType;
    private String mNickName;
    /**
     * Read from a literal key rather than a constant. skipFinger passes the same literal key on to
     * the finger screen.
     */
    private boolean isDemoMode;
    /**
     * The -1 default is replaced in initArgs by Bundle.getInt, which returns 0 for an absent key.
     * A caller that omits KEY_ID_CARD therefore gets the greyed-out, disabled card row.
     */
    private int mIdCard = -1;
    private int mHasGateway;

    /**
     * Callers must pass a non-null bundle carrying the keys above, since initArgs reads every
     * value from it.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {

        // Returning true lets the base activity continue setup. Nothing here is validated, so
        // absent values fall back to 0, false or null.
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        mGroupType = bundle.getInt(GROUPTYPE);
        mNowGroupType = bundle.getInt(NOW_GROUPTYPE);
        mIdCard = bundle.getInt(KEY_ID_CARD);
        mHasGateway = bundle.getInt(KEY_HAS_GATEWAY);
        isDemoMode = bundle.getBoolean("BUNDEL_DEMO_MODE");
        mKinds = bundle.getString(BUNDLE_KINDS);

        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);
        // The presenter is created here with the bundle's group type, before initData attaches the
        // view. initData therefore depends on initWidget having run first.
        mPresenter = new UserSettingPresenter(this, mGroupType);
        mIvSlUser.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default);
        // Visibility is decided once, from the bundle roles. A later server reply that changes
        // mGroupType does not recompute which rows are shown.
        initUIPermission();
        initNickName();
        mRlRemote.setVisibility(View.GONE);

    }

    /**
     * The three viewer checks run in sequence, so later ones can hide rows an earlier one showed.
     * Example: viewer 2 and target 3 first hides the permission and transfer rows (viewer is not
     * 1), then shows the enable switch because the target is above 2. Finally, the target check
     * leaves the permission row hidden, since it was already hidden.
     */
    private void initUIPermission() {
        if (mNowGroupType == 1) {
            /* 当前用户是超级管理员:
                    如果该用户为超级管理员，则 "删除用户" "使用期限" "更改权限" "启用开关" 均 隐藏
                    否则 "启用开关" 显示，"权限转让" 隐藏
            * */
            if (mGroupType == 1) {
                mRlDelUser.setVisibility(View.GONE);
                mRlPeriod.setVisibility(View.GONE);
                mRlJurisdiction.setVisibility(View.GONE);
                mRlUserLicense.setVisibility(View.GONE);
            } else {
                mRlUserLicense.setVisibility(View.VISIBLE);
                mRlChangeSuperAdmin.setVisibility(View.GONE);
            }
        } else {
            /* 当前用户不是超级管理员:
                    "更改权限" "权限转让" 均不显示
            * */
            mRlJurisdiction.setVisibility(View.GONE);
            mRlChangeSuperAdmin.setVisibility(View.GONE);
        }
        if (mNowGroupType == 2) {
            /* 当前用户是管理员:
                    如果该用户为管理员或超级管理员，则 "删除用户" "使用期限" "启用开关" 均不显示
                    否则显示 "启用开关"
            * */
            if (mGroupType <= 2) {
                mRlDelUser.setVisibility(View.GONE);
                mRlPeriod.setVisibility(View.GONE);
                mRlUserLicense.setVisibility(View.GONE);
            } else {
                mRlUserLicense.setVisibility(View.VISIBLE);
            }
        }
        if (mNowGroupType == 3) {
            //手机用户则 "启用开关" "删除用户" "使用期限" 均不显示
            mRlUserLicense.setVisibility(View.GONE);
            mRlDelUser.setVisibility(View.GONE);
            mRlPeriod.setVisibility(View.GONE);
        }
        // Targets with group type 4 or 5 never get the change-permission row, whoever the viewer
        // is.
        if (mGroupType >= 4) {
            mRlJurisdiction.setVisibility(View.GONE);
        }
        // A value of 0 greys out the card row. onViewClicked pairs this with a toast instead of
        // navigating.
        if (mIdCard == 0) {
            mTvCardTitle.setTextColor(Color.GRAY);
            mTvCard.setTextColor(Color.GRAY);
            mIvCardIn.setColorFilter(Color.GRAY);
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    private void initNickName() {
        // The nickname field starts unfocusable, so it cannot be edited until the overlay view
        // v_nick_name is tapped and onViewClicked re-enables focus.
        mEtNickName.setFocusable(false);
        mEtNickName.setFocusableInTouchMode(false);

        // Gaining focus snapshots the current text into mNickName, which the save branch compares
        // against. Losing focus swaps the save button back to the edit icon and overlay.
        mEtNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //焦点监听
                if (hasFocus) {
                    mNickName = mEtNickName.getText().toString();
                    mBtnSaveNickName.setVisibility(View.VISIBLE);
                    mIvEdit.setVisibility(View.GONE);
                    findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    mVNickName.setVisibility(View.GONE);
                } else {
                    mBtnSaveNickName.setVisibility(View.GONE);
                    mIvEdit.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                    mVNickName.setVisibility(View.VISIBLE);

                }
            }
        });
        // Only a super admin viewer (group 1) keeps the edit overlay. For any other viewer the
        // overlay is hidden and the field loses its background, so it cannot be tapped into
        // editing.
        if (mNowGroupType != 1) {
            mVNickName.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
            findViewById(R.id.tv_edit).setVisibility(View.GONE);
            mEtNickName.setBackground(null);
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // The view is attached here rather than in initWidget. updateGroupSuccess calls initData
        // again, which re-attaches and reloads the user and repeats the encryption request.
        mPresenter.attachView(this);
        getLockUser();
        //请求 通知手机MAC加密指令
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(mLockId);
        // The lock user id is turned into bytes and then a hex string through HexUtil, and sent
        // with the lock id.
        bean.setHexStr(HexUtil.bytes2HexStr(HexUtil.longToBytes(mLockUserId)));
        mPresenter.encryptForLock(bean);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initBle(int fingerCount, int pwdState, int cardState) {
        mTvFinger.setText("已绑定" + fingerCount + "个指纹");
        switch (pwdState) {
            case 0:
                mTvPwd.setText(R.string.label_UserSettingActivity_unsetting);
                break;
            case 1:
                mTvPwd.setText(R.string.label_UserSettingActivity_setting);
                break;
        }
        switch (cardState) {
            case 0:
                mTvCard.setText(R.string.label_UserSettingActivity_unbound);
                break;
            case 1:
                mTvCard.setText(R.string.label_UserSettingActivity_bound);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("L-WL", "当前用户信息BLE Stop");
    }

    @SuppressLint("CheckResult")
    private void getLockUser() {
        ReqGetLockUserBean bean = new ReqGetLockUserBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        mPresenter.getLockUser( bean);
    }

    @SuppressLint("CheckResult")
    private void deleteLockUser() {
        // For a lock whose function is BLE-only, deleting needs a live Bluetooth connection.
        // Without one, the connect-hint popup is shown and no confirmation dialog opens.
        if (Common.DeviceInfo.Kind.onLockFunction(mKinds) == Common.DeviceInfo.Kind.FUNCTION_BLE && BleManager.getManager().isConnected() != BleManager.BLE_STATUS_CONNECTED) {
            showBleConnectPop();
            return;
        }
        mDelUserPopup = EasyPopup.create().setContentView(this, R.layout.pop_double_buttom_and_input).setOnViewListener(new EasyPopup.OnViewListener() {
            @Override
            public void initViews(View view, EasyPopup easyPopup) {
                TextView tv_hint = view.findViewById(R.id.tv_hint);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_confirm = view.findViewById(R.id.btn_confirm);
                final EditText et_admin_pwd = view.findViewById(R.id.et_admin_pwd);

                // The password box appears only for a gateway lock (mHasGateway == 1, not
                // BLE-only) while Bluetooth is disconnected. In every other case it stays hidden
                // and no password is sent.
                if (mHasGateway == 1 && Common.DeviceInfo.Kind.onLockFunction(mKinds) != Common.DeviceInfo.Kind.FUNCTION_BLE) {
                    if ( BleManager.getManager().isConnected() != BleManager.BLE_STATUS_CONNECTED) {

                        et_admin_pwd.setVisibility(View.VISIBLE);
                        et_admin_pwd.setHint("请输入自己的密码或超级管理员密码！");
                    }else{
                        et_admin_pwd.setVisibility(View.GONE);
                    }
                }else{
                    et_admin_pwd.setVisibility(View.GONE);
                }

                tv_hint.setText("是否删除用户?");
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        easyPopup.dismiss();
                    }
                });
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View v) {
                        LogUtil.d(TAG, "点击了确认-----------");
                        // The password check runs only while the box is visible. A failed check
                        // returns and leaves the popup open, so the user can correct the entry.
                        if (et_admin_pwd.getVisibility() == View.VISIBLE && !checkOnePassword(et_admin_pwd.getText().toString())) {
                            return;
                        }
                        // The delete request is deferred 50 ms onto the main thread, while the
                        // popup is dismissed right away. The field is still read inside the
                        // deferred callback, after the dismiss.
                        Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ReqDeleteLockUserBean bean = new ReqDeleteLockUserBean();
                                bean.setLockId(mLockId);
                                bean.setLockUserId(mLockUserId);
                                if (et_admin_pwd.getVisibility() == View.VISIBLE) {
                                    bean.setPassword(et_admin_pwd.getText().toString());
                                }
                                mPresenter.deleteLockUser(bean);

                            }
                        });

                        easyPopup.dismiss();
                    }
                });
            }
        }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight((int) Ui.dipToPx(getResources(), 160)).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true).apply();
        mDelUserPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 校验密码
     */
    public static boolean checkOnePassword(String pwd1) {
        // Returns false and shows a toast for null or empty input, or for input shorter than 6
        // characters. Example: "12345" has length 5 and fails, while "123456" passes. No other
        // rule, such as digits only, is enforced.
        if (TextUtils.isEmpty(pwd1)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwd1.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick({R.id.fl_back, R.id.rl_pwd, R.id.rl_card, R.id.rl_finger, R.id.rl_del_user, 2131297375, 2131297372, R.id.rl_user_license, R.id.rl_period,
            R.id.rl_change_super_admin, R.id.rl_jurisdiction, R.id.v_nick_name, R.id.btn_save_nick_name})
    public void onViewClicked(View view) {
        // Every branch except the nickname ones first hides the soft keyboard from the nickname
        // field, so it does not stay up over the next screen or popup.
        switch (view.getId()) {
            case R.id.fl_back:
                hideInput(mEtNickName);
                finish();
                break;
            case R.id.rl_pwd:
                hideInput(mEtNickName);
                mPresenter.skipPWD();
                break;
            case R.id.rl_finger:
                hideInput(mEtNickName);
                mPresenter.skipFinger();
                break;
            case R.id.rl_card:
                hideInput(mEtNickName);
                //判断ID读卡器是否开启
                switch (mIdCard) {
                    case 1:
                        mPresenter.skipIDCard();
                        break;
                    case 0:
                        ToastUtils.show("对不起，刷卡开门已关闭，\n请联系门锁管理员打开！");
                        break;
                }
                break;
            case R.id.rl_remote:
                Bundle bundle = new Bundle();
                bundle.putLong("BUNDLE_LOCK_ID", mLockId);
                bundle.putLong("BUNDLE_LOCK_USER_ID", mLockUserId);
                RemoteControlActivity.show(this, bundle);
                break;
            case R.id.rl_period:
                hideInput(mEtNickName);
                // In demo mode the usage-period screen is blocked with a message.
                if (isDemoMode) {
                    showMsg("演示模式，无法管理使用周期！");
                    return;
                }
                // Opening also requires CustomClickUtil.isFastClick() to return true.
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong(LOCK_ID, mLockId);
                    bundle1.putLong(LOCK_USER_ID, mLockUserId);
                    UseTimeActivity.show(this, bundle1);
                }
                break;
            case R.id.rl_jurisdiction:
                hideInput(mEtNickName);
                if (isDemoMode) {
                    showMsg("演示模式，无法管理权限！");
                    return;
                }
                showJurisdictionPop();
                break;
            case R.id.rl_user_license:
                hideInput(mEtNickName);
                updateOpenConfine();
                break;
            case R.id.rl_del_user:
                hideInput(mEtNickName);
                deleteLockUser();
                break;
            case R.id.rl_change_super_admin:
                hideInput(mEtNickName);
                if (isDemoMode) {
                    showMsg("演示模式，无法管理权限！");
                    return;
                }
                openChangeSuperAdminPop();
                break;
            case R.id.v_nick_name:
                // requestFocus fires the focus listener, which sets mNickName before setSelection
                // reads its length. This places the cursor at the end of the existing name.
                mEtNickName.setFocusable(true);
                mEtNickName.setFocusableInTouchMode(true);
                mEtNickName.requestFocus();
                mEtNickName.findFocus();
                mEtNickName.setSelection(mNickName.length());
                showInput(mEtNickName);

                break;
            case R.id.btn_save_nick_name:

                String buf = mEtNickName.getText().toString();
                if (TextUtils.isEmpty(buf)) {
                    showMsg("名字不能为空");
                    return;
                }
                // Turning focusability off drops focus, and the focus listener then restores the
                // edit icon and overlay. The update is sent only when the text differs from the
                // snapshot taken on focus, so an unchanged name makes no request.
                if (mEtNickName.isFocused()) {
                    mEtNickName.setFocusable(false);
                    mEtNickName.setFocusableInTouchMode(false);
                    mEtNickName.requestFocus();
                    hideInput();
                    if (!mNickName.equals(buf)) {
                        mPresenter.updateNickName(mLockId, mLockUserId, buf);
                    }
                }
                break;

        }
    }

    @Override
    public void skipFinger() {
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putLong(LOCK_USER_ID, mLockUserId);
        bundle.putString("KEY_KINDS", mKinds);
        bundle.putBoolean("BUNDEL_DEMO_MODE", isDemoMode);
        FingerManagerActivity.show(this, bundle);
    }

    @Override
    public void skipPWD() {
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putLong(LOCK_USER_ID, mLockUserId);
        bundle.putInt(GROUPTYPE, mGroupType);
        PwdManagerActivity.show(this, bundle);
    }

    @Override
    public void skipIDCard() {
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putLong(LOCK_USER_ID, mLockUserId);
        CardManagerActivity.show(this, bundle);
    }

    @Override
    public void showBleConnectPop() {
        // Shown when a BLE-only action is attempted without a connection. Only a single confirm
        // button is visible, and it just dismisses the popup.
        mBleConnectPop = EasyPopup.create().setContentView(this, R.layout.layout_notification).setOnViewListener(new EasyPopup.OnViewListener() {
            @Override
            public void initViews(View view, EasyPopup easyPopup) {
                TextView tvMessage = view.findViewById(R.id.tv_message);
                tvMessage.setText("无法连接门锁\n请在距离门锁 3 米范围内重试");
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.getTextSize();
                tvMessage.setTextSize(16);
                Ui.spToPx(getResources(), 12);
                LogUtil.d("L-WL", "弹窗字体大小：" + tvMessage.getTextSize());
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_submit = view.findViewById(R.id.btn_submit);
                btn_cancel.setText("拒绝");
                btn_cancel.setVisibility(View.GONE);
                btn_submit.setText("确定");
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        easyPopup.dismiss();
                    }
                });
            }
        }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true).apply();
        mBleConnectPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    private void showJurisdictionPop() {
        mJurisdictionPop = EasyPopup.create().setContentView(this, R.layout.dialog_jurisdicetion).setOnViewListener(new EasyPopup.OnViewListener() {
            @Override
            public void initViews(View view, EasyPopup easyPopup) {
                RelativeLayout rl_admin = (RelativeLayout) view.findViewById(R.id.rl_admin);
                RelativeLayout rl_phone_user = (RelativeLayout) view.findViewById(R.id.rl_phone_user);
                // Role options are narrowed only for a super admin viewer. A target of 2 is
                // offered only "phone user" (group 3), and a target of 3 only "admin" (group 2).
                // In any other case both rows keep their layout visibility.
                if (mNowGroupType == 1) {
                    switch (mGroupType) {
                        case 2:
                            rl_admin.setVisibility(View.GONE);
                            rl_phone_user.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            rl_admin.setVisibility(View.VISIBLE);
                            rl_phone_user.setVisibility(View.GONE);
                            break;
                    }
                }
                // Each choice closes the popup and sends the new group type for this user through
                // updateGroup, and updateGroupSuccess then reloads the data.
                rl_admin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        easyPopup.dismiss();
                        updateGroup(2);
                    }
                });
                rl_phone_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        easyPopup.dismiss();
                        updateGroup(3);
                    }
                });
            }
        }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true).apply();
        mJurisdictionPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    EasyPopup mChangeSuperAdminPop;

    /**
     * 注意防止 连续点击 触发多次
     */
    private void openChangeSuperAdminPop() {
        mChangeSuperAdminPop = EasyPopup.create().setContentView(this, R.layout.pop_double_buttom_and_input).setOnViewListener(new EasyPopup.OnViewListener() {
            @Override
            public void initViews(View view, EasyPopup easyPopup) {
                TextView tv_hint = view.findViewById(R.id.tv_hint);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_confirm = view.findViewById(R.id.btn_confirm);
                final EditText admin_pwd = view.findViewById(R.id.et_admin_pwd);
                // The warning text depends on whether the lock's function is gateway. Either way
                // the password box is hidden, so this flow sends no password.
                if (Common.DeviceInfo.Kind.onLockFunction(mKinds) == Common.DeviceInfo.Kind.FUNCTION_GATEWAY) {
                    tv_hint.setText("转移高级管理员权限，锁和网关将解除绑定关联！");
                } else {
                    tv_hint.setText("转移高级管理员权限，将失去智能锁的最高管理权限！");
                }

                admin_pwd.setVisibility(View.GONE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        easyPopup.dismiss();
                    }
                });
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View v) {
                        LogUtil.d(TAG, "点击了确认-----------");
                        // Confirming asks the presenter for the lock's users, after the same 50 ms
                        // main-thread delay used for delete. lockUserOnSuccess receives the list.
                        Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mPresenter.lockUser(mLockId);
                            }
                        });
                        easyPopup.dismiss();
                    }
                });
            }
        }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight((int) Ui.dipToPx(getResources(), 160)).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true).apply();
        mChangeSuperAdminPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }


    @Override
    @SuppressLint("CheckResult")
    public void lockUserOnSuccess(List<RspLockUserBean.LockUsersBean> lockUserBeans) {
        LogUtil.d("L-WL", "打开权限转让：" + lockUserBeans.toString());
        // An empty list only shows a toast. A non-empty list opens the picker after a 500 ms
        // timer.
        if (lockUserBeans.size() > 0) {
            // subscribeOn does not move where Observable.timer emits, which is RxJava's
            // computation scheduler by default. For that reason openChangeAdminPop shows its popup
            // through runOnUiThread.
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                openChangeAdminPop(lockUserBeans);
            });

        } else {
            ToastUtil.showToast("暂无权限转让的用户");
        }
    }

    @Override
    public void updateGroupSuccess(int groupType) {
        showMsg("修改成功");
        // Re-running initData reloads the user, so the role labels and enable text refresh from
        // the server.
        initData();
    }

    @Override
    public void updateGroupSuSuccess() {
        showMsg("转移成功");
        // After a successful transfer, the screen sends the user to MainActivity2 and closes
        // itself.
        MainActivity2.show(this);
        finish();
    }

    @Override
    public void updateNickNameSuccess() {
        showMsg("修改成功");
    }

    private void openChangeAdminPop(List<RspLockUserBean.LockUsersBean> bean) {
        EasyPopup adminPop = EasyPopup.create().setContentView(this, R.layout.layout_change_admin).setOnViewListener(new EasyPopup.OnViewListener() {
            @Override
            public void initViews(View view, EasyPopup easyPopup) {
                RecyclerView rv_user_list = view.findViewById(R.id.rv_user_list);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(view.getContext());
                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // Tapping a user in the list dismisses the picker and requests group type 1 for
                // that user on this lock.
                ChangeSuperAdminAdapter mAdminAdapter = new ChangeSuperAdminAdapter(bean, new ChangeSuperAdminAdapter.onClickListener() {
                    @Override
                    public void onClick(RspLockUserBean.LockUsersBean bean) {
                        easyPopup.dismiss();
                        mPresenter.updateGroup(mLockId, bean.getLockUserId(), 1);
                    }
                });
                rv_user_list.setLayoutManager(mLinearLayoutManager);
                rv_user_list.setAdapter(mAdminAdapter);
            }
        }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true).apply();
        // The popup is built on the calling thread, but showAtLocation is posted to the UI thread
        // because the caller may be the timer thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adminPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 更改使用权限
     */
    private void updateOpenConfine() {
        ReqUpdateOpenConfineBean bean = new ReqUpdateOpenConfineBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        String buf = (String) mTvUserLicense.getText();
        // The request value comes from the label's current prefix: text starting with the disable
        // word sends 0, and anything else sends 1. The label's wording therefore has to stay in
        // step with the string resources set in getLockUserOnSuccess and updateOpenConfineResult.
        bean.setOpenConfine(buf.startsWith("禁用") ? 0 : 1);
        // Demo mode blocks only the enable direction. Disabling still goes through.
        if (isDemoMode) {
            if (buf.startsWith("启用")) {

                showMsg("演示模式，禁止启用用户！");
                return;
            }
        }
        // The same BLE-only connection check as delete, made before any request is sent.
        if (Common.DeviceInfo.Kind.onLockFunction(mKinds) == Common.DeviceInfo.Kind.FUNCTION_BLE && BleManager.getManager().isConnected() != BleManager.BLE_STATUS_CONNECTED) {
            showBleConnectPop();
            return;
        }

        // hasBluetooth is 0 only for a gateway, non-BLE-only lock whose Bluetooth is disconnected.
        // BLE-only locks reach here connected, and any lock without a gateway always sends 1.
        if (mHasGateway == 1 && Common.DeviceInfo.Kind.onLockFunction(mKinds) != Common.DeviceInfo.Kind.FUNCTION_BLE) {
            if (BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED) {
                bean.setHasBluetooth(1);
            } else {
                bean.setHasBluetooth(0);
            }

        } else {
            bean.setHasBluetooth(1);
        }

        mPresenter.updateOpenConfine(bean);


    }

    @SuppressLint("CheckResult")
    @Override
    public void getLockUserOnSuccess(RspGetLockUserBean data) {
        LogUtil.d("L-WL", "当前用户信息：" + data.toString());
        hideLoading();
        mRspBean = data;
        // The server values replace the bundle's group type and kinds, which later delete, toggle
        // and transfer checks read. Row visibility set by initUIPermission is not redone.
        mGroupType = mRspBean.getGroupType();
        LogUtil.d(TAG, mRspBean.toString());
        mKinds = mRspBean.getLockDto().getKinds();
        int openConfine = data.getOpenConfine();
        // openConfine 0 sets the user_enable label and any other value sets user_disable, so the
        // label shows the action available rather than the current state.
        if (openConfine == 0) {
            mTvUserLicense.setText(R.string.label_UserSettingActivity_user_enable);
        } else {
            mTvUserLicense.setText(R.string.label_UserSettingActivity_user_disable);
        }
        String portraits = mRspBean.getHead();
        // With a head path, Glide first loads the full URL into the plain icon, with a default
        // placeholder and error image. Without one, only the default drawable is shown.
        if (!TextUtils.isEmpty(portraits)) {
            mIvSlUser.setVisibility(View.VISIBLE);
            mIvUserPortraits.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions();
            options.placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            Glide.with(UserSettingActivity.this).load(SaveUtil.getLockUserHeadDomain() + portraits).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // On a successful load the rounded view replaces the plain icon and the same
                    // URL is loaded into it. Returning false still lets Glide finish its own load
                    // into mIvSlUser.
                    mIvSlUser.setVisibility(View.GONE);
                    mIvUserPortraits.setVisibility(View.VISIBLE);
                    Glide.with(UserSettingActivity.this).load(SaveUtil.getLockUserHeadDomain() + portraits).apply(options).into(mIvUserPortraits);
                    return false;
                }
            }).into(mIvSlUser);
        } else {
            mIvSlUser.setVisibility(View.VISIBLE);
            mIvUserPortraits.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions();
            options.fitCenter();
            Glide.with(this).load("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default).apply(options).into(mIvSlUser);
        }
        mEtNickName.setText(mRspBean.getNickName());
        mTvUserName.setText(mRspBean.getName());
        // Only 1 and 2 set a gender icon. Other values leave the icon from the layout.
        switch (mRspBean.getGender()) {
            case 1:
                mIvGender.setImageResource(R.drawable.ic_man);
                break;
            case 2:
                mIvGender.setImageResource(R.drawable.ic_woman);
                break;
        }
        // The identity and permission labels both show the same role text. Group types outside 1
        // to 5 leave both unchanged.
        switch (mRspBean.getGroupType()) {
            case 1:
                mTvGroupType.setText(R.string.label_UserSettingActivity_high_administrator);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_high_administrator);

                break;
            case 2:
                mTvGroupType.setText(R.string.label_UserSettingActivity_administrator);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_administrator);
                break;
            case 3:
                mTvGroupType.setText(R.string.label_UserSettingActivity_phone_user);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_phone_user);
                break;
            case 4:
                mTvGroupType.setText(R.string.label_UserSettingActivity_user);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_user);
                break;
            case 5:
                mTvGroupType.setText(R.string.label_UserSettingActivity_baby_sitter);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_baby_sitter);
                break;
        }
        mTvPhone.setText(mRspBean.getPhone());
        mTvPeriod.setText(mRspBean.getServiceCycleDesc());
    }

    @Override
    public void deleteLockUserResultOnSuccess() {
        hideLoading();
        ToastUtils.show("用户删除成功");
        finish();
    }

    @Override
    public void updateOpenConfineResult(int operation, int state) {
        hideLoading();
        // Operation 1 updates the label and shows a success toast. Any other operation only syncs
        // the label. In both cases state 1 sets the disable label, matching openConfine's label
        // logic.
        if (operation == 1) {
            if (state == 1) {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_disable);
                ToastUtil.showToast("启用成功");
            } else {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_enable);
                ToastUtil.showToast("禁用成功");
            }
        } else {
            if (state == 1) {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_disable);
            } else {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_enable);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void updateGroup(int newId) {
        // Sends the new group type for the viewed user. Success returns through
        // updateGroupSuccess.
        mPresenter.updateGroup(mLockId, mLockUserId, newId);

    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Wrapped in runOnUiThread so presenter callbacks from any thread can call it. An existing
        // popup is shown only if not already visible, and otherwise initLoading is left to the
        // base class.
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
        // Calls the base hideLoading and then also dismissLoading.
        super.hideLoading();
        LogUtil.d("L-WL", "关闭 loading");
        dismissLoading();
    }


    @Override
    public void onError(Throwable e) {
        // After the base class handles the error, its message is shown as a toast.
        super.onError(e);

        ToastUtil.showToast(e.getMessage());

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_setting;
    }
}
