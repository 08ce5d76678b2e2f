/*
 * Login screen: restores the saved phone and password, checks the input, disables the form and
 * sends an MD5-hashed password with the push device id through LoginPresenter. On success, the
 * server's service-agreement flag either opens a mandatory agreement dialog or saves the
 * credentials and starts MainActivity2. An accepted agreement goes through serviceAgreement and
 * serviceAgreementSuccess to the same end. Error callbacks re-enable the form and close the
 * agreement dialog if its request was pending, while the lost-password and register links hand off
 * to the host activity through AccountTrigger.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RequestBean.ReqServiceAgreementBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.ServiceProtocolActivity;
import com.quaremex.smartlock.mvp.frags.contract.account.LoginContract;
import com.quaremex.smartlock.mvp.frags.presenter.account.LoginPresenter;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.StatusBarUtil;
import com.ralnolor.common.utils.ToastUtil;

import net.qiujuer.genius.ui.Ui;

public class LoginFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.edit_account)
    EditText mEditAccount;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.tv_lost_password)
    TextView mTvLostPassword;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.im_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.cb_revive_status)
    AppCompatCheckBox mCbReviveStatus;

    @BindView(R.id.btn_login)
    Button btnSubmit;

    /**
     * Created by openServiceDialog, and null until the server reports an agreement that has not
     * been accepted.
     */
    AlertDialog dialog;

    private String mPhone;
    private String mPassword;
    /**
     * Hash of the last submitted password, kept so loginOnSuccess saves the same value that was
     * sent.
     */
    private String finalPassword;
    private AccountTrigger mAccountTrigger;
    /**
     * True only while an agreement request is pending; it tells showMsg and onError to close the
     * dialog.
     */
    private boolean isDialog = false;


    public LoginFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AccountTrigger, or this cast throws ClassCastException
        // at attach time.
        mAccountTrigger = (AccountTrigger) context;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        AndroidBarUtils.setWindowStatusBarColor(getActivity(), getResources().getColor(R.color.white));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login;
    }


    @Override
    protected void initData() {
        super.initData();
        // The presenter is created and attached here, so no view callback can arrive before
        // initData runs.
        mPresenter = new LoginPresenter(getActivity());
        mPresenter.attachView(this);

        setProjectState();

        // Prefills the trimmed phone and password that saveAccount stored after the last completed
        // login.
        String account = SaveUtil.loadAccount();
        String password = SaveUtil.loadPassword();

        LogUtil.d(TAG,"Account: "+account);

        mEditAccount.setText(account);
        mEditPassword.setText(password);


    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        StatusBarUtil.setImmersiveStatusBar(getActivity(),true);


    }

    private void setProjectState() {
        RequestOptions options = new RequestOptions();
        // Both sides of each comparison are the same constant, so the first branch is always
        // taken: a 101x76 dp box, ic_login_logo and a visible mTvContent.
        int width  = "smartlock".equals("smartlock")?
                (int) Ui.dipToPx(getResources(),101) :
                (int) Ui.dipToPx(getResources(),161);
        int height = "smartlock".equals("smartlock")?
                (int) Ui.dipToPx(getResources(),76)  :
                (int) Ui.dipToPx(getResources(),106);
        // fitCenter with override scales the logo to fit inside that box without cropping.
        options.fitCenter().override(width,height);
        Glide.with(this)
                .load("smartlock".equals("smartlock")?
                        R.drawable.ic_login_logo :
                        R.drawable.ic_login_ugogo_logo)
                .apply(options).into(mIvLogo);
        mTvContent.setVisibility("smartlock".equals("smartlock")? View.VISIBLE : View.GONE);
    }




    @OnClick({R.id.btn_login, R.id.tv_lost_password, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                hideInput(getActivity());
                LogUtil.d("SL-LOG","登录");
                // Both fields are trimmed, so " abc " is checked and sent as "abc".
                mPhone = mEditAccount.getText().toString().trim();

                mPassword = mEditPassword.getText().toString().trim();

                // If loginCherPass rejects the input, nothing is disabled and no request is sent.
                if (AccountCheckUtil.loginCherPass(mPhone, mPassword)) {
                    //校验通过则禁用控件，避免重复提交
                    closeControl();
                    login(mPhone, mPassword);
                }
                break;
            case R.id.tv_lost_password:
                hideInput(getActivity());
                mAccountTrigger.triggerLost();
                break;
            case R.id.tv_register:
                hideInput(getActivity());
                mAccountTrigger.triggerRegister();
                break;
            default:

        }
    }

    /**
     * Reversed by openControl only on the error paths; a successful login leaves the screen
     * instead.
     */
    private void closeControl() {
        mEditAccount.setEnabled(false);
        mEditPassword.setEnabled(false);
        btnSubmit.setEnabled(false);
        mTvLostPassword.setEnabled(false);
        mTvRegister.setEnabled(false);
    }

    private void openControl(){
        mEditAccount.setEnabled(true);
        mEditPassword.setEnabled(true);
        btnSubmit.setEnabled(true);
        mTvLostPassword.setEnabled(true);
        mTvRegister.setEnabled(true);
    }


    @SuppressLint("CheckResult")
    private void login(String phone, String password) {

        // The request carries only the hash; the plain password stays in mPassword for
        // saveAccount.
        finalPassword = MD5Util.md5(password);

        /** ali云推送  */
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        Log.d("SL-LOG", "login: ali deviceId: 1 "+deviceId);
        Log.d("SL-LOG", "login: ali deviceId: 1 版本号"+android.os.Build.VERSION.SDK_INT);
        ReqLoginBean loginBean = new ReqLoginBean();
        loginBean.setPhone(phone);
        loginBean.setPwd(finalPassword);
        loginBean.setPlatform(1);
        loginBean.setDeviceId(deviceId);
        LogUtil.d("SL-LOG","会话过期跟踪: 登录接口请求");

        mPresenter.login(loginBean);
    }

    @Override
    public void loginOnSuccess(RspLoginBean responseBean) {

        // The hash is saved before the agreement check, so it is stored even when the agreement
        // has not been accepted yet.
        SaveUtil.saveMD5Pwd(finalPassword);

        // Only 0 and 1 are handled; any other flag value takes neither branch.
        if(responseBean.getServiceAgreement() == 0){
            /** 弹出服务协议  */
            openServiceDialog();
        }else if(responseBean.getServiceAgreement() == 1){
            LogUtil.d(TAG,"loginRespond");

            // Credentials are saved only here and in serviceAgreementSuccess, that is, once the
            // agreement is accepted.
            SaveUtil.saveAccount(mPhone, mPassword);

            MainActivity2.show(getActivity());
            // Finishing the host activity takes the login screen off the back stack.
            getActivity().finish();
        }
    }

    @Override
    public void reviveOnSuccess(RspReviveBean responseBean) {
        try {
            // Hashes the field text as it stands, without the trim that login applies. The try
            // keeps a failure in hashing or saving from escaping the callback.
            SaveUtil.saveMD5Pwd(MD5Util.md5(mEditPassword.getText().toString()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loginOnErr(String message) {
        showMsg(message);
        // Re-enables the form that closeControl disabled, so the user can retry.
        openControl();
    }

    @Override
    public void showMsg(String message) {
        ToastUtil.showToast(message);
        // Closes the agreement dialog when the failure belongs to its pending request.
        if(isDialog){
            isDialog = false;
            dialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // When the popup exists, it is shown centred over mRootMain unless already visible;
        // otherwise only initLoading is called here.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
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
    public void onError(Throwable errore) {
        // Every thrown error gets the same generic login-failure toast, including one from the
        // agreement request.
        ToastUtil.showToast("登录失败");
        openControl();
        if(isDialog){
            isDialog = false;
            dialog.dismiss();
        }
    }

    private void openServiceDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_service_layout,null);

        TextView tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText("服务协议");
        AppCompatCheckBox cbSelect = view.findViewById(R.id.cb_select_service);
        TextView textView = view.findViewById(R.id.tv_service_protocol);
        Button button = view.findViewById(R.id.btn_submit);
        button.setText(R.string.label_DoubleButtonDialog_submit);
        // show() comes before setContentView so the custom layout replaces the content the dialog
        // builds when it is first shown.
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the dialog; it closes only through a successful
        // agreement request or an error callback.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbSelect.setChecked(true);
                }else {
                    cbSelect.setChecked(false);
                }
            }
        });


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开协议页面
                ServiceProtocolActivity.show(getActivity());

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the box ticked, no request is sent and a toast asks the user to tick it.
                if(cbSelect.isChecked()){
                    // Set before the request so that an error callback knows to dismiss this
                    // dialog.
                    isDialog = true;

                    ReqServiceAgreementBean bean = new ReqServiceAgreementBean();
                    bean.setServiceAgreement(1);
                    mPresenter.serviceAgreement(bean);
                }else {
                    ToastUtil.showToast("请勾选安途服务协议");
                }

            }
        });
    }

    @Override
    public void serviceAgreementSuccess(EmptyResponse responseBean) {
        // Same finishing steps as the accepted branch of loginOnSuccess, reached after the user
        // agrees in the dialog.
        dialog.dismiss();

        SaveUtil.saveAccount(mPhone, mPassword);

        MainActivity2.show(getContext());
        getActivity().finish();
    }





}
