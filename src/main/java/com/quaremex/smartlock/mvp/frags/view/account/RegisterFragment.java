/*
 * Drives account registration: the user enters a name, phone number, verification code and
 * password twice, and must tick the service-agreement box. onViewClicked validates the input
 * through AccountCheckUtil, then hands a request bean to RegisterPresenter, whose results come
 * back through the RegisterContract.View callbacks below. Input controls are disabled while
 * registration is pending and re-enabled by the success and error callbacks. The code button runs
 * a 60-second countdown that the failure callbacks cancel. The host activity, cast to
 * AccountTrigger, is told when to leave the screen.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.view.ServiceProtocolActivity;
import com.quaremex.smartlock.mvp.frags.contract.account.RegisterContract;
import com.quaremex.smartlock.mvp.frags.presenter.account.RegisterPresenter;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.quaremex.smartlock.widget.CountDownButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.ToastUtil;

public class RegisterFragment extends BaseMvpFragment<RegisterPresenter>
        implements RegisterContract.View {

    @BindView(R.id.edit_username)
    EditText mEditUserName;
    @BindView(R.id.edit_account)
    EditText mEditAccount;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.edit_Verification)
    EditText mEditVerification;
    @BindView(R.id.cdb_get_Verification)
    CountDownButton mCdbGetVerification;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.iv_pwd)
    ImageView mIvPwd;
    @BindView(R.id.iv_pwd_sure)
    ImageView mIvPwdSure;
    @BindView(R.id.edit_password_sure)
    EditText mEditPasswordSure;
    @BindView(R.id.iv_lost_code)
    ImageView mIvLostCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.ll_register)
    LinearLayout mLLRegister;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;
    @BindView(R.id.ll_pwd_sure)
    LinearLayout mLlPwdSure;
    /**
     * Service-agreement box; a registration request is sent only while it is checked.
     */
    @BindView(R.id.cb_select_service)
    AppCompatCheckBox cbSelectService;

    /**
     * Host callback set in onAttach; it is null until the fragment is attached.
     */
    AccountTrigger mAccountTrigger;

    /* 为 false 时 onStop 清空输入 */
    public static boolean isFinished = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement AccountTrigger, or this cast throws
        // ClassCastException.
        mAccountTrigger = (AccountTrigger) context;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        /*设置单选框监听*/
        cbSelectService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbSelectService.setChecked(true);
                } else {
                    cbSelectService.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initArgs(Bundle bundle) {
        AndroidBarUtils.setWindowStatusBarColor(getActivity(), getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created and bound before any click can reach it. The static isFinished,
        // shared with every instance, is reset to true here.
        mPresenter = new RegisterPresenter(getActivity());
        mPresenter.attachView(this);
        isFinished = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Fields and the countdown are cleared on stop only while isFinished is false; the
        // confirmation and user name fields are cleared here as well.
        if (!isFinished) {
            mEditAccount.setText("");
            mEditPassword.setText("");
            mEditPasswordSure.setText("");
            mEditUserName.setText("");
            mEditVerification.setText("");
            mCdbGetVerification.setSecond(0);
        }
    }

    /**
     * 点击事件监听
     * @param view
     */
    @OnClick({R.id.fl_back, R.id.cdb_get_Verification, R.id.btn_register, R.id.tv_service_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // 点击返回 并取消键盘
                hideInput(getActivity());
                mAccountTrigger.triggerLost();
                break;
            case R.id.cdb_get_Verification:
                //点击获取验证码 取消键盘 验证手机号 发送获取验证码请求
                hideInput(getActivity());
                try {
                    LogUtil.d(TAG, "get verification");
                    String phone = mEditAccount.getText().toString().trim();
                    // A number rejected by checkPhone stops here without a request or countdown;
                    // exceptions are printed and swallowed.
                    boolean yesOrNo = AccountCheckUtil.checkPhone(phone);
                    if (yesOrNo) {
                        getVerification();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_register:
                //点击注册 取消键盘 验证信息 发送注册请求
                hideInput(getActivity());
                try {
                    //获取填写的信息
                    String account = mEditAccount.getText().toString().trim();
                    String password = mEditPassword.getText().toString().trim();
                    String passwordSure = mEditPasswordSure.getText().toString().trim();
                    String verification = mEditVerification.getText().toString().trim();
                    // Unlike the other fields, the user name is not trimmed, so leading or
                    // trailing spaces are sent as typed.
                    String userName = mEditUserName.getText().toString();
                    //检查注册信息
                    boolean cher = AccountCheckUtil.registerCherPass(account, password, passwordSure, verification);
                    if (cher) {
                        LogUtil.d(TAG, "OK");
                        //检查是否勾选服务协议
                        if (cbSelectService.isChecked()) {
                            // Controls are locked before sending so the registration cannot be
                            // submitted twice; registerOnSuccess, showMsg or onError unlocks them.
                            closeControl();
                            register(account, password,verification, userName);
                        } else {
                            ToastUtil.showToast("请阅读并勾选同意示例服务协议!");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_service_protocol:
                //点击查看服务协议 关闭键盘 转跳到协议页面
                hideInput(getActivity());
                // Opening the agreement does not change the box; the user still has to tick it
                // after returning.
                ServiceProtocolActivity.show(getActivity());
                break;
            default:
        }
    }

    //关闭操作控件
    private void closeControl() {
        btnRegister.setEnabled(false);
        mCdbGetVerification.setEnabled(false);
        mEditUserName.setEnabled(false);
        mEditAccount.setEnabled(false);
        mEditVerification.setEnabled(false);
        mEditPassword.setEnabled(false);
        mEditPasswordSure.setEnabled(false);
    }

    private void openControl() {
        btnRegister.setEnabled(true);
        mCdbGetVerification.setEnabled(true);
        mEditUserName.setEnabled(true);
        mEditAccount.setEnabled(true);
        mEditVerification.setEnabled(true);
        mEditPassword.setEnabled(true);
        mEditPasswordSure.setEnabled(true);
    }

    /**
     * 获取验证码
     */
    @SuppressLint("CheckResult")
    private void getVerification() throws Exception {
        // 启动倒计时
        mCdbGetVerification.setCountDown(60);
        //开始就关闭 防止用户重复发送
        mCdbGetVerification.setEnabled(false);
        //获取手机号码
        String phone = mEditAccount.getText().toString().trim();
        ReqVcodeBean reqVcodeBean = new ReqVcodeBean();
        // Type 1 is the only field that differs from LostFragment's code request, which sends 2.
        reqVcodeBean.setType(1);
        reqVcodeBean.setPhone(phone);

        // 发送请求
        mPresenter.getVerification(reqVcodeBean);
    }

    /**
     * 注册请求
     */
    @SuppressLint("CheckResult")
    private void register(String phone, String pwd, String verification, String userName) throws Exception {
        //use md5 change password
        String md5Pwd = MD5Util.md5(pwd);

        // The password is sent only as the MD5 digest computed above, and the confirmation is
        // never sent.
        ReqRegisterBean reqRegisterBean = new ReqRegisterBean();
        reqRegisterBean.setPhone(phone);
        reqRegisterBean.setPwd(md5Pwd);
        reqRegisterBean.setCode(verification);
        // Platform is fixed to 1 for every request from this screen.
        reqRegisterBean.setPlatform(1);
        reqRegisterBean.setUserName(userName);
        if (cbSelectService.isChecked()) {
            reqRegisterBean.setServiceAgreement(1);
        } else {
            reqRegisterBean.setServiceAgreement(0);
        }

        // The outcome returns later through registerOnSuccess or onError.
        mPresenter.register(reqRegisterBean);

    }


    /**//*以下是数据反馈或显示==================================================*/

    /**
     * 注册成功信息反馈
     * @param response
     */
    @Override
    public void registerOnSuccess(EmptyResponse response) {
        LogUtil.d(TAG, "registerRespond");
        ToastUtil.showToast("注册成功");
        // Controls are reopened and the fields cleared before the host is triggered, so the form
        // starts empty if it is shown again; the countdown is not reset here.
        openControl();
        //清空输入框
        mEditAccount.setText("");
        mEditPassword.setText("");
        mEditPasswordSure.setText("");
        mEditUserName.setText("");
        mEditVerification.setText("");
        mAccountTrigger.triggerRegister();
    }

    /**
     * 获取验证码成功反馈
     * @param emptyResponse
     */
    @Override
    public void getVerificationOnSuccess(EmptyResponse emptyResponse) {
        // Goes through showMsg, which also calls openControl before showing the toast.
        showMsg("验证码发送成功");
    }

    /**
     * 获取验证码失败反馈
     * 防止点击获取验证码按钮 后台获取失败 仍一直倒计时 取消倒计时
     * @param dataBean
     */
    @Override
    public void getVerificationOnFail(RspBean dataBean) {
        // Only the countdown is undone, since getVerification locked nothing else.
        mCdbGetVerification.reset();
    }

    /**
     * 信息显示
     * @param msg
     */
    @Override
    public void showMsg(String msg) {
        openControl();
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // The first call, with no popup yet, only runs initLoading and shows nothing. Later calls
        // centre the popup in mLLRegister's window unless it is already showing.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mLLRegister, Gravity.CENTER, 0, 0);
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
        // Every network failure, from the code request or the registration request, reopens the
        // controls and stops the countdown so the user can retry.
        LogUtil.d("L-WL", "网络错误");
        openControl();
        mCdbGetVerification.reset();
    }



}
