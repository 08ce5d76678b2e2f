/*
 * Shows one lock user's profile and lets the user set or delete that user's lock password, handing
 * every request to PwdManagerPresenter. Launch extras supply the lock id, lock user id and group
 * type. initData attaches the presenter, loads the user and sends the user id through
 * encryptForLock. The presenter answers through the PwdManagerContract.View callbacks:
 * getLockUserOnSuccess fills the profile, initBle and the show and hide methods control the delete
 * button, and clearPwd empties the fields. Submitting checks both fields with checkOnePassword
 * before addLockPwd, and deleting goes through a confirmation popup.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

import com.quaremex.smartlock.BuildConfig;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.PwdManagerContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.PwdManagerPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

/**
 * 密码管理界面
 */
@BindEventBus
public class PwdManagerActivity extends BaseMvpActivity<PwdManagerPresenter> implements PwdManagerContract.View {
    public static final String KEY_HAVE_PWD = "KEY_HAVE_PWD";
    /**
     * HAVE_PWD is the state initBle compares against; it is the only value that can reveal the
     * delete button.
     */
    public static final int HAVE_PWD = 1;
    public static final int NO_PWD = 0;
    @BindView(R.id.iv_user_portraits)
    RoundedImageView mIvUserPortraits;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_group_type)
    TextView mTvGroupType;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_second)
    EditText mEtPwdSecond;
    @BindView(R.id.fl_pwd_del)
    FrameLayout mFlDelPwd;


    /**
     * Boxed Longs filled from bundle.getLong, so after initArgs they hold a value, with 0 for a
     * missing key.
     */
    private Long mLockId;
    private Long mLockUserId;


    /**
     * Holds the most recently built delete popup; its buttons dismiss it through this field.
     */
    EasyPopup mDelPopup;


    /**
     * Group type 1 keeps the delete button hidden in both initBle and showBtnDel.
     */
    private int mGroupType;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PwdManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // The keys are literals here; only "LOCK_ID" matches a LockTypeActivity constant value, so
        // callers must use "LOCK_USER_ID" and "GROUPTYPE" exactly, and a missing key yields 0.
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");

        mGroupType = bundle.getInt("GROUPTYPE");

        return true;

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        // The presenter is created here and attached in initData, which also calls it, so it must
        // exist before initData runs.
        mPresenter = new PwdManagerPresenter(this);

        setProjectState();
        // Both fields start non-focusable so neither takes focus when the screen opens; the click
        // listeners below make a field focusable and request focus only when it is tapped.
        mEtPwd.setFocusable(false);
        mEtPwdSecond.setFocusable(false);

        //设置密码和确认密码获得焦点
        mEtPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPwd.setFocusable(true);
                mEtPwd.setFocusableInTouchMode(true);
                mEtPwd.requestFocus();
                mEtPwd.findFocus();
            }
        });
        mEtPwdSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPwdSecond.setFocusable(true);
                mEtPwdSecond.setFocusableInTouchMode(true);
                mEtPwdSecond.requestFocus();
                mEtPwdSecond.findFocus();
            }
        });
    }

    /**
     * Loads the flavour's default portrait, resized to fit 80 by 80 dp and centred inside;
     * getLockUserOnSuccess replaces it when the user has a head image.
     */
    @SuppressLint("CheckResult")
    private void setProjectState() {
        RequestOptions options1 = new RequestOptions();
        int imageViewWidth = 0;
        int imageViewHeight = 0;
        if (BuildConfig.FLAVOR.equals("smartlock")) {
            imageViewWidth = (int) Ui.dipToPx(getResources(), 80);
            imageViewHeight = (int) Ui.dipToPx(getResources(), 80);
        } else {
            imageViewWidth = (int) Ui.dipToPx(getResources(), 80);
            imageViewHeight = (int) Ui.dipToPx(getResources(), 80);
        }
        options1.centerInside()
                .override(imageViewWidth, imageViewHeight);
        Glide.with(this)
                .load(BuildConfig.FLAVOR.equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                .apply(options1)
                .into(mIvUserPortraits);
    }


    @Override
    protected void initData() {
        super.initData();

        mPresenter.attachView(this);

        // Keeps the screen on while the activity lives; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getLockUser();


        // The lock user id is turned into bytes and then a hex string with HexUtil, and is sent
        // with the lock id to the presenter's encryptForLock.
        ReqEncryptForLockBean encryptForLockBean = new ReqEncryptForLockBean();
        encryptForLockBean.setLockId(mLockId);
        encryptForLockBean.setHexStr(HexUtil.bytes2HexStr((HexUtil.longToBytes(mLockUserId))));
        mPresenter.encryptForLock(encryptForLockBean);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Requests the profile for this lock and lock user; the answer arrives in
     * getLockUserOnSuccess.
     */
    @SuppressLint("CheckResult")
    private void getLockUser() {
        ReqGetLockUserBean getLockUserBean = new ReqGetLockUserBean();
        getLockUserBean.setLockId(mLockId);
        getLockUserBean.setLockUserId(mLockUserId);
        mPresenter.getLockUser(getLockUserBean);
    }


    /**
     * Submit sends the raw first field to addLockPwd only after checkOnePassword accepts both
     * fields; the delete frame opens a confirmation popup rather than deleting at once.
     */
    @OnClick({R.id.fl_back, R.id.btn_submit, R.id.fl_pwd_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_submit:
                String pwd = mEtPwd.getText().toString();
                String pwd2 = mEtPwdSecond.getText().toString();
                boolean b = checkOnePassword(pwd, pwd2);
                if (b) {
                    mPresenter.addLockPwd(mLockId, mLockUserId, pwd);
                }
                break;
            case R.id.fl_pwd_del:
                showOneDel();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty password, empty
     * confirmation, password under 6 characters, confirmation under 6 characters, then mismatch.
     * For "12345" and "123456" the third check fails before any comparison; for "123456" and
     * "123457" both lengths pass and the equality check fails. The method is static and uses the
     * application context, so it needs no activity instance.
     */
    public static boolean checkOnePassword(String pwd, String pwdReset) {
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(pwdReset)) {
            Toast.makeText(BaseApplication.getContext(), "请输入确认密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pwd.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pwdReset.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "确认密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!pwd.equals(pwdReset)) {
            Toast.makeText(BaseApplication.getContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Builds a new dimmed 300 by 160 dp popup on every tap and shows it centred over the root
     * layout; its hint asks whether to delete the password.
     */
    private void showOneDel() {
        mDelPopup = EasyPopup.create()

                .setContentView(this, R.layout.pop_double_buttom_and_input)

                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(android.view.View view, EasyPopup basePopup) {
                        Button btnCancel = view.findViewById(R.id.btn_cancel);  //取消按钮
                        Button btnConfirm = view.findViewById(R.id.btn_confirm);  //提交按钮
                        TextView tvHint = view.findViewById(R.id.tv_hint);
                        tvHint.setText("是否删除密码?");
                        //关闭pop
                        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                mDelPopup.dismiss();
                            }
                        });


                        // Confirm sends the delete request first, then dismisses; the outcome
                        // comes back through the View callbacks.
                        btnConfirm.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                //确定删除当前门锁用户密码
                                deleteLockPwd();
                                mDelPopup.dismiss();
                            }
                        });
                    }
                })

                //              设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置背景是否昏暗
                .setBackgroundDimEnable(true)
                //设置焦点和外部可点击
                .setFocusAndOutsideEnable(true)
                .apply();

        mDelPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    @SuppressLint("CheckResult")
    private void deleteLockPwd() {
        ReqDeleteLockPwdBean deleteLockPwdBean = new ReqDeleteLockPwdBean();
        deleteLockPwdBean.setLockId(mLockId);
        deleteLockPwdBean.setLockUserId(mLockUserId);
        mPresenter.deleteLockPwd(deleteLockPwdBean);
    }


    /**
     * Fills the profile from the response: gender 1 or 2 picks an icon and group types 1 to 5 pick
     * a label, while any other value leaves the earlier icon or text in place. A non-empty head is
     * appended to SaveUtil's head domain and loaded center-cropped; an empty or null head keeps
     * the default portrait.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getLockUserOnSuccess(RspGetLockUserBean getLockUserBean) {
        LogUtil.d(TAG, getLockUserBean.toString());
        mTvName.setText(getLockUserBean.getNickName());
        mTvUsername.setText(getLockUserBean.getName());
        switch (getLockUserBean.getGender()) {
            case 1:
                mIvGender.setImageResource(R.drawable.ic_man);
                break;
            case 2:
                mIvGender.setImageResource(R.drawable.ic_woman);
                break;
            default:
                break;

        }
        switch (getLockUserBean.getGroupType()) {
            case 1:
                mTvGroupType.setText(R.string.label_UserSettingActivity_high_administrator);
                break;
            case 2:
                mTvGroupType.setText(R.string.label_UserSettingActivity_administrator);
                break;
            case 3:
                mTvGroupType.setText(R.string.label_UserSettingActivity_phone_user);
                break;
            case 4:
                mTvGroupType.setText(R.string.label_UserSettingActivity_user);
                break;
            case 5:
                mTvGroupType.setText(R.string.label_UserSettingActivity_baby_sitter);
                break;
            default:
                break;

        }

        mTvPhone.setText(getLockUserBean.getPhone());
        String head = getLockUserBean.getHead();
        if (!TextUtils.isEmpty(head)) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            Glide.with(this).load(SaveUtil.getLockUserHeadDomain() + head).apply(options).into(mIvUserPortraits);
        }

    }

    /**
     * The delete button appears only when the lock reports HAVE_PWD and the group type is not 1:
     * state 1 with group 2 shows it, while state 1 with group 1, or state 0, hides it.
     */
    @Override
    public void initBle(int lockPwdState) {

        if (lockPwdState == HAVE_PWD && mGroupType != 1) {

            showBtnDel();

        } else {
            hideBtnDel();
        }
    }

    /**
     * Called by the presenter to empty both entry fields; focusability gained from earlier taps
     * stays as it was.
     */
    @Override
    public void clearPwd() {
        mEtPwd.setText("");
        mEtPwdSecond.setText("");

    }


    @Override
    public void hideBtnDel() {
        mFlDelPwd.setVisibility(View.GONE);
    }

    /**
     * Rechecks the group type, so a direct call from the presenter still keeps the button hidden
     * for group 1.
     */
    @Override
    public void showBtnDel() {
        if (mGroupType != 1) {

            mFlDelPwd.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Posted with runOnUiThread so it can be called from any thread; an existing loading popup is
     * shown centred only if it is not already visible, and when none exists yet, initLoading from
     * the base class runs instead.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingPop) {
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

    /**
     * Runs the base error handling first, then shows the exception message as a toast.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pwd_manager;
    }
}
