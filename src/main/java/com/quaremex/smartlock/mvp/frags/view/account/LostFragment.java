/*
 * Drives the forgotten-password screen: the user enters a phone number, asks for a verification
 * code, types a new password twice and submits. Clicks flow through onViewClicked, which validates
 * input with AccountCheckUtil and then builds a request bean for LostPresenter. The presenter
 * answers through the LostContract.View callbacks further down. While a reset request is pending,
 * the input controls are disabled, and the success and error callbacks re-enable them and stop the
 * code countdown. The host activity, cast to AccountTrigger in onAttach, is told when the screen
 * should be left.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqResetPWBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.LostContract;
import com.quaremex.smartlock.mvp.frags.presenter.account.LostPresenter;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.quaremex.smartlock.widget.CountDownButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.ToastUtil;

public class LostFragment extends BaseMvpFragment<LostPresenter>
        implements LostContract.View {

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
    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;
    @BindView(R.id.ll_pwd_sure)
    LinearLayout mLlPwdSure;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.ll_lost)
    LinearLayout mLLlost;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Host callback used to leave this screen; it is set in onAttach, so it is null before the
     * fragment is attached.
     */
    AccountTrigger mAccountTrigger;

    /* 为 false 时 onStop 清空输入 */
    public static boolean isFinished = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_lost;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement AccountTrigger; any other host makes this cast throw
        // ClassCastException during attachment.
        mAccountTrigger = (AccountTrigger) context;
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created and bound to this view here, before any click can reach it.
        // isFinished is reset to true on every init because it is static and shared by all
        // instances of this fragment.
        mPresenter = new LostPresenter(getActivity());
        mPresenter.attachView(this);
        isFinished = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Inputs and the countdown are wiped only while isFinished is false; with the value true
        // set in initData, the typed text survives the fragment being stopped and restarted.
        if (!isFinished) {
            mEditAccount.setText("");
            mEditPassword.setText("");
            mEditVerification.setText("");
            mCdbGetVerification.setSecond(0);
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        AndroidBarUtils.setWindowStatusBarColor(getActivity(), getResources().getColor(R.color.white));
    }

    /**
     * 点击事件监听
     * @param view
     */
    @OnClick({R.id.fl_back, R.id.cdb_get_Verification, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                //点击返回 取消键盘
                hideInput(getActivity());
                mAccountTrigger.triggerLost();
                break;
            case R.id.cdb_get_Verification:
                //点击获取验证码 取消键盘 验证手机号 发送获取验证码请求
                hideInput(getActivity());
                LogUtil.d(TAG, "get verification");
                try {
                    String phone = mEditAccount.getText().toString().trim();
                    // Only a number accepted by checkPhone starts the countdown and sends a
                    // request; a rejected number does nothing more here, and any exception is
                    // logged and swallowed.
                    boolean yesOrNo = AccountCheckUtil.checkPhone(phone);
                    if (yesOrNo) {
                        getVerification();
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, "get verification" + e.toString());
                    e.printStackTrace();
                }
                break;
            case R.id.btn_submit:
                //点击提交 取消键盘 验证信息 发送修改密码请求
                hideInput(getActivity());
                try {
                    //获取填写的信息
                    String account = mEditAccount.getText().toString().trim();
                    String password = mEditPassword.getText().toString().trim();
                    String passwordSure = mEditPasswordSure.getText().toString().trim();
                    String verification = mEditVerification.getText().toString().trim();
                    //检查修改密码信息
                    boolean cher = AccountCheckUtil.registerCherPass(account, password, passwordSure, verification);
                    if (cher) {
                        //关闭操作控件
                        closeControl();
                        LogUtil.d(TAG,"OK");
                        lost(account,password,verification);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
        }
    }

    //关闭操作控件
    private void closeControl() {
        btnSubmit.setEnabled(false);
        mCdbGetVerification.setEnabled(false);
        mEditAccount.setEnabled(false);
        mEditVerification.setEnabled(false);
        mEditPassword.setEnabled(false);
        mEditPasswordSure.setEnabled(false);
    }

    //开启操作控件
    private void openControl() {
        btnSubmit.setEnabled(true);
        mCdbGetVerification.setEnabled(true);
        mEditVerification.setEnabled(true);
        mEditAccount.setEnabled(true);
        mEditPassword.setEnabled(true);
        mEditPasswordSure.setEnabled(true);
    }

    /**
     * 修改密码请求
     */
    @SuppressLint("CheckResult")
    private void lost(String phone,String pwd,String verification) throws Exception{
        //use md5 change password
        String md5Pwd = MD5Util.md5(pwd);

        // The password leaves the device only as its MD5 digest, while the phone and code are sent
        // as trimmed text.
        ReqResetPWBean reqResetPWBean = new ReqResetPWBean();
        reqResetPWBean.setPhone(phone);
        reqResetPWBean.setPwd(md5Pwd);
        reqResetPWBean.setCode(verification);

        // The result arrives later through lostOnSuccess or onError, not as a return value.
        mPresenter.lost(reqResetPWBean);
    }

    /**
     * 获取验证码请求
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
        // Type 2 is the only field that differs from RegisterFragment's code request, which sends
        // 1.
        reqVcodeBean.setType(2);
        reqVcodeBean.setPhone(phone);

        //发送请求
        mPresenter.getVerification(reqVcodeBean);
    }

    /**//*以下是数据回调或展示==========================================================*/

    /**
     * 修改密码网络请求成功回调
     * @param emptyResponse
     */
    @Override
    public void lostOnSuccess(EmptyResponse emptyResponse) {
        ToastUtil.showToast("修改密码成功");
        // Controls are reopened before the fields are cleared and the host is asked to leave, so
        // the screen is usable if it is shown again.
        openControl();
        //清空输入框
        mEditAccount.setText("");
        mEditPassword.setText("");
        mEditPasswordSure.setText("");
        mEditVerification.setText("");

        // reset() ends any countdown still running from the code request before the screen is
        // left.
        mCdbGetVerification.reset();
        //通过触发器返回
        mAccountTrigger.triggerLost();
    }

    /**
     * 获取验证码网络请求成功回调
     * @param emptyResponse
     */
    @Override
    public void getVerificationOnSuccess(EmptyResponse emptyResponse) {
        // showMsg also calls openControl, so a code success re-enables the inputs as well as
        // showing the toast.
        showMsg("验证码发送成功");
    }

    /**
     * 获取验证码网络请求失败回调
     * 防止点击获取验证码按钮 后台获取失败 仍一直倒计时 取消倒计时
     * @param dataBean
     */
    @Override
    public void getVerificationOnFail(RspBean dataBean) {
        // getVerification locked nothing but the countdown button, so resetting it is all that is
        // undone on a failed code request.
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

    /**
     * 加载动画展示
     */
    @Override
    public void showLoading() {
        // The first call, with no popup yet, only runs initLoading and shows nothing. Later calls
        // show the popup centred in mLLlost's window unless it is already showing.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mLLlost, Gravity.CENTER, 0, 0);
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
        // Any network failure, from either request, lands here: the countdown is stopped and all
        // controls are reopened so the user can retry.
        LogUtil.d("L-WL", "网络错误:" + e);
        mCdbGetVerification.reset();
        openControl();
    }

}
