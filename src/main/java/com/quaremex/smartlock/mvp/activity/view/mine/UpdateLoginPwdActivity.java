/*
 * Change-password screen. The submit button reads the old, new and confirmation passwords,
 * validates them in CheckPwd, hashes each with MD5Util.md5 and sends them in a
 * ReqUpdateLoginPwdBean through UpdateLoginPwdPresenter. initData creates the presenter and
 * attaches this view, so it must run before any submit. The presenter reports back through the
 * UpdateLoginPwdContract.View callbacks: loading is shown and hidden, errors and messages appear
 * as toasts, and on success the user is signed out and sent to LaunchActivity to log in again.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLoginPwdBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.mvp.activity.contract.mine.UpdateLoginPwdContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.UpdateLoginPwdPresenter;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class UpdateLoginPwdActivity extends BaseMvpActivity<UpdateLoginPwdPresenter> implements UpdateLoginPwdContract.View {

    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_confirm_new_pwd)
    EditText mEtConfirmNewPwd;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_login_pwd;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, UpdateLoginPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
    }

    @Override
    protected void initData() {
        super.initData();
        // Creates and attaches the presenter that updatePwd and the result callbacks rely on.
        mPresenter = new UpdateLoginPwdPresenter(this);
        mPresenter.attachView(this);
    }

    @OnClick({R.id.fl_back,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_submit:
                // Input is trimmed before checks and hashing, so " abc " and "abc" count as the
                // same password.
                String oldPwd = mEtOldPwd.getText().toString().trim();
                String newPwd = mEtNewPwd.getText().toString().trim();
                String confirmPwd = mEtConfirmNewPwd.getText().toString().trim();
                // A failed check returns before any hashing or request; CheckPwd has already given
                // its own feedback, if any.
                if (!CheckPwd(oldPwd,newPwd,confirmPwd)){
                    return;
                }
                // All three values, including the confirmation, are sent as MD5 hashes; the
                // equality check was done on the plain text.
                oldPwd =  MD5Util.md5(oldPwd);
                newPwd = MD5Util.md5(newPwd);
                confirmPwd = MD5Util.md5(confirmPwd);

                updatePwd(new ReqUpdateLoginPwdBean(oldPwd, newPwd, confirmPwd));

                break;
        }
    }

    @SuppressLint("CheckResult")
    private void updatePwd(ReqUpdateLoginPwdBean reqUpdateLoginPwdBean) {
        mPresenter.updatePwd(reqUpdateLoginPwdBean);
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Empty old, new and then
     * confirmation values each get their own toast. Next, each value must pass
     * AccountCheckUtil.checkPassword, and this method shows no toast when that fails. Last, new
     * and confirmation must be equal, e.g. "x9y8z7" against "x9y8z6" ends on the mismatch toast.
     */
    private boolean CheckPwd(String oldPwd, String newPwd, String confirmPwd) {
        if(TextUtils.isEmpty(oldPwd)){
            Toast.makeText(BaseApplication.getContext(), "旧密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(newPwd)){
            Toast.makeText(BaseApplication.getContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(confirmPwd)){
            Toast.makeText(BaseApplication.getContext(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!AccountCheckUtil.checkPassword(oldPwd)){
            return false;
        }
        if (!AccountCheckUtil.checkPassword(newPwd)){
            return false;
        }
        if (!AccountCheckUtil.checkPassword(confirmPwd)){
            return false;
        }
        if(!newPwd.equals(confirmPwd)){
            Toast.makeText(BaseApplication.getContext(), "新密码两次不一样", Toast.LENGTH_SHORT).show();
            return false;
        }
        LogUtil.d("L-WL","密码准备 OK");
        return true;
    }


    /**
     * Success ends the session: the user is signed out and LaunchActivity is opened, and this
     * activity is not finished here.
     */
    @Override
    public void updatePwdOnSuccess(EmptyResponse emptyResponse) {
        Toast.makeText(BaseApplication.getContext(), "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
        //修改密码成功后重新登陆
        BaseApplication.getInstance().signOut();
        LaunchActivity.show(UpdateLoginPwdActivity.this);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Posted to the UI thread so any caller may use it. The first call only creates the popup
     * through initLoading; later calls show it centred on mRootMain unless it is already showing.
     */
    @Override
    public void showLoading() {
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
        dismissLoading();
    }

    /**
     * Base handling runs first, then the throwable's message is shown as a toast.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.showToast(throwable.getMessage());
    }


}
