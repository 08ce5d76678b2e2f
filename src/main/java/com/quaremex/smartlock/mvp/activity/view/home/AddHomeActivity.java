/*
 * Lets the user type a home name, submit it through AddHomePresenter, and then swaps the input
 * panel for a success panel that shows that name. initWidget creates the presenter, and initData
 * attaches it and resets the screen to its input state through openControl. A submit click goes
 * onSubmit → addHome, which stores the trimmed name in the `name` field, checks it and sends the
 * request. When the presenter reports success through addHomeOnSuccess, the stored `name` is what
 * the success panel shows, so the field links the request to its result.
 */
package com.quaremex.smartlock.mvp.activity.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.mvp.activity.contract.home.AddHomeContract;
import com.quaremex.smartlock.mvp.activity.presenter.home.AddHomePresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.KeyBoardUtils;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class AddHomeActivity extends BaseTitleMvpActivity<AddHomePresenter> implements AddHomeContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_home_name)
    EditText mEtHomeName;
    @BindView(R.id.et_home_address)
    EditText mEtHomeAddress;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.ll_before)
    LinearLayout mLlBefore;
    @BindView(R.id.tv_succ_name)
    TextView mTvSuccName;
    @BindView(R.id.tv_succ_address)
    TextView mTvSuccAddress;
    @BindView(R.id.iv_succ_logo)
    ImageView mIvSuccLogo;
    @BindView(R.id.tv_succ_hint)
    TextView mTvSuccHint;
    @BindView(R.id.ll_addhome_success)
    LinearLayout mLLSuccess;
    @BindView(R.id.cardview_addhome_success)
    CardView mCardviewAddhomeSuccess;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    /**
     * Written by addHome before validation and read by addHomeOnSuccess, so the success panel
     * shows the text as it was submitted even if the field is edited while the request is pending.
     */
    private String name;


    public static void show(Context context) {
        context.startActivity(new Intent(context, AddHomeActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_addhomeactivity_add_home));
        // The presenter is only created here; initData attaches this view to it.
        mPresenter = new AddHomePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // Starts in the input state, with the success panel hidden and both fields and the button
        // enabled.
        openControl();
    }

    @Override
    public void getVerificationOnSuccess(EmptyResponse response) {

    }

    @Override
    public void addHomeOnSuccess(EmptyResponse response) {
        // Hiding the keyboard first keeps it from staying open after the input panel it was typing
        // into goes away.
        KeyBoardUtils.hideSoftKeyboard(this);
        // Uses the stored name rather than rereading the EditText; the empty string goes to
        // openSucc's address parameter.
        openSucc(name, "");
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void showLoading() {
        // Popup calls must run on the UI thread, so this wrapper lets the presenter call
        // showLoading from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no popup exists yet, only initLoading runs; later calls show the existing
                // popup centered on mRootMain, and the loadingIsShow check avoids showing it
                // twice.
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
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // addHome declares `throws Exception`; any exception is printed and swallowed, so the
        // screen stays in its input state.
        try {
            closeControl();
            addHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openControl() {
        mLLSuccess.setVisibility(View.GONE);
        mLlBefore.setVisibility(View.VISIBLE);
        mEtHomeName.setEnabled(true);
        mEtHomeAddress.setEnabled(true);
        mBtnSubmit.setEnabled(true);
    }

    private void closeControl() {
    }

    /**
     * Builds a code request for the account phone loaded from SaveUtil, with type 3, and hands it
     * to the presenter.
     */
    @SuppressLint("CheckResult")
    private void getVerification() throws Exception {
        String phone = SaveUtil.loadAccount();
        ReqVcodeBean reqVcodeBean = new ReqVcodeBean();
        reqVcodeBean.setType(3);
        reqVcodeBean.setPhone(phone);
        mPresenter.getVerification(reqVcodeBean);
    }

    /**
     * Returns true only for a non-empty `name`; because addHome trims first, input of "   "
     * becomes "" and fails with a toast. It reads the field, so addHome must set `name` before
     * calling it.
     */
    private boolean isCheckIsNull() {
        boolean b = false;
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入名称");
        } else {
            b = true;
        }
        return b;
    }

    @SuppressLint("CheckResult")
    private void addHome() throws Exception {
        // Trimming here means text that is only spaces counts as empty in isCheckIsNull.
        name = mEtHomeName.getText().toString().trim();
        String phone = SaveUtil.loadAccount();

        if (isCheckIsNull()) {
            // The request carries the name, an empty string and the stored account phone; the
            // address EditText's text is not part of it.
            ReqAddHomeBean reqAddHomeBean = new ReqAddHomeBean(name, "", phone);
            mPresenter.addHome(reqAddHomeBean);
        }
    }


    /**
     * The reverse of openControl: the input panel goes away, the success panel appears, and the
     * name is filled in.
     */
    private void openSucc(String name, String address) {
        mLlBefore.setVisibility(View.GONE);
        mLLSuccess.setVisibility(View.VISIBLE);
        mTvSuccName.setText(name);
    }

    @Override
    protected int childView() {
        // Layout resource id that this activity hands to its base class.
        return R.layout.activity_add_home;
    }
}
